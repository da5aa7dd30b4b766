/*
 * A ViewPager that takes every touch itself and splits taps from swipes: a gesture ending within
 * 10 px of its down point on both axes is forwarded to the current MapAreaView, anything else goes
 * to normal paging. setImageView switches the forwarded view as pages change and clears the old
 * page's highlight.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 定义NewsViewPager 的断开点击事件传递到的地方
 * 使用方法
 * public void forwardTouch(MotionEvent event)
 */

public class NewsViewPager extends ViewPager {

    private MapAreaView imageView;
    PointF downPoint = new PointF();
    PointF upPoint = new PointF();

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * imageView must be set through setImageView before any tap arrives.
     */
    public void forwardTouch(MotionEvent event) {
        imageView.onTouchEvent(event);//直接点击事件全转给mapareaview
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting everything keeps touches from child views; onTouchEvent decides what
        // reaches the MapAreaView.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        upPoint.x=event.getX();
        upPoint.y=event.getY();

        if(event.getAction()==MotionEvent.ACTION_DOWN){
            downPoint.x=event.getX();
            downPoint.y=event.getY();
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE){

        }

        // Example: down at (100,200) and up at (105,207) counts as a tap; up at (100,215) goes to
        // paging.
        if(event.getAction()==MotionEvent.ACTION_UP&&(Math.abs(downPoint.x-upPoint.x)<10)&&Math.abs(downPoint.y-upPoint.y)<10){
            forwardTouch(event);
            return false;
        }else{
            return super.onTouchEvent(event);
        }
    }

    public void setImageView(MapAreaView imageView){

        if(this.imageView!=null){
            this.imageView.selectedKeys.clear();
            this.imageView.invalidate();
        }
        this.imageView = imageView;
    }
}
