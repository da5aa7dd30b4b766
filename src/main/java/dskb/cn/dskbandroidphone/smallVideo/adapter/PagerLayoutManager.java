/*
 * Lays out items (vertically by default) so that a PagerSnapHelper settles on one item at a time,
 * and turns RecyclerView callbacks into PageListener events. Scroll callbacks record the latest
 * state and deltas. Child attach and detach callbacks and the idle scroll state report attach,
 * detach and selection, and a touch listener covers releasing on the first item.
 * onAttachedToWindow registers every hook, and each event is skipped while the listener is null.
 */
package dskb.cn.dskbandroidphone.smallVideo.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import dskb.cn.dskbandroidphone.smallVideo.listener.PageListener;

/**
 * LayoutManager that snaps one page at a time and reports page events to a {@link PageListener}.
 */
public class PagerLayoutManager extends LinearLayoutManager implements View.OnTouchListener{

    private PagerSnapHelper snapHelper;
    private PageListener pageListener;

    public PagerLayoutManager(Context context) {
        super(context);

        initSnapHelper();
    }


    private int scrollState = 0;
    /**
     * Signed delta of the latest scrollVerticallyBy or scrollHorizontallyBy call; its sign tells
     * the detach callback the direction.
     */
    private int scrollOffset = 0;
    /**
     * Vertical delta of the latest onScrolled callback; a negative value means content last moved
     * toward earlier items.
     */
    private int scrollDy = 0;



    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }




    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);

        // Attaching the snap helper here, once a RecyclerView exists, makes flings and drags
        // settle on a single page.
        snapHelper.attachToRecyclerView(view);

        view.addOnChildAttachStateChangeListener(childAttachListener);
        // setOnTouchListener replaces any touch listener already set on the RecyclerView.
        view.setOnTouchListener(this);

        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    View viewIdle = snapHelper.findSnapView(PagerLayoutManager.this);
                    if (viewIdle == null) return;
                    int position = PagerLayoutManager.this.getPosition(viewIdle);
                    if (pageListener != null){
                        // Selection is reported only when exactly one child is laid out; isBottom
                        // is true only for the last item, e.g. position 4 of 5 items.
                        if (getChildCount() == 1){
                            pageListener.onPageSelected(position, position == getItemCount() - 1,viewIdle);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
            }
        });
    }

    /**
     * Reports child views being attached to or detached from the window.
     */
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (pageListener != null){
                // Fires only when the newly attached child is the only child present.
                if (getChildCount() == 1){
                    pageListener.onPageAttached();
                }
            }

        }
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A zero or positive last delta reports isNext true and a negative one false; e.g. a
            // dy of -12 gives false.
            if (scrollOffset >= 0){
                if (pageListener != null){
                    pageListener.onPageDetached(true, PagerLayoutManager.this.getPosition(view),view);
                }
            } else {
                if (pageListener!=null){
                    pageListener.onPageDetached(false, PagerLayoutManager.this.getPosition(view),view);
                }
            }

        }
    };

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the base layout is caught and ignored, so the layout
        // call returns normally.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){

        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && snapHelper!=null){
            View view1 = snapHelper.findSnapView(this);
            if (view1 != null){
                int position = getPosition(view1);
                // On finger lift at item 0 after a negative last dy, selection of item 0 is
                // reported again with isBottom false.
                if (position == 0 && scrollDy <0){
                    if (pageListener != null && getChildCount() == 1){
                        pageListener.onPageSelected(position, false,view1);
                    }
                }
            }
        }
        // Returning false leaves the touch for the RecyclerView to handle as usual.
        return false;
    }


    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public boolean isPageListenerNull(){
        return pageListener == null;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

}
