/*
 * Shows a single unwrapped line and, on startScroll, scrolls its content with a ValueAnimator from
 * 0 to the overflow width at a fixed dp speed. The end of a pass, or the immediate finish of a
 * text that fits, goes through onPassDone, which tells the complete listener and, while
 * auto-scroll is on, posts the next pass 1000 ms later. resetScroll cancels any running pass.
 * Detaching turns auto-scroll off and resets, so no pass keeps running on a removed view.
 */
package dskb.cn.dskbandroidphone.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A one-line app-font text (a flash news line) that slides sideways to show its end when it is
 * wider than the view: startScroll slides it once at an even pace and then tells the
 * OnScrollCompleteListener; a text that fits completes at once. After startAutoScroll the text
 * goes back to its start a second after each pass and slides again. resetScroll puts it back at
 * its start.
 */
public class HorizontalScrollTextView extends TypefaceTextView {

    /** Slide speed in dp per second. */
    private static final int SPEED_DP = 40;

    /**
     * The running pass, or null; each startScroll replaces it.
     */
    private ValueAnimator animator;
    /**
     * Set by startAutoScroll and cleared only on detach; it decides whether a finished pass
     * schedules another one.
     */
    private boolean autoScroll;
    private OnScrollCompleteListener completeListener;

    public interface OnScrollCompleteListener {
        void onScrollComplete();
    }

    public interface OnScrollTextClickListener {
        void onTextClick();
    }

    public HorizontalScrollTextView(Context context) {
        this(context, null);
    }

    public HorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // Lets the line be laid out wider than the view instead of wrapping, so scrollTo can bring
        // its end into sight.
        setHorizontallyScrolling(true);
    }

    public void setOnScrollCompleteListener(OnScrollCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * An overload, not an override: it wraps the text listener in a View click listener, so a tap
     * anywhere on the view reaches it.
     */
    public void setOnClickListener(final OnScrollTextClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextClick();
            }
        });
    }

    public void resetScroll() {
        if (animator != null) {
            // Cancelling calls onAnimationCancel before onAnimationEnd, so the cancelled pass
            // neither reports completion nor starts the next one.
            animator.cancel();
            animator = null;
        }
        scrollTo(0, 0);
    }

    public void startAutoScroll() {
        autoScroll = true;
    }

    public void startScroll() {
        resetScroll();
        // Posted so that the width is read after layout; before the view is measured, getWidth()
        // is 0 and the whole text width would count as overflow.
        post(new Runnable() {
            @Override
            public void run() {
                // Overflow is the text width minus the content width: a 500 px text in a 320 px
                // view with 10 px padding on each side has 500 - 300 = 200 px to slide.
                int distance = textWidth() - (getWidth() - getPaddingLeft() - getPaddingRight());
                if (distance <= 0) {
                    onPassDone();
                    return;
                }
                // 40 dp/s in pixels: at density 3 that is 120 px/s, so the 200 px example lasts
                // 200 / 120 * 1000 ≈ 1666 ms.
                float speed = SPEED_DP * getResources().getDisplayMetrics().density;
                animator = ValueAnimator.ofInt(0, distance);
                animator.setDuration((long) (distance / speed * 1000));
                // Linear, so the text moves at one speed for the whole pass instead of easing in
                // and out.
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scrollTo((int) animation.getAnimatedValue(), 0);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    // A flag for this pass alone, since every startScroll builds a new animator
                    // with a new listener.
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled) {
                            onPassDone();
                        }
                    }
                });
                animator.start();
            }
        });
    }

    private void onPassDone() {
        if (completeListener != null) {
            completeListener.onScrollComplete();
        }
        if (autoScroll) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the delay runs out, because the view may have been
                    // detached, or auto-scroll stopped, in the meantime.
                    if (autoScroll && isAttachedToWindow()) {
                        startScroll();
                    }
                }
            }, 1000);
        }
    }

    private int textWidth() {
        CharSequence text = getText();
        // Rounded up so that a fractional width still counts as overflow: 300.2 px becomes 301.
        return text == null ? 0 : (int) Math.ceil(getPaint().measureText(text, 0, text.length()));
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScroll = false;
        resetScroll();
        super.onDetachedFromWindow();
    }
}
