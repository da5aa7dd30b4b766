/*
 * Draws two filled sine waves along the bottom edge and moves them with an endless animator that
 * runs only while the view is attached. Each animation frame stores the phase and hands the
 * listener the front wave's height at the horizontal centre. It then invalidates, so onDraw paints
 * the back wave and then the front one from that same phase.
 */
package dskb.cn.dskbandroidphone.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two waves that keep rolling along the bottom of the user centre's header, one behind the other.
 * While they move, the listener hears the height of the front wave's crest under the middle of
 * the view (in px above the bottom), so the avatar can ride on it.
 */
public class WaveView extends View {

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 6 dp; with baseHeight 12 dp the front wave stays between 6 and 18 dp above the bottom.
     */
    private final float amplitude;
    private final float baseHeight;
    /**
     * Current animation angle in radians, 0 to 2π; onDraw and the listener both read it.
     */
    private float phase;
    private ValueAnimator animator;
    private WaveAnimationListener listener;

    public interface WaveAnimationListener {
        void onWaveChanged(float y);
    }

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        amplitude = 6 * density;
        baseHeight = 12 * density;
        setWaveColor(0xFFFFFFFF, 0x80FFFFFF);
    }

    /** front is the colour of the front wave, back that of the wave behind it. */
    public void setWaveColor(int front, int back) {
        frontPaint.setColor(front);
        backPaint.setColor(back);
        invalidate();
    }

    public void setOnWaveAnimationListener(WaveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator starts on every attach. One turn of 0 to 2π in 3000 ms at linear speed
        // moves the wave by one full view width every three seconds.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                if (listener != null) {
                    // At the centre x / width is 0.5, so the value is baseHeight + amplitude ×
                    // sin(π + phase): 12 dp at phase 0, 6 dp at phase π/2.
                    listener.onWaveChanged(waveHeight(getWidth() / 2f, phase));
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling here stops frame updates for a view no longer on screen;
            // onAttachedToWindow starts a fresh animator.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /** The height of the front wave above the bottom at x. */
    private float waveHeight(float x, float wavePhase) {
        // One wavelength spans the full width; the minimum of 1 avoids dividing by zero before the
        // first layout.
        int width = Math.max(getWidth(), 1);
        return baseHeight + amplitude * (float) Math.sin(2 * Math.PI * x / width + wavePhase);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The back wave runs a quarter wavelength ahead and is drawn first, so the front wave
        // covers it where they overlap.
        drawWave(canvas, (float) (phase + Math.PI / 2), backPaint);
        drawWave(canvas, phase, frontPaint);
    }

    private void drawWave(Canvas canvas, float wavePhase, Paint paint) {
        int width = getWidth();
        int height = getHeight();
        path.reset();
        // The path runs from the bottom-left corner along the crest in 4 px steps and back down at
        // the right edge, then closes, giving a filled shape below the wave.
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, height - waveHeight(x, wavePhase));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
