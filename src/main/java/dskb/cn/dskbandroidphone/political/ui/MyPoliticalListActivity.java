/*
 * Hosts either the ask-question fragment or the political list fragment in the my_political_list
 * frame, chosen by the isAskQuesPolitical extra. handleIntentExtras reads the extras first.
 * initViews then sets the status bar flags, works out the theme color and builds two layered
 * backgrounds. initData resolves the user id and adds the chosen fragment. In question mode the
 * toolbar's right text button turns into a submit button that calls the fragment's submitQuestion.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class MyPoliticalListActivity extends BaseActivity {
    @BindView(R.id.my_political_list)
    FrameLayout my_political_list;
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;
    private AskPoliticalParentFragment askPoliticalFragment;
    private AskQuestionFragment askQuestionFragment;
    /**
     * Stays "-1" when getAccountInfo returns null.
     */
    private String userId = "-1";

    private boolean isMyPolitical;
    private boolean isAskQuestion;
    /**
     * Both modes are read as ints and passed on unchanged to the question fragment; missing extras
     * give 0.
     */
    private int anonymousMode, agreementMode;
    private int themeColor;

    private LayerDrawable themeLayer;
    private LayerDrawable greyLayer;
    private NewColumn newColumn;

    private String columnName;
    private ThemeData themeData;

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        // The title is whatever the columnName extra held, which can be null if the extra was
        // absent.
        return columnName;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // extras is dereferenced without a null check, so this screen expects to be started with
        // extras.
        columnName = extras.getString("columnName");
        newColumn = (NewColumn) extras.getSerializable("column");
        // Both flags default to false. With isAskQuesPolitical false, the list fragment is shown.
        isMyPolitical = extras.getBoolean("isMyPolitical", false);
        isAskQuestion = extras.getBoolean("isAskQuesPolitical", false);
        anonymousMode = extras.getInt("anonymous");
        agreementMode = extras.getInt("agreement");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_political;
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        themeData = ((ThemeData) ReaderApplication.applicationContext);
        int themeGray = themeData.themeGray;
        // The same rule as the other political screens: 1 gives grey, 0 parses the configured
        // color string, and anything else uses the theme_color resource.
        if (themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        applyStatusBarColor();
        // Three solid fills are built: the theme color, a light grey, and white. The white one is
        // shared as the top layer of both stacks below.
        ShapeDrawable shape = new ShapeDrawable();
        shape.getPaint().setStyle(Paint.Style.FILL);
        shape.getPaint().setColor(themeColor);

        ShapeDrawable shapeGrey = new ShapeDrawable();
        shapeGrey.getPaint().setStyle(Paint.Style.FILL);
        shapeGrey.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable shape2 = new ShapeDrawable();
        shape2.getPaint().setStyle(Paint.Style.FILL);
        shape2.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] layers = new Drawable[2];
        layers[0] = shape;
        layers[1] = shape2;

        Drawable[] layersGrey = new Drawable[2];
        layersGrey[0] = shapeGrey;
        layersGrey[1] = shape2;

        // The white layer is inset 2 px from the bottom, so a 2 px strip of the color shows at the
        // bottom edge. For bounds 100 px tall, white covers 0 to 98 and the color shows from 98 to
        // 100.
        themeLayer = new LayerDrawable(layers);
        themeLayer.setLayerInset(0, 0, 0, 0, 0);
        themeLayer.setLayerInset(1, 0, 0, 0, 2);

        greyLayer = new LayerDrawable(layersGrey);
        themeLayer.setLayerInset(0, 0, 0, 0, 0);
        greyLayer.setLayerInset(1, 0, 0, 0, 2);


    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            // The uid is turned into a string by concatenation and replaces the "-1" default only
            // when an account exists.
            userId = getAccountInfo().getUid() + "";
        }
        // This runs after handleIntentExtras and initViews, so the mode flags and the bound frame
        // are ready before a fragment is chosen.
        addContentFragment();


    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void addContentFragment() {
        if (isAskQuestion) {
            //问吧提问fragment
            askQuestionFragment = new AskQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("anonymous", anonymousMode);
            bundle.putInt("agreement", agreementMode);
            askQuestionFragment.setArguments(bundle);
            // replace rather than add keeps a single fragment in the frame.
            getSupportFragmentManager().beginTransaction().replace(R.id.my_political_list, askQuestionFragment).commit();
            img_right_galley.setVisibility(View.VISIBLE);
            img_right_galley.setText(getResources().getString(R.string.submit));
            img_right_galley.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This reads the field set above; submitting is left to the fragment.
                    askQuestionFragment.submitQuestion();
                }
            });
        } else {
            //问吧列表fragment
            askPoliticalFragment = new AskPoliticalParentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", columnName);
            bundle.putSerializable("column", newColumn);
            bundle.putBoolean("isMyPolitical", isMyPolitical);
            // The list fragment gets the column, its name and the my-political flag, but not the
            // user id resolved in initData.
            askPoliticalFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.my_political_list, askPoliticalFragment).commit();
        }

    }


    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


}
