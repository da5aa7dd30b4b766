package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.HomeLocationAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.CustomDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;

//新闻viewpager
public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView, ViewPager.i, CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView, NewsDetailCallback {
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    private static boolean sharedFlag;
    /**
     * Public and static, so it is read and set across all instances and by other classes.
     */
    public static boolean autoRefreshEnabled;
    int pageIndex = 0;
    public int attId = 0;
    NewColumn currentColumn;

    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;

    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;

    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;

    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;

    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;

    private String columnIndexText;
    private NewsPagerAdapter adapter;
    private String columnId = "";
    private String columnTitle = "";
    private int currentPosition = 0;

    boolean hasLocalColumn;
    private ArrayList<String> columnTitles = new ArrayList<String>();
    private ArrayList<String> titleIds = new ArrayList<String>();
    private ArrayList<String> iconUrls = new ArrayList<String>();
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    private ArrayList<NewColumn> homeColumns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public boolean aboveMenuOpen = false;
    private boolean defaultSwitchFound = false;
    private BasePresenter columnLoader = null;
    boolean hasNewsColumn = false;
    boolean foundNewsColumn = false;
    boolean columnsReceived = false;
    private boolean isFirstPage = true;
    int currentIndex;
    int columnOffset = 0;
    private Column columnInfo = new Column();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean dataLoaded = false;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    Drawable floatingDrawable;

    private boolean firstTabSetup = true;

    StatPresenter columnPresenter;
    private AudioService.AudioBinder audioBinder;
    private Intent audioIntent;
    //设置连接
    private ServiceConnection audioServiceConnection;

    private boolean isRecording = false;
    public ArrayList<HashMap<String, String>> questionList = new ArrayList<>();

    private boolean isHomeLocationShown = true;
    private String questionStartTimeLabel = "提问开始时间";
    boolean isShowingLocation, showNiceTab;
    public boolean isHomeLocation;
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    Toolbar toolbar;
    LinearLayout bottomLayout;
    LinearLayout bottomBarLayout;
    View contentView, divider2, bottomView;
    AnimationDrawable voiceAnimation;
    private LocationPresenter columnLoader2;
    private NewColumn selectedColumn;
    ColumenAdvBean.ListBean advListBean;
    FrameLayout floatingFrame;

    public NewsViewPagerFragment() {
    }

    /**
     * 显示点击首页地区资讯弹出框
     */
    private void showHomeLocationDialog() {
        // Guards against a double tap opening two dialogs, and the listeners below use the same
        // guard so a second tap in quick succession is ignored.
        if (FastClickGuard.isFastClick()) return;
        GridView gridViewTextView;
        View mDialogContent = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        // The dialog is shown before its grid is filled, so the list and height below are applied
        // to a visible dialog.
        final CustomDialog dialog = new CustomDialog(context, 0, 0, mDialogContent, R.style.DialogTheme);
        dialog.setCancelable(true);
        dialog.show();
        TextView tvDialogTitle = (TypefaceTextView) mDialogContent.findViewById(R.id.dialog_title_name);
        gridViewTextView = (GridView) mDialogContent.findViewById(R.id.LocationGridView);
        // The grid, title and close button are set up only when hosted by HomeActivity, because
        // the location columns and current index come from it.
        if (activity instanceof HomeActivity) {
            final ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns = ((HomeActivity) activity).getHomeLocationColumns();
            // The selected location is identified by the id of the AppState column at
            // HomeActivity's current index, so that index must be within AppState's column list.
            final int currentColumnId = AppState.getInstance().columns.get(((HomeActivity) activity).currentIndex).columnID;
            HomeLocationAdapter homeLocationAdapter = new HomeLocationAdapter(context, homeLocationColumns, currentColumnId);
            gridViewTextView.setAdapter(homeLocationAdapter);
            // A 1dp scrollbar matters once the grid is capped at 200dp and scrolls.
            gridViewTextView.setScrollBarSize(DensityUtils.dip2px(context, 1));
            ViewGroup.LayoutParams layoutParams = gridViewTextView.getLayoutParams();
            // An empty list is counted as one item so the grid still gets one row of height rather
            // than none.
            int itemSize = homeLocationColumns.size() == 0 ? 1 : homeLocationColumns.size();
            float itemRowSize = (float) (itemSize / 3.0);
            double itemRowSize_Ceil = Math.ceil(Float.valueOf(itemRowSize));
            Integer itemRowSize_CeilCount = new Double(itemRowSize_Ceil).intValue();
            // Height is 50dp per row of three, rounded up: 7 items give 2.33, so 3 rows and 150dp.
            // From 10 to 12 items this reaches 4 rows and 200dp, and more than 12 items are fixed
            // at 200dp, so the grid scrolls.
            layoutParams.height = DensityUtils.dip2px(context, (itemSize <= 12) ? ((itemRowSize <= 0) ? 1 : itemRowSize_CeilCount) * 50 : 200);
            gridViewTextView.setLayoutParams(layoutParams);
            gridViewTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickGuard.isFastClick())
                        return;
                    // Tapping the location that is already current changes nothing. Any other
                    // location is converted to a NewColumn and handed to HomeActivity.
                    if (homeLocationColumns.get(position).getColumnID() == currentColumnId) {
                    } else {
                        ColumnClassifyResponse.ColumnsBean columnsBean = homeLocationColumns.get(position);
                        ((HomeActivity) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                    }
                    // Dismissed in both branches, so any accepted tap closes the dialog.
                    dialog.dismiss();
                }
            });
            ImageView btnClose = (ImageView) mDialogContent.findViewById(R.id.btn_close);
            // The title is the prefix "点击" followed by the location button's string resource.
            tvDialogTitle.setText("点击" + this.getResources().getString(R.string.HomeLocationButtonName));
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
