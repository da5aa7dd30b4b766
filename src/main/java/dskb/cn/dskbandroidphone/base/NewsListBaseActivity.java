/*
 * Gives list activities a ListViewOfNews with pull-to-refresh, load-more and theme-colored
 * footers. setListView must run first: it stores the list and the ListLoadListener, builds
 * footerView and footerNoDataView through initFooterView, and registers this class for the refresh
 * and bottom events that the subclass enables. Each event sets isRefresh or isGetBootom, clears
 * isFirst and passes the event on to the listener. The subclass then calls the addFootView methods
 * to show or remove footers as its load finishes.
 */
package dskb.cn.dskbandroidphone.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.FooterNoDataView;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.ListBottomListener,ListViewOfNews.ListRefreshListener{

    public ListViewOfNews listViewOfNews; //全局变量
    public FooterView footerView = null; //自定义的widget
    public FooterNoDataView footerNoDataView = null; //自定义的widget

    /**
     * onRefresh and onGetBottom set isRefresh and isGetBootom as a pair, so after any event
     * exactly one of them is true; isFirst stays true from initData until the first event.
     */
    public boolean isRefresh = false; //全局变量
    public boolean isFirst = false;   //全局变量
    public boolean isGetBootom = false; //全局变量
    public boolean isHashMore = false; //全局变量
    private ListLoadListener loadListener; //接口调用

    /**二.获取颜色*/
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColorValue;
    /**
     * Inflated on the first call to addFootViewForPayListView and reused on later calls.
     */
    private View payFootView; //支付列表底部

    public interface ListLoadListener {
        void onMyRefresh();

        void onMyGetBootom();
    }

    @Override
    protected void initData() {
        isFirst=true;
    }

   /**
     * @component 一.加载更多的操作
     * @param : false
     * **/
    //点击的操作
    public void addFootViewForListView(boolean isSuccessType) {
        // Needs setListView to have run, since footerView and listViewOfNews are built there.
        if (isSuccessType) {
            footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));      //点击加载更多
            int count = listViewOfNews.getFooterViewsCount();
            // Adds the footer only when the footer count is not exactly 1, treating a single
            // footer as already present; a count of 0 adds it, a count of 1 skips it.
            if (count != 1){                                         //不等于1的时候展示
                listViewOfNews.addFooterView(footerView);
            }
        } else { //移除view
            // ListView.removeFooterView leaves the list unchanged when this footer is not
            // attached.
            listViewOfNews.removeFooterView(footerView);             //加载更多不起作用的时候进行移除
        }
    }

    /**
     * @component 一.我的支付列表的底部
     * @param : false
     * **/
    public void addFootViewForPayListView(boolean isSuccessType) {
        // The footer view is inflated once and reused on later calls.
        if (payFootView == null) {
            payFootView = LayoutInflater.from(this).inflate(R.layout.item_my_pay_comment_bottom, null);
        }
        View footview = payFootView;
        View mPayCommentBottomBool = footview.findViewById(R.id.pay_comment_bottom_bool);

        // Uses the same theme rule as initFooterView: themeGray 1 gives gray, 0 with a non-empty
        // themeColor gives that color, and anything else gives theme_color. The chosen color fills
        // a shape with corner radius 30 px behind pay_comment_bottom_bool.
        if(themeData.themeGray==1){   //黑白
            themeColorValue=this.getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0&&!StringUtils.isEmpty(themeData.themeColor)){  //原色
            themeColorValue= Color.parseColor(themeData.themeColor);
        }else{
            themeColorValue=this.getResources().getColor(R.color.theme_color);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColorValue);
        gradientDrawable.setCornerRadius(30);
        gradientDrawable.setStroke(1, themeColorValue);
        mPayCommentBottomBool.setBackgroundDrawable(gradientDrawable);

        if (isSuccessType) {
            footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));
            // On success the pay footer is taken out, footerView is added when the count is not 1,
            // and the pay footer is removed again once a single footer remains.
            listViewOfNews.removeFooterView(footview);
            int count = listViewOfNews.getFooterViewsCount();
            if (count != 1){
                listViewOfNews.addFooterView(footerView);
            }
            //加载数据完成后，将footview移除掉
            int view_count_two = listViewOfNews.getFooterViewsCount();
            if(view_count_two == 1)
            {
                listViewOfNews.removeFooterView(footview);
            }
        } else {
            // On failure the pay footer replaces footerView, and it is added only when the footer
            // count is not already 1.
            listViewOfNews.removeFooterView(footerView);
            int count = listViewOfNews.getFooterViewsCount();
            if( count != 1){
                listViewOfNews.addFooterView(footview);
            }
        }
    }

    /**
     * @component 一.子列表的底部
     * @param : false
     * @param : bgColorResId
     * **/
    public void addFootViewForSubListView(boolean isSuccessType, int bgColorResId) {
        // Does nothing until setListView has supplied a list.
        if(listViewOfNews != null){
            if (isSuccessType) {
                int count = listViewOfNews.getFooterViewsCount();
                if (count != 1) {
                    footerNoDataView.setBackgroundColor(bgColorResId);
                    // The false argument adds the no-data footer as non-selectable, so tapping it
                    // does not count as an item click.
                    listViewOfNews.addFooterView(footerNoDataView, null, false);
                }
            } else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }
    }


    /**
     * @flow FooterView
     * **/
    public FooterView getFooterView() {
        return footerView;
    }

    /**
     * 初始化底部视图
     * **/
    public void initFooterView() {
        footerView = new FooterView(activity);
        footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

        footerNoDataView = new FooterNoDataView(activity);
        footerNoDataView.setGravity(Gravity.CENTER);

        // Only gray mode switches the no-data footer to its gray look; footerView gets the chosen
        // color through setGrayColor in every mode.
        if(themeData.themeGray==1){   //黑白
            footerNoDataView.setGrayView(true);
            themeColorValue=this.getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0&&!StringUtils.isEmpty(themeData.themeColor)){  //原色
            footerNoDataView.setGrayView(false);
            themeColorValue= Color.parseColor(themeData.themeColor);
        }else{
            footerNoDataView.setGrayView(false);
            themeColorValue=this.getResources().getColor(R.color.theme_color);
        }

        footerView.setGrayColor(themeColorValue);
    }

    /**
     * @component 二.添加底部监听
     * @param : ListViewOfNews
     * @param : ListLoadListener
     * **/
    // 添加底部监听{立即注册监听器}
    public void setListView(ListViewOfNews listView, ListLoadListener listener) {
        this.listViewOfNews = listView;
        // A transparent cache color hint stops the list's scrolling cache from painting a solid
        // color behind the rows.
        listViewOfNews.setCacheColorHint(activity.getResources().getColor(R.color.transparent)); //颜色
        listViewOfNews.setFadingEdgeLength(0);
        loadListener = listener;
        // The footers are created here, so the addFootView methods work only after this call.
        initFooterView();

        // The subclass flags decide which events are registered; a disabled event never reaches
        // onRefresh or onGetBottom.
        if (isRefreshEnabled()) {
            listViewOfNews.setOnRefreshListener(this);
        }
        if (isLoadMoreEnabled()) {
            listViewOfNews.setOnGetBottomListener(this);
        }
    }
    /**
     * ListViewOfNews 上下拉刷新
     * **/
    @Override
    public void onRefresh() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;
        // The flags are set before the listener is called, so it can read isRefresh to tell a
        // refresh from a load-more.
        loadListener.onMyRefresh();
    }
    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;
        loadListener.onMyGetBootom();
    }

    /**
     * 是否可以刷新
     */
    protected abstract boolean isRefreshEnabled();

    /**
     * 是否可以加载更多
     */
    protected abstract boolean isLoadMoreEnabled();
}
