/*
 * Ties a ListViewOfNews to a FragmentCallback and keeps its footers in step with the paging state.
 * setListViewListener must run first; until it does, listViewOfNews and footerView are null and
 * setHasMore and setListFooter do nothing. The pull and bottom listeners set isRefresh and
 * isLoadMore before calling the callback, so the subclass can tell which load it is answering.
 * footerView is made once and then only added or removed. The no-data footer is made on first use
 * and reused after that.
 */
package dskb.cn.dskbandroidphone.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.FooterNoDataView;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

/**
 * Base of the list fragments whose ListViewOfNews is pulled to refresh and loads more at its
 * bottom. setListViewListener hands the list and the callback over; pulls then reach
 * onMyRefresh and the bottom onMyGetBootom, when isRefreshEnabled and isLoadMoreEnabled allow.
 * setHasMore shows or removes the "loading more" footer after each page, setListFooter any of the
 * list's footers.
 */
public abstract class BaseFragment2 extends BaseFragment {

    public interface FragmentCallback {
        void onMyRefresh();

        void onMyGetBootom();
    }

    public ListViewOfNews listViewOfNews;
    public FooterView footerView;
    /**
     * Exactly one of isRefresh and isLoadMore is set once a pull or a bottom load has started.
     */
    public boolean isRefresh = false;
    public boolean isLoadMore = false;
    /**
     * Stored even when there is no list yet.
     */
    public boolean hasMore = false;
    /**
     * Whether showLoading shows the loading indicator; a pull shows the list's own instead.
     */
    public boolean isShowLoading = true;
    /**
     * Set once the first page has arrived.
     */
    public boolean isLoaded = false;
    private FooterNoDataView footerNoDataView;
    private FragmentCallback fragmentCallback;

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void setListViewListener(ListViewOfNews listView, FragmentCallback callback) {
        this.listViewOfNews = listView;
        this.fragmentCallback = callback;
        // A transparent cache color hint keeps the list from painting a solid color behind its
        // rows while scrolling.
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setFadingEdgeLength(0);
        // Made here but not added; setHasMore and setListFooter add it.
        footerView = new FooterView(context);
        footerView.setTextView(getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setGrayColor(getThemeColor());
        if (isRefreshEnabled()) {
            listView.setOnRefreshListener(new ListViewOfNews.ListRefreshListener() {
                @Override
                public void onRefresh() {
                    isRefresh = true;
                    isLoadMore = false;
                    fragmentCallback.onMyRefresh();
                }
            });
        }
        if (isLoadMoreEnabled()) {
            listView.setOnGetBottomListener(new ListViewOfNews.ListBottomListener() {
                @Override
                public void onGetBottom() {
                    isRefresh = false;
                    isLoadMore = true;
                    fragmentCallback.onMyGetBootom();
                }
            });
        }
    }

    /**
     * Shows the "loading more" footer while more pages exist and removes it after the last one.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (listViewOfNews == null || footerView == null) {
            return;
        }
        if (hasMore) {
            // Text and progress are reset here because setListFooter may have turned this footer
            // into the end-of-list line.
            footerView.setTextView(getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
            if (footerNoDataView != null) {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
            // Added only when the list has no footer at all, so repeated pages never add it twice.
            if (listViewOfNews.getFooterViewsCount() == 0) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            // ListView returns false for a footer it does not hold, so this can run after every
            // last page.
            listViewOfNews.removeFooterView(footerView);
        }
    }

    /**
     * The list's footer after a page: 0 none, 1 the end of the list, 2 the no-data footer with
     * text, 3 "loading more"; height is its least height in dp.
     */
    public void setListFooter(int type, String text, int height) {
        if (listViewOfNews == null || footerView == null) {
            return;
        }
        // Both footers are removed first so that at most one shows. Type 0, or any other unlisted
        // type, leaves the list with neither.
        listViewOfNews.removeFooterView(footerView);
        if (footerNoDataView != null) {
            listViewOfNews.removeFooterView(footerNoDataView);
        }
        int minHeight = DensityUtils.dp2px(context, height);
        if (type == 1 || type == 3) {
            footerView.setTextView(type == 3 ? getString(R.string.newslist_more_loading_text)
                    : (StringUtils.isEmpty(text) ? getString(R.string.map_no_data) : text));
            footerView.setProgressVisibility(type == 3 ? View.VISIBLE : View.GONE);
            footerView.setMinimumHeight(minHeight);
            listViewOfNews.addFooterView(footerView);
        } else if (type == 2) {
            if (footerNoDataView == null) {
                footerNoDataView = new FooterNoDataView(context);
                // The gray setting is read only when the footer is first made.
                footerNoDataView.setGrayView(((ThemeData) ReaderApplication.applicationContext).themeGray == 1);
            }
            if (!StringUtils.isEmpty(text) && footerNoDataView.getChildAt(0) instanceof TextView) {
                ((TextView) footerNoDataView.getChildAt(0)).setText(text);
            }
            footerNoDataView.setMinimumHeight(minHeight);
            // Added as not selectable, so tapping it does not fire the list's item click.
            listViewOfNews.addFooterView(footerNoDataView, null, false);
        }
    }

    /**
     * The gray theme (themeGray 1) takes priority. themeGray 0 with a themeColor uses that color,
     * which Color.parseColor must be able to read or it throws IllegalArgumentException. Every
     * other case takes theme_color.
     */
    private int getThemeColor() {
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        if (themeData.themeGray == 1) {
            return getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            return Color.parseColor(themeData.themeColor);
        }
        return getResources().getColor(R.color.theme_color);
    }
}
