/*
 * Moves a title text view as its Toolbar dependency moves inside a CoordinatorLayout, switching it
 * between one ellipsized line and up to three lines. Positions taken from the toolbar on the first
 * change drive the offset math in onDependentViewChanged.
 */
package dskb.cn.dskbandroidphone.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.founder.common.util.Logger;

public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {
    private final Context context;

    private int startY;
    private int halfHeight;
    private float centerY;

    public TitleBehavior(Context context, AttributeSet attrs) {
        this.context=context;
    }

    @SuppressLint("PrivateResource")
    private void updateOffsets(TextView child, View dependency) {
        // Each value is taken once; a field is read again only while it still holds zero, for
        // example when the toolbar first sat at Y 0.
        if(startY==0) {
            startY=(int) dependency.getY();
        }
        if(halfHeight==0) {
            halfHeight = dependency.getHeight() / 2;
        }
        if(centerY==0){
            centerY = dependency.getY()+dependency.getHeight() / 2;
        }
    }

    //通过资源ID获取状态栏高度
    public int getStatusBarHeight()
    {
        // Stays 0 when the platform dimen is not found.
        int result = 0;
        //获取状态栏高度的资源ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            //根据资源ID获取响应的尺寸值
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        updateOffsets(child, dependency);
        int maxOffset=(int) (centerY-getStatusBarHeight());
        // Example: startY 200, halfHeight 50, centerY 250 and a 50px status bar give maxOffset
        // 200. With the toolbar at Y 200 and a 40px title, offset1 is 10 and the title Y is 190,
        // not below 125, so it shows three lines. With the toolbar at Y 0, the title Y is 40, so
        // it shows one line. If maxOffset is 0, the float division yields infinity or NaN rather
        // than throwing.
        float offset = dependency.getY() / maxOffset;
        float offset1 = (startY-halfHeight) * (1-offset)+child.getHeight()/4;
        child.setY(startY-offset1);
        if((startY-offset1)<(centerY/2)){
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            child.invalidate();
            Logger.d("","onDependentViewChanged---Y---0:");
        }else{
            child.setMaxLines(3);
            child.setSingleLine(false);
            child.setEllipsize(null);
            child.invalidate();
            Logger.d("","onDependentViewChanged---Y---1:");

        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Setting the same params again requests a new layout pass.
        child.setLayoutParams(lp);
        return true;
    }
}
