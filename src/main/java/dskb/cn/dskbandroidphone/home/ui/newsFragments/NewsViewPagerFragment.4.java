package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.FloatingAdvBean;
import dskb.cn.dskbandroidphone.c.cache.AdvDialogHelper;
import dskb.cn.dskbandroidphone.c.cache.PresenterProvider;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.digital.RequestCallback;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pager of column fragments for the home screen; it also decides the column ad dialog and the
 * floating ad for the current column.
 */
public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView,
        ViewPager.i, CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView, NewsDetailCallback {
    private String columnId = "";
    private String columnIndexText;
    boolean hasLocalColumn;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    private int currentPosition = 0;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> homeColumns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private NewColumn selectedColumn;
    public boolean aboveMenuOpen = false;
    boolean stateFlag = false;
    boolean columnsReceived = false;
    int stateValue = 0;
    int currentIndex;
    public boolean isHomeLocation;
    private LocationPresenter columnLoader2;
    boolean showNiceTab;          //是否显示nice tab

    //根据稿件类型打开对应的详情页
    public void dispatchAdvClick(HashMap<String, String> item) {
        if(isDetached())return;
        // An empty map opens nothing.
        if (item !=null&&item.isEmpty())return;
        String articleType = MapUtils.getString(item,"articleType");
        // selectedColumn must be set before this is called; its id is passed to the news and link
        // pages.
        int columnId = selectedColumn.columnID;

        String questionStartTime = item.get(questionStartTimeKey);
        // Type "4" opens the ask page only when the question start time is present, non-empty and
        // not the text "null". Any other "4" falls through to the live page further down, so this
        // branch must stay ahead of that one.
        if ("4".equalsIgnoreCase(articleType)&&questionStartTime!=null&&!"null".equalsIgnoreCase(questionStartTime)&&questionStartTime.length()>0) {
            ArticleNavigator.openAskDetail(mContext, item);
        } else if ("0".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openNewsDetail(mContext, item, columnId);
        } else if ("2".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openImageDetail(mContext, item);
        } else if ("1".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openLinkDetail(mContext, item, columnId);
        } else if ("3".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openMapDetail(mContext, item);
        } else if ("4".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openLiveDetail(mContext, item, articleType);
        } else if ("6".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openSpecialDetail(mContext, item);
        } else if("7".equals(articleType)) {
            ArticleNavigator.openNewsDetail(mContext, item, columnId);
        }else if("8".equals(articleType)) {
            ArticleNavigator.openLiveDetail(mContext, item, articleType);
        }
    }


    @Override
    public void showColumnTree(NewColumn columnData, ArrayList<NewColumn> allMenu, ArrayList<NewColumn> fiveMenus) {
        columns = allMenu;
        homeColumns = fiveMenus;
        for (int i = 0; i<allMenu.size(); i++){
            if ("本地".equalsIgnoreCase(allMenu.get(i).columnStyle)){
                hasLocalColumn = true;
                // Cleared just before the sub-column load starts, so with a local column the pager
                // below is built only if that load has already reported back by the time of the
                // check; otherwise nothing is built here.
                columnsReceived = false;
                columnLoader2 = new LocationPresenter(this);
                columnLoader2.loadSunColumns(""+allMenu.get(i).columnID);
            }
        }
        // A local column found only among the five home menus still starts a load but does not set
        // hasLocalColumn, so it never defers the pager build. Each match replaces columnLoader2,
        // keeping only the last presenter.
        for (int i = 0; i<fiveMenus.size(); i++){
            if ("本地".equalsIgnoreCase(fiveMenus.get(i).columnStyle)){
                columnLoader2 = new LocationPresenter(this);
                columnLoader2.loadSunColumns(""+fiveMenus.get(i).columnID);
            }
        }
        //没有本地栏目或本地栏目已返回，直接加载
        if (!hasLocalColumn||columnsReceived){
            ((HomeActivity)mActivity).setIsShowSubScribe(false);
            ((HomeActivity)mActivity).setIsShowNiceTab(showNiceTab, false, !StringUtils.isEmpty(columnId)? columnId : "");
            fillColumnLists(allMenu);
            fragments = createFragments(allMenu);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-fragments-"+fragments.size());
            setupPagerAdapter(fragments);
        }
    }
    public void selectPosition(int position) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-setCurrentPosition-"+position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, false);
        }
        // position must be a valid index into columns; it is read even when vpNews is not bound.
        NewColumn column = columns.get(position);
        AdvDialogHelper advDialogController = PresenterProvider.getAdvDialogHelper(mContext);
        // A column ad is requested only while no ad dialog is showing, the column style is in the
        // list below, and advMap has no entry for this column id.
        if (!advDialogController.isShown()) {
            Boolean aBoolean = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            if (column.columnStyle.equals("新闻")||column.columnStyle.equals("读报")||column.columnStyle.equals("外链")||column.columnStyle.equals("直播")||
                    column.columnStyle.equals("本地")||column.columnStyle.equals("生活")||column.columnStyle.equals("政情")||column.columnStyle.equals("新闻icon")
                    ||column.columnStyle.equals("问答+")||column.columnStyle.equals("话题+")||column.columnStyle.equals("话题详情")
                    ||column.columnStyle.equals("推荐")||column.columnStyle.equals("订阅")||column.columnStyle.equals("视频")
                    ||column.columnStyle.equals("小视频")||column.columnStyle.equals("定位栏目")||column.columnStyle.equals("电视")
                    ||column.columnStyle.equals("广播")||column.columnStyle.equals("问政")||column.columnStyle.equals("活动")
                    ||column.columnStyle.equals("地方")||column.columnStyle.equals("音频")||column.columnStyle.equals("话题")
                    ||column.columnStyle.equals("问答")) {
                if (aBoolean==null){
                    advDialogController.showColumnAdv(String.valueOf(column.getColumnID()));
                }
            }
        }
        currentPosition = position;//记录当前页码
    }

    public void setPosition(int position){
        currentPosition = position;
    }

    public void movePage(boolean moveLeft) {
        Logger.log("setCurrentPositionFromEpaper1",""+currentPosition);
        if(moveLeft) {
            // Never goes below 0; at the first page a left move stays there.
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition--;
            }
        } else {
            if(currentPosition>=fragments.size()) {
                currentPosition = fragments.size()-1;
            } else {
                currentPosition ++;
            }
        }
        if(vpNews!=null) {
            vpNews.setCurrentItem(currentPosition, false);
        }
        Logger.log("setCurrentPositionFromEpaper2",""+currentPosition);
    }

    //返回状态之后更新之前的栏目数据
    public void refreshAfterDismiss() {
        if (aboveMenuOpen) {
            // Cleared first, so a second call does nothing until the menu is opened again.
            aboveMenuOpen = false;
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-onDismiss-click_item-"+columns);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-onDismiss-click_item--0");
            // Every child fragment is removed before rebuilding. A failure here is only logged,
            // and the rebuild below still runs.
            try {
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    List<Fragment> fragmentList = fragmentManager.getFragments();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    for (int i = 0; i<fragmentList.size(); i++){
                        Fragment fragment = fragmentList.get(i);
                        trans.q(fragment);
                    }
                    trans.i();
                }}catch (Exception e){
                e.printStackTrace();
            }

            // Fragments, column lists and adapter are all rebuilt from the current columns, in
            // this order.
            fragments.clear();
            fragments = createFragments(columns);
            fillColumnLists(columns);
            setupPagerAdapter(fragments);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-onDismiss-click_item--1");
        }
        // Reset on every call, whether or not the menu was open.
        CustomAboveColumnAdapter.dragEnabled = false;
    }

    //判断当前广告和浮窗的显示/隐藏
    public void showCurrentAdv() {
        if (columns!=null) {
            // Skips everything when currentPosition is past the end of columns.
            if (columns != null && columns.size() > currentPosition) {
                NewColumn column = columns.get(currentPosition);

                AdvDialogHelper advDialogController = PresenterProvider.getAdvDialogHelper(mContext);
                if (!advDialogController.isShown()) {
                    Boolean aBoolean = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
                    if (column.columnStyle.equals("新闻") || column.columnStyle.equals("读报") || column.columnStyle.equals("外链") || column.columnStyle.equals("直播") ||
                            column.columnStyle.equals("本地") || column.columnStyle.equals("生活") || column.columnStyle.equals("政情") || column.columnStyle.equals("新闻icon")
                            || column.columnStyle.equals("问答+") || column.columnStyle.equals("话题+") || column.columnStyle.equals("话题详情")
                            || column.columnStyle.equals("推荐") || column.columnStyle.equals("订阅") || column.columnStyle.equals("视频")
                            || column.columnStyle.equals("小视频") || column.columnStyle.equals("定位栏目") || column.columnStyle.equals("电视")
                            || column.columnStyle.equals("广播") || column.columnStyle.equals("问政") || column.columnStyle.equals("活动")
                            || column.columnStyle.equals("地方") || column.columnStyle.equals("音频") || column.columnStyle.equals("话题") || column.columnStyle.equals("问答")) {
                        if (aBoolean == null) {
                            advDialogController.showColumnAdv(String.valueOf(column.getColumnID()));
                        }
                    }

                    // Only these styles show the float, and only once advListBean is set. Other
                    // styles hide it, while a listed style with no advListBean leaves the
                    // visibility as it was.
                    if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon")
                            || column.columnStyle.equals("直播") || column.columnStyle.equals("地方")
                            || column.columnStyle.equals("视频") || column.columnStyle.equals("活动")) {
                        if (advListBean != null) {
                            imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                        }

                    } else {
                        imgFloatingHomeMsg.setVisibility(View.GONE);
                    }

                    // Fetches the floating window for attId on every call; null data is ignored
                    // and failures are dropped without notice.
                    new ColumnAdPresenter().loadColumnWindow("" + attId, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String data, String errorStr) {
                            if (data == null) {
                                return;
                            }
                            ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(data);
                            applyFloatingAdv(columenAdvBean);
                        }

                        @Override
                        public void onFail(String errorMsg, String errorStr) {
                        }

                    });

                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean bean) {
        if(bean.isStart()){
            if(imgFloatingHomeMsg==null)return;
            String message = "==============yyyyyyyyyyy====>" + bean.isStart();
            //浮窗向右移出一半
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    float reduce = DensityUtils.dip2px(mContext, 10.0F);
                    // Slides the float to the right by half of pageIndex plus 10 dp. pageIndex / 2
                    // is integer division, so pageIndex 5 gives 2 px; with pageIndex 0 only the 10
                    // dp remains, about 30 px at density 3.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, (float) ((pageIndex / 2) + reduce));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    final Interpolator accelerator = AnimationUtils
                            .loadInterpolator(mContext,
                                    android.R.interpolator.linear);

                    animator.setInterpolator(accelerator);

                }
            });


        }else {
            String message = "==============yyyyyyyyyyy====>" + bean.isStart();
            //浮窗移回原位
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    float reduce = DensityUtils.dip2px(mContext, 10.0F);
                    // Reverse of the slide-out: it starts from the same offset and returns to 0,
                    // so both places must use the same formula.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", (float) ((pageIndex / 2) + reduce),0);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    final Interpolator accelerator = AnimationUtils
                            .loadInterpolator(mContext,
                                    android.R.interpolator.linear);

                    animator.setInterpolator(accelerator);

                }
            });


        }

    }
    public void updateTabs() {
        // Does no work once the fragment or its activity is going away, since every branch below
        // casts and calls into mActivity.
        if (isDetached()||isRemoving())return;
        if (mActivity.isDestroyed())return;
        if (mActivity.isFinishing())return;
        // With no pages or no columns, the subscribe entry is hidden.
        if(fragments.size()>0&&columns.size()>0) {
            // A single page shows the tab layout only when home columns exist. With several pages
            // the subscribe entry shows for home columns, or otherwise for more than 3 pages.
            if(fragments.size()==1&&columns.size()>=1) {
                if(homeColumns!=null&&homeColumns.size()>0) {
                    ((HomeActivity)mActivity).setIsShowSubScribe(true);
                    ((HomeActivity)mActivity).setShowTabLayout(true);
                    ((HomeActivity)mActivity).getTabSlideLayout(""+attId,currentIndex).t(currentIndex);
                } else {
                    ((HomeActivity)mActivity).setIsShowSubScribe(false);
                }
            }else {
                if(homeColumns!=null&&homeColumns.size()>0) {
                    ((HomeActivity)mActivity).setIsShowSubScribe(true);
                } else {
                    ((HomeActivity)mActivity).setIsShowSubScribe(fragments.size()>3);
                }
                ((HomeActivity)mActivity).setIsShowNiceTab(true, fragments.size()>1, null);
            }

        } else {
            ((HomeActivity)mActivity).setIsShowSubScribe(false);
        }
    }
    /**
     * vpNews must already be bound.
     */
    public void setPagingEnabled(boolean enabled){
        vpNews.setSlide(enabled);
    }
    @Override
    protected void readArguments(Bundle bundle) {//接收参数
        // Values come from getArguments(). columnId is what showColumnTree passes on for the nice
        // tab, with "" when it is empty.
        attId = getArguments().getInt("thisAttID");
        columnId = getArguments().getString("theParentColumnName");
        columnIndexText = getArguments().getString("isShowIcon");
        currentIndex = getArguments().getInt("currentIndex");
        isHomeLocation = getArguments().getBoolean("isHomeLocation");
    }

    /**
     * Half of this value, plus 10 dp, is how far the floating ad slides.
     */
    int pageIndex = 0;
    public int attId =0;
    /**
     * Map key holding the question start time; it tells ask articles apart from live ones of type
     * "4".
     */
    private String questionStartTimeKey = "提问开始时间";
    ColumenAdvBean.ListBean advListBean;
}
