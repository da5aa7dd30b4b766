/*
 * Adds a refresh header as the list's first header row, which cannot be selected, and drives it
 * from onTouchEvent through four states: done, pull, release and refreshing. The header is hidden
 * by a negative top padding that cancels its measured height, and pulling raises that padding
 * toward zero. showState is the one place where the state changes together with the header's text
 * and spinner. The list keeps its own scroll listener registered and forwards every call to the
 * one given through setOnScrollListener, after its own checks for load-more and scroll direction.
 * Refresh times are kept in SharedPreferences, one key per column.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The news ListView with pull-to-refresh and load-more.
 * <p>
 * Its first header row is the refresh header, so adapter item i sits at list position i + 1.
 * Pulling the list down at its top shows the header; letting go once it is fully out starts a
 * refresh: the header spins and ListRefreshListener.onRefresh() runs. The caller ends it with
 * onRefreshComplete(), which hides the header and, after setDateByColumnId, stores the time shown
 * as "最后更新" for that column next time. Pulling needs a refresh listener.
 * <p>
 * When a scroll comes to rest with the last row in view, ListBottomListener.onGetBottom() asks
 * for the next page. ScrollDetectListener hears the scroll direction and the ends of the list.
 */
public class ListViewOfNews extends ListView {

    /**
     * DONE: header hidden; PULL: partly out; RELEASE: fully out, and letting go refreshes;
     * REFRESHING: header shown while touches go straight to the list.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    /** The header moves half as far as the finger. */
    private static final int PULL_RATIO = 2;
    private static final String PREFS_NAME = "list_view_of_news";

    private final LinearLayout headerView;
    private final ProgressBar headerProgress;
    private final TextView headerStateText;
    private final TextView headerTimeText;
    /**
     * Measured once in the constructor with unspecified specs, so it is the header's natural
     * height, including its 12 dp top and bottom padding.
     */
    private final int headerHeight;

    private int state = STATE_DONE;
    private boolean recording;
    private float startY;
    private String dateKey;

    private ListRefreshListener refreshListener;
    private ListBottomListener bottomListener;
    private ScrollDetectListener scrollDetectListener;
    private OnScrollListener outerScrollListener;

    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int lastFirstVisible;
    private int lastFirstTop;

    public interface ListRefreshListener {
        void onRefresh();
    }

    public interface ListBottomListener {
        void onGetBottom();
    }

    public interface ScrollDetectListener {
        /** The list moves back towards its top (the finger goes down); scrollY is the distance. */
        void onUpScrolling(int scrollY);

        /** The list moves on towards its end (the finger goes up); scrollY is the distance. */
        void onDownScrolling(int scrollY);

        void onTopReached();

        void onBottomReached();
    }

    public ListViewOfNews(Context context) {
        this(context, null);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER);
        int padding = dp(12);
        headerView.setPadding(0, padding, 0, padding);
        headerProgress = new ProgressBar(context);
        headerProgress.setIndeterminate(true);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(dp(22), dp(22));
        progressParams.rightMargin = dp(10);
        headerView.addView(headerProgress, progressParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        headerStateText = new TextView(context);
        headerStateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerStateText.setTextColor(0xFF666666);
        texts.addView(headerStateText);
        headerTimeText = new TextView(context);
        headerTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        headerTimeText.setTextColor(0xFF999999);
        // INVISIBLE rather than GONE, so the header is the same height with or without a time and
        // headerHeight, measured once, stays right.
        headerTimeText.setVisibility(View.INVISIBLE);
        texts.addView(headerTimeText);
        headerView.addView(texts);

        headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        // A top padding of -headerHeight + 12 dp cancels the content and the bottom padding
        // exactly. At density 3 with 60 px of content, headerHeight is 132, the top padding
        // becomes -96, and -96 + 60 + 36 = 0.
        setHeaderTop(-headerHeight);
        showState(STATE_DONE);
        // Added as not selectable, so it cannot be clicked or selected; added first, it sits at
        // position 0 ahead of any other header.
        addHeaderView(headerView, null, false);

        // Calls super because this class's own setOnScrollListener only stores the outer listener;
        // this inner one must stay registered.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ListViewOfNews.this.scrollState = scrollState;
                // Load-more fires only when scrolling stops, no refresh is running, the list holds
                // at least one adapter item besides headers and footers, and the last position is
                // in view. With 1 header, 1 footer and 20 items the count is 22, so it fires once
                // position 21 is visible.
                if (scrollState == SCROLL_STATE_IDLE && bottomListener != null && state != STATE_REFRESHING
                        && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                        && getLastVisiblePosition() >= getCount() - 1) {
                    bottomListener.onGetBottom();
                }
                if (outerScrollListener != null) {
                    outerScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                detectScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                if (outerScrollListener != null) {
                    outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Replaces nothing: the given listener receives every call after this class's own
        // handling.
        outerScrollListener = listener;
    }

    public void setOnRefreshListener(ListRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnGetBottomListener(ListBottomListener listener) {
        bottomListener = listener;
    }

    public void setOnDetectScrollListener(ScrollDetectListener listener) {
        scrollDetectListener = listener;
    }

    /** Colours the refresh spinner. */
    public void setLoadingColor(int color) {
        headerProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** The last refresh time is kept and shown per column from now on. */
    public void setDateByColumnId(int columnId) {
        // One key per column; until this is called dateKey is null and onRefreshComplete stores no
        // time.
        dateKey = "refresh_time_" + columnId;
        // 0 for a column that was never refreshed, which showTime treats as no time and hides the
        // line.
        long time = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(dateKey, 0L);
        showTime(time);
    }

    /** Shows the header spinning, without calling the refresh listener. */
    public void startRefresh() {
        // Position 0 is the refresh header itself.
        setSelection(0);
        showState(STATE_REFRESHING);
    }

    /** Drops a half-pulled header, so that a refresh can start from a clean state. */
    public void prepareRefresh() {
        recording = false;
        // A refresh that is already running keeps its header; only pull and release go back to
        // hidden.
        if (state != STATE_REFRESHING) {
            showState(STATE_DONE);
        }
    }

    /** Ends the refresh: the header goes away and the time of this refresh is kept. */
    public void onRefreshComplete() {
        recording = false;
        // The time is stored only when a refresh was really showing, so calling this at other
        // times does not move the time shown.
        if (state == STATE_REFRESHING && dateKey != null) {
            long now = System.currentTimeMillis();
            SharedPreferences prefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // apply writes in the background, while the header shows the new time at once.
            prefs.edit().putLong(dateKey, now).apply();
            showTime(now);
        }
        showState(STATE_DONE);
    }

    public void scrollToTop() {
        setSelection(0);
    }

    /** Goes to the top, shows the spinner and asks the refresh listener for fresh data. */
    public void scrollToTopAndRefresh() {
        startRefresh();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a refresh listener, or while a refresh runs, every event goes to the plain
        // ListView.
        if (refreshListener != null && state != STATE_REFRESHING) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Recording starts only when the first row sits at the top edge; anywhere
                    // else, a drag is ordinary scrolling.
                    recording = getFirstVisiblePosition() == 0 && atTop();
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began mid-list becomes a pull once it reaches the top; startY is
                    // reset there so the header starts from zero instead of jumping.
                    if (!recording && getFirstVisiblePosition() == 0 && atTop()) {
                        recording = true;
                        startY = ev.getY();
                    }
                    if (recording) {
                        // Halved: a finger that moves 200 px pulls the header out 100 px.
                        float pull = (ev.getY() - startY) / PULL_RATIO;
                        if (pull > 0) {
                            // Only the first step of a pull cancels the list's press, so the row
                            // under the finger is neither clicked nor left highlighted.
                            if (state == STATE_DONE) {
                                // The list's own press and drag handling stops while the
                                // header is pulled.
                                MotionEvent cancel = MotionEvent.obtain(ev);
                                cancel.setAction(MotionEvent.ACTION_CANCEL);
                                super.onTouchEvent(cancel);
                                cancel.recycle();
                            }
                            // The header's visible height equals the pull, because the padding
                            // offset cancels as in the constructor: a 100 px pull shows 100 px of
                            // header.
                            setHeaderTop((int) pull - headerHeight);
                            // At pull >= headerHeight the header is fully out, so letting go will
                            // refresh; below that, letting go hides it.
                            showState(pull >= headerHeight ? STATE_RELEASE : STATE_PULL);
                            // Keeps the list pinned at its top while the header grows, so its rows
                            // don't scroll away.
                            setSelection(0);
                            // Consumed, so the list does not scroll along with the pull.
                            return true;
                        } else if (state != STATE_DONE) {
                            // Moving back above the starting point hides the header but keeps
                            // recording, so pulling down again reopens it.
                            showState(STATE_DONE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    recording = false;
                    // Only a real finger lift refreshes; a cancelled gesture in release state just
                    // hides the header.
                    if (state == STATE_RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        showState(STATE_REFRESHING);
                        // The state is set before onRefresh runs, so a listener that calls
                        // onRefreshComplete at once ends in the done state.
                        refreshListener.onRefresh();
                        return true;
                    } else if (state == STATE_PULL || state == STATE_RELEASE) {
                        showState(STATE_DONE);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        View first = getChildAt(0);
        // True with no children, or when the first child's top has not moved above the top
        // padding.
        return first == null || first.getTop() >= getPaddingTop();
    }

    /** Reports only what a scroll (a drag or a fling) does, not what a new layout does. */
    private void detectScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        // While idle, position changes come from layout or setSelection, so only the baseline is
        // updated and nothing is reported.
        if (scrollDetectListener == null || visibleItemCount == 0 || scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            lastFirstVisible = firstVisibleItem;
            lastFirstTop = top;
            return;
        }
        // The same first row: the change in its top is the distance, so a top going from -40 to
        // -10 reports onUpScrolling(30).
        if (firstVisibleItem == lastFirstVisible) {
            if (top > lastFirstTop) {
                scrollDetectListener.onUpScrolling(top - lastFirstTop);
            } else if (top < lastFirstTop) {
                scrollDetectListener.onDownScrolling(lastFirstTop - top);
            }
        } else if (firstVisibleItem < lastFirstVisible) {
            // When the first row changes, the distance given is the difference between the tops of
            // the old and new first rows, not the total scrolled.
            scrollDetectListener.onUpScrolling(Math.abs(top - lastFirstTop));
        } else {
            scrollDetectListener.onDownScrolling(Math.abs(lastFirstTop - top));
        }
        // Top is reported when the first item is fully in view and the list has just come back to
        // it, either from another first row or with its top moving down.
        if (firstVisibleItem == 0 && top >= getPaddingTop() && (lastFirstVisible != 0 || lastFirstTop < top)) {
            scrollDetectListener.onTopReached();
        } else if (firstVisibleItem + visibleItemCount >= totalItemCount && firstVisibleItem != lastFirstVisible) {
            // Bottom is reported only when the last item shows and the first visible row has just
            // changed, so small moves at the end do not repeat it.
            scrollDetectListener.onBottomReached();
        }
        lastFirstVisible = firstVisibleItem;
        lastFirstTop = top;
    }

    private void showState(int newState) {
        state = newState;
        switch (newState) {
            case STATE_PULL:
                headerProgress.setVisibility(View.INVISIBLE);
                headerStateText.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                headerProgress.setVisibility(View.INVISIBLE);
                headerStateText.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                headerProgress.setVisibility(View.VISIBLE);
                headerStateText.setText("正在刷新...");
                // Top 0 leaves the 12 dp padding, showing the whole header at its natural height
                // while refreshing.
                setHeaderTop(0);
                break;
            default:
                headerProgress.setVisibility(View.INVISIBLE);
                headerStateText.setText("下拉刷新");
                setHeaderTop(-headerHeight);
                break;
        }
    }

    private void showTime(long time) {
        if (time > 0) {
            // Month-day and 24-hour time, in the device's default time zone; a new formatter is
            // made for each call.
            headerTimeText.setText("最后更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            headerTimeText.setVisibility(View.VISIBLE);
        } else {
            headerTimeText.setVisibility(View.INVISIBLE);
        }
    }

    private void setHeaderTop(int top) {
        int padding = dp(12);
        // The 12 dp base is added back, so top = -headerHeight collapses the header to zero height
        // and top = 0 shows it whole.
        headerView.setPadding(0, top + padding, 0, padding);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
