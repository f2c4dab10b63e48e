/*
 * Keeps its state in fields and redraws from them. Each setter stores a value and invalidates the
 * view. onTouchEvent turns drag distance into a whole number of steps counted from the value held
 * at touch-down, and onDraw draws ticks around the current value at the centre. Min, max and step
 * should be set before use, because the defaults of 0, 0 and 1 clamp every drag to 0.
 */
package com.calveren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calveren.utils.Dp2PxUtils;

/**
 * A horizontal ruler for picking an amount. Ticks mark every step (setBaseValue) from the minimum
 * to the maximum, and the green line in the middle marks the current value. Dragging left raises
 * the value and dragging right lowers it, one step per tick spacing, kept within min..max; each
 * change is reported as text through {@link OnRulerViewScrollListener}.
 */
public class RulerView extends View {
    /**
     * The pixel gap between ticks, fixed at 12 dp; it is also the drag distance that counts as one
     * step.
     */
    private final int mTickSpace = Dp2PxUtils.dp2px(12);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mMinValue;
    private int mMaxValue;
    private int mBaseValue = 1;
    /**
     * setCurrentValue does not clamp this; only dragging keeps it within min..max.
     */
    private int mCurrentValue;

    /**
     * The drag origin and the value at touch-down. Each move is measured from these, not from the
     * previous move, so rounding errors do not add up.
     */
    private float mDownX;
    private int mDownValue;
    private OnRulerViewScrollListener<String> mListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(Dp2PxUtils.dp2px(1));
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    /**
     * The step between two ticks.
     */
    public void setBaseValue(int baseValue) {
        mBaseValue = baseValue;
        invalidate();
    }

    public void setCurrentValue(int currentValue) {
        mCurrentValue = currentValue;
        invalidate();
    }

    public void setScrollingListener(OnRulerViewScrollListener<String> listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownX = event.getX();
                mDownValue = mCurrentValue;
                if (mListener != null) mListener.onScrollingStarted(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: with a tick space of 33 px, a step of 100 and a value of 1500 at
                // touch-down, dragging 70 px left gives round(70/33) = 2 steps, so 1700 before
                // clamping.
                int steps = Math.round((mDownX - event.getX()) / mTickSpace);
                int value = Math.max(mMinValue, Math.min(mMaxValue, mDownValue + steps * mBaseValue));
                // Only a real change is reported, so moves within one tick send nothing.
                if (value != mCurrentValue) {
                    int old = mCurrentValue;
                    setCurrentValue(value);
                    if (mListener != null) {
                        mListener.onChanged(this, String.valueOf(old), String.valueOf(value));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel also ends the drag, so listeners get a finish for each start.
                if (mListener != null) mListener.onScrollingFinished(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative step would put every tick on the same value, so nothing is drawn.
        if (mBaseValue <= 0) return;
        int center = getWidth() / 2;
        int height = getHeight();
        mPaint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawLine(0, height - 1, getWidth(), height - 1, mPaint);
        // Ticks left and right of the current value, as far as the view reaches.
        int count = center / mTickSpace + 1;
        for (int i = -count; i <= count; i++) {
            int value = mCurrentValue + i * mBaseValue;
            if (value < mMinValue || value > mMaxValue) continue;
            float x = center + i * mTickSpace;
            // Each tick runs from the bottom edge up to two thirds of the view's height.
            canvas.drawLine(x, height, x, height * 2 / 3f, mPaint);
        }
        mPaint.setColor(Color.parseColor("#00BC8D"));
        // The centre line marks mCurrentValue, where tick i = 0 is drawn.
        canvas.drawLine(center, 0, center, height, mPaint);
    }

    /**
     * Values arrive as T, which this view always fills with String.
     */
    public interface OnRulerViewScrollListener<T> {
        void onScrollingStarted(RulerView rulerView);

        void onChanged(RulerView rulerView, T oldValue, T newValue);

        void onScrollingFinished(RulerView rulerView);
    }
}
