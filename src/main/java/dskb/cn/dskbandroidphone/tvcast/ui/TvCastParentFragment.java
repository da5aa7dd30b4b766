/*
 * Hosts a broadcast column page and fills it with one nested child fragment built from the
 * column's sub-column data. initViews registers on the EventBus, picks a theme colour and asks a
 * LocationPresenter for the sub-columns of the id read in readArguments; the data comes back in
 * getSunColumnsX. That method drops hidden entries, then adds a list or grid child when visible
 * sub-columns remain, or a live or video details child when none do. The detailsFragment and
 * videoDetailsFragment fields it sets are then paused, resumed or initialised by onHiddenChanged,
 * onPause, setUserVisibleHint and ListLoadEvent messages.
 */
package dskb.cn.dskbandroidphone.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SunColumnsView so the presenter made in requestColumns can hand sub-column data and
 * loading state back through the callbacks below.
 */
public class TvCastParentFragment extends BaseFragment implements SunColumnsView {
    /**
     * Holds the list or grid child; its id is overwritten with the column id before the child is
     * placed in it.
     */
    @BindView(R.id.container_child_tvcast_list)
    FrameLayout container_child_tvcast_list;
    /**
     * Holds the live or video details child; only one of the two containers is visible after data
     * arrives.
     */
    @BindView(R.id.container_child_tvcast_details)
    FrameLayout container_child_tvcast_details;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Column id sent to the presenter; stays 0 when the "thisAttID" argument is absent.
     */
    private int attId;
    private NewColumn column;
    private int currentIndex;
    /**
     * Compared with a ListLoadEvent's size field in pausePlayer to tell whether this page is the
     * one on screen.
     */
    private int currentViewpagerIndex;
    private boolean isNewsViewPager;
    TvCastFragment tvCastFragment;
    /**
     * True only when the string resource equals "1"; passed to HomeActivity.setIsShowNiceTab.
     */
    boolean isOneColumn;
    private String parentColumnName;
    TvCastGonggeFragment tvCastGonggeFragment;
    private FragmentManager fragmentManager;
    private LocationPresenter presenter;
    int themeColor;
    /**
     * Starts true, so without an "isLive" argument an empty column gets the live details child
     * instead of the video details child.
     */
    boolean isLive = true;
    Toolbar toolbar;
    LinearLayout toolbarLayout;
    LinearLayout headerLayout;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays -1 unless the host is a HomeActivity; compared with a ListLoadEvent's page field.
     */
    private int homeCurrentIndex = -1;
    /**
     * Read from the saved state bundle, not the arguments, and passed to every child in its
     * bundle.
     */
    boolean isHomeScroll = false;
    View headerView;
    View toolbarView;
    private int parentId = 0;
    private int childPosition = 0;
    private int currentPosition = 0;

    /**
     * Only forwarded to the details children; never read here.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;

    /**
     * Stays -1 unless the header-aware constructor ran with a toolbar, and children get the header
     * views only when this is 0.
     */
    int parentPosition = -1;
    View extraView;

    public TvCastParentFragment() {
    }

    /**
     * All fields are set only when toolbar is non-null; otherwise parentPosition keeps -1 and
     * every child is built with its no-argument constructor.
     */
    public TvCastParentFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout toolbarLayout, View toolbarView, int parentPosition, View extraView) {
        if (toolbar != null) {
            this.toolbarLayout = toolbarLayout;
            this.headerLayout = headerLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.toolbarView = toolbarView;
            this.parentPosition = parentPosition;
            this.extraView = extraView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_parent_layout;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    protected void afterInit() {

    }

    /**
     * Each value is read only when its key exists, so missing keys leave the field initialisers in
     * place.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {

        if (getArguments().containsKey("column")) {
            column = (NewColumn) getArguments().getSerializable("column");

            // The column's own name is used when this key maps to null; the name is never read
            // unless a "column" argument exists.
            if (getArguments().containsKey("theParentColumnName"))
                parentColumnName = getArguments().getString("theParentColumnName", column.columnName);
        }
        isHomeScroll = savedInstanceState.getBoolean("isHomeScroll", false);
        if (getArguments().containsKey("thisAttID"))
            attId = getArguments().getInt("thisAttID", -1);

        if (getArguments().containsKey("currentIndex"))
            currentIndex = getArguments().getInt("currentIndex", -1);

        if (getArguments().containsKey("currentViewpagerIndex"))
            currentViewpagerIndex = getArguments().getInt("currentViewpagerIndex", -1);


        if (getArguments().containsKey("isNewsViewPager"))
            isNewsViewPager = getArguments().getBoolean("isNewsViewPager");

        if (getArguments().containsKey("isLive"))
            isLive = getArguments().getBoolean("isLive");


        if (getArguments().containsKey("childList"))
            childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) getArguments().getSerializable("childList");


        if (getArguments().containsKey("parentID"))
            parentId = getArguments().getInt("parentID");

        if (getArguments().containsKey("childPosition"))
            childPosition = getArguments().getInt("childPosition");

        // This key spelling matches the one written into the video details child's bundle in
        // getSunColumnsX.
        if (getArguments().containsKey("currentPostion"))
            currentPosition = getArguments().getInt("currentPostion");


    }

    @Override
    protected void initViews() {


        // Registration comes before the request so pausePlayer can receive events for the whole
        // view lifetime; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (getActivity() instanceof HomeActivity) {
            homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        // themeGray 1 uses the grey colour, 0 parses the theme's colour string, and any other
        // value uses the default theme colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        isOneColumn = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1") ? true : false;
        avloadingprogressbar.setIndicatorColor(themeColor);

        // Uses the activity field, not getActivity(), to tell the home screen whether to show
        // subscribe and tab controls.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setIsShowSubScribe(isNewsViewPager);
            ((HomeActivity) activity).setIsShowNiceTab(isOneColumn, isNewsViewPager, parentColumnName);
        }

        fragmentManager = getChildFragmentManager();//注意是getChildFragmentManager

        // Starts the async load; results come back through showLoading, getSunColumnsX, showError
        // or showNetError.
        requestColumns(attId);


    }

    /**
     * Builds the child from the JSON string; empty or unparsable data returns before any
     * transaction is started.
     */
    @Override
    public void getSunColumnsX(String data) {
        if ((data == null) || (data.equals(""))) {
            return;
        }
        ColumnClassifyResponse objectFile = ColumnClassifyResponse.objectFromData(data);
        if (objectFile == null) {
            return;
        }
        List<ColumnClassifyResponse.ColumnsBean> mDatas = objectFile.getColumns();
        if (mDatas != null && mDatas.size() > 0) {
            // walk backwards so removing an entry does not skip the next one
            for (int i = mDatas.size() - 1; i >= 0; i--) {
                // Any non-zero isHide counts as hidden. If all three of three entries are hidden,
                // the list ends empty and the details branch below runs.
                if (mDatas.get(i).getIsHide() != 0) {
                    objectFile.getColumns().remove(i);
                }
            }
        }
        // One transaction serves whichever branch runs and is committed at the end of the method.
        FragmentTransaction ft = fragmentManager.beginTransaction();


        // With no column, a null list or an empty list no list child is made; a null list also
        // skips the details branch, so the commit carries nothing.
        if (objectFile.getColumn() == null || objectFile.getColumns() == null || objectFile.getColumns().size() <= 0) {


        } else {

            // Style 1 gives TvCastFragment; every other value gives the grid fragment
            // TvCastGonggeFragment.
            if (objectFile.getColumn().columnShowStyle == 1) {
                // The header-aware constructor needs all three: the isScroll flag, parentPosition
                // 0 and isShowToolsBarHeader equal to "1".
                if (getResources().getBoolean(R.bool.isScroll) && parentPosition == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))
                    tvCastFragment = new TvCastFragment(toolbar, headerLayout, headerView, toolbarLayout, toolbarView, parentPosition, extraView);
                else
                    tvCastFragment = new TvCastFragment();


                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", isHomeScroll);
                // The list child gets the whole response, while the details children below get
                // only getColumn().
                b.putSerializable("column", objectFile);


                tvCastFragment.setArguments(b);

                // Container id and fragment tag both come from the column id, so for column id 57
                // the container id is 57 and the tag is "57".
                container_child_tvcast_list.setId(objectFile.getColumn().getColumnID());

                if (tvCastFragment == null || tvCastFragment.isAdded()) {
                    return;
                }
                ft.replace(container_child_tvcast_list.getId(), tvCastFragment, "" + objectFile.getColumn().getColumnID());


            } else {

                if (getResources().getBoolean(R.bool.isScroll) && parentPosition == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))
                    tvCastGonggeFragment = new TvCastGonggeFragment(toolbar, headerLayout, headerView, toolbarLayout, toolbarView, parentPosition, extraView);
                else
                    tvCastGonggeFragment = new TvCastGonggeFragment();
                Bundle b = new Bundle();


                b.putBoolean("isHomeScroll", isHomeScroll);
                b.putSerializable("column", objectFile);


                tvCastGonggeFragment.setArguments(b);
                container_child_tvcast_list.setId(objectFile.getColumn().getColumnID());
                if (tvCastGonggeFragment == null || tvCastGonggeFragment.isAdded()) {
                    return;
                }
                ft.replace(container_child_tvcast_list.getId(), tvCastGonggeFragment, "" + objectFile.getColumn().getColumnID());

            }
            // When hosted in TvCastDetailsActivity, its top view is set with false before the list
            // is shown.
            if (getActivity() instanceof TvCastDetailsActivity)
                ((TvCastDetailsActivity) getActivity()).initTopView(false);
            container_child_tvcast_list.setVisibility(View.VISIBLE);
            container_child_tvcast_details.setVisibility(View.GONE);

        }
        // Reached when a column exists but no visible sub-columns remain after the filter above.
        if (objectFile.getColumn() != null && objectFile.getColumns() != null && objectFile.getColumns().size() <= 0) {

            // isLive picks TvCastDetailsFragment; otherwise TvCastVideoDetailsFragment is built
            // with the same header rule.
            if (isLive) {
                if (getResources().getBoolean(R.bool.isScroll) && parentPosition == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))
                    detailsFragment = new TvCastDetailsFragment(toolbar, headerLayout, headerView, toolbarLayout, toolbarView, parentPosition, extraView);
                else
                    detailsFragment = new TvCastDetailsFragment();
                Bundle b = new Bundle();
                b.putSerializable("column", objectFile.getColumn());
                b.putBoolean("isHomeScroll", isHomeScroll);
                b.putInt("currentIndex", currentIndex);
                b.putInt("currentViewpagerIndex", currentViewpagerIndex);
                // childList, parentID and childPosition are passed on unchanged from this
                // fragment's own arguments.
                b.putSerializable("childList", childList);
                b.putInt("parentID", parentId);
                b.putInt("childPosition", childPosition);


                detailsFragment.setArguments(b);

                container_child_tvcast_details.setId(objectFile.getColumn().getColumnID());
                if (detailsFragment == null || detailsFragment.isAdded()) {
                    return;
                }
                // Uses add rather than replace, so the details container receives this child on
                // top of whatever it holds.
                ft.add(container_child_tvcast_details.getId(), detailsFragment, "" + objectFile.getColumn().getColumnID());
                container_child_tvcast_list.setVisibility(View.GONE);
                container_child_tvcast_details.setVisibility(View.VISIBLE);
            } else {
                if (getResources().getBoolean(R.bool.isScroll) && parentPosition == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))
                    videoDetailsFragment = new TvCastVideoDetailsFragment(toolbar, headerLayout, headerView, toolbarLayout, toolbarView, parentPosition, extraView);
                else
                    videoDetailsFragment = new TvCastVideoDetailsFragment();

                Bundle b = new Bundle();
                b.putSerializable("column", objectFile.getColumn());
                b.putBoolean("isHomeScroll", isHomeScroll);
                b.putInt("currentIndex", currentIndex);
                b.putInt("currentViewpagerIndex", currentViewpagerIndex);
                // Only the video details child receives currentPostion.
                b.putInt("currentPostion", currentPosition);
                b.putSerializable("childList", childList);
                b.putInt("parentID", parentId);
                b.putInt("childPosition", childPosition);


                videoDetailsFragment.setArguments(b);

                container_child_tvcast_details.setId(objectFile.getColumn().getColumnID());
                if (videoDetailsFragment == null || videoDetailsFragment.isAdded()) {
                    return;
                }
                ft.add(container_child_tvcast_details.getId(), videoDetailsFragment, "" + objectFile.getColumn().getColumnID());
                container_child_tvcast_list.setVisibility(View.GONE);
                container_child_tvcast_details.setVisibility(View.VISIBLE);
            }
        }


        // Commits even if the host state was already saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
        // Runs the pending transaction at once only while attached and when the manager finds a
        // fragment tagged with the column id.
        if (fragmentManager != null && !isDetached() && objectFile.getColumn() != null && fragmentManager.findFragmentByTag("" + objectFile.getColumn().getColumnID()) != null) {
            fragmentManager.executePendingTransactions();
        }

    }

    /**
     * Creates the presenter on first use and reuses it; the int id is sent as a string.
     */
    private void requestColumns(int attID) {

        if (presenter == null) {
            presenter = new LocationPresenter(this);
        }

        presenter.loadSunColumns(attID + "");

    }

    /**
     * Null until getSunColumnsX picks the details branch; the lifecycle and event methods below
     * check each before use.
     */
    public TvCastDetailsFragment detailsFragment = null;
    public TvCastVideoDetailsFragment videoDetailsFragment = null;

    /**
     * Hides only the spinner; loading_layout keeps its visibility.
     */
    @Override
    public void hideLoading() {


        avloadingprogressbar.setVisibility(View.GONE);

    }

    /**
     * Cancels the pending request so no callback reaches this fragment after destroy, and calls
     * each details child's onDestroy directly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequest();
            presenter = null;
        }
        if (detailsFragment != null) {
            detailsFragment.onDestroy();
        }
        if (videoDetailsFragment != null) {
            videoDetailsFragment.onDestroy();
        }

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Hiding runs onPause first, then pauses any existing player; showing starts an existing
     * player or calls updatePlayerState(false) to build one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        }

        if (detailsFragment != null && detailsFragment.getPlayerView() != null) {
            if (hidden) {
                detailsFragment.getPlayerView().pausePlayback();
            } else {
                detailsFragment.getPlayerView().startPlayback();
            }
        } else if (detailsFragment != null && !hidden && detailsFragment.getPlayerView() == null) {
            //没有初始化的话进行初始化
            detailsFragment.updatePlayerState(false);
        }
        if (videoDetailsFragment != null && videoDetailsFragment.getPlayerView() != null) {
            if (hidden) {

                videoDetailsFragment.getPlayerView().pausePlayback();
            } else {

                videoDetailsFragment.getPlayerView().startPlayback();
            }
        } else if (videoDetailsFragment != null && !hidden && videoDetailsFragment.getPlayerView() == null) {
            //没有初始化的话进行初始化
            videoDetailsFragment.updatePlayerState(false);
        }
    }

    /**
     * Calls updatePlayerState(true) on each details child, the same argument pausePlayer uses for
     * a page that is not current.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (detailsFragment != null) {
            detailsFragment.updatePlayerState(true);
        }
        if (videoDetailsFragment != null) {
            videoDetailsFragment.updatePlayerState(true);
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
        }
    }

    /**
     * Handles only events whose columnId equals the fixed column label, and only when the parent
     * is a top-level NewsViewPagerFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayer(EventMessages.ListLoadEvent event) {
        if (event.columnId.equals("广播电视")) {
            if (detailsFragment != null && getParentFragment() != null && getParentFragment().getParentFragment() == null) {
                Logger.log("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    // With homeCurrentIndex 2 and currentViewpagerIndex 1, an event with page 2
                    // and size 1 passes event.refresh; page 3 passes true.
                    if (homeCurrentIndex == event.page && event.size == currentViewpagerIndex) {
                        detailsFragment.updatePlayerState(event.refresh);
                    } else {
                        detailsFragment.updatePlayerState(true);
                    }
                }
            }
            if (videoDetailsFragment != null && getParentFragment() != null && getParentFragment().getParentFragment() == null) {
                Logger.log("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (homeCurrentIndex == event.page && event.size == currentViewpagerIndex) {
                        videoDetailsFragment.updatePlayerState(event.refresh);
                    } else {
                        videoDetailsFragment.updatePlayerState(true);
                    }
                }
            }
        }
    }

    /**
     * Losing visibility runs onPause; gaining it resumes or initialises both players and, in the
     * header-scroll case, adjusts padding and scroll.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onPause();
        } else if (isVisibleToUser) {
            if (detailsFragment != null && detailsFragment.getPlayerView() != null) {
                detailsFragment.getPlayerView().startPlayback();
            } else if (detailsFragment != null) {
                detailsFragment.updatePlayerState(false);
            }
            try {

                // Top padding is 46dp in zoom mode, else 88dp, converted to pixels and added to
                // the status bar height so content starts below the header.
                if (isHomeScroll && getResources().getBoolean(R.bool.isScroll) && detailsFragment != null && toolbar != null && parentPosition == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    if (ReaderApplication.getInstace().isZoom) {
                        detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);

                    } else {
                        detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 88) + getStatusBarHeight(), 0, 0);
                    }

                    // Scrolls the grid by 46dp once when it is at the top in zoom mode, then
                    // clears isAtTop so the next call does not scroll again.
                    if (getActivity().getResources().getBoolean(R.bool.isScroll) && tvCastGonggeFragment != null && toolbar != null && currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {

                        if (tvCastGonggeFragment.isAtTop && ReaderApplication.getInstace().isZoom) {
                            tvCastGonggeFragment.tvRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46));
                            tvCastGonggeFragment.isAtTop = false;
                        }

                    }

                    if (getActivity().getResources().getBoolean(R.bool.isScroll) && tvCastFragment != null && toolbar != null && currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {

                        if (tvCastFragment.isAtTop && ReaderApplication.getInstace().isZoom) {
                            tvCastFragment.listView.scrollBy(0, DensityUtils.dp2px(context, 46));
                            tvCastFragment.isAtTop = false;
                        }

                    }


                }
                // Video details playback is resumed outside the header-scroll check, but inside
                // the try, so it is skipped if an earlier step throws.
                if (videoDetailsFragment != null && videoDetailsFragment.getPlayerView() != null) {
                    videoDetailsFragment.getPlayerView().startPlayback();
                } else if (videoDetailsFragment != null) {
                    videoDetailsFragment.updatePlayerState(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Hides both loading views and shows the error layout.
     */
    @Override
    public void showError(String error) {

        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading views but leaves layout_error as it was.
     */
    @Override
    public void showLoading() {

        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);


    }

    /**
     * Hides the loading views without showing the error layout, unlike showError.
     */
    @Override
    public void showNetError() {


        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);


    }
}
