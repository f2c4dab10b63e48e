/*
 * Builds a two-text row in code: a horizontal layout holding a left text view that takes the spare
 * width and a right text view that wraps its text. The constructor fixes padding, colours and
 * sizes, then fills both texts from the layout attributes through the same setters that code can
 * call later. Only a background given in the layout replaces the white fill.
 */
package com.calveren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveren.R;

/**
 * A row with one text on the left and one on the right, e.g. "当前版本" and "V1.0.0".
 * Both texts can be set in the layout (stv_left_text, stv_right_text) or in code.
 */
public class SuperTextView extends LinearLayout {
    private TextView mLeftView;
    private TextView mRightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted with the screen density, e.g. 32 px at density 2; applied to the left
        // and right edges only, with no vertical padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        // A background set in the layout is already applied by the super constructor, so white is
        // used only when none was given.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);

        mLeftView = new TextView(context);
        mLeftView.setTextColor(Color.parseColor("#333333"));
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 makes the left text fill whatever the right text leaves, which
        // pushes the right text to the end edge.
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightView = new TextView(context);
        mRightView.setTextColor(Color.parseColor("#999999"));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // From the one-argument constructor attrs is null; both reads then give null and the
        // setters leave the texts empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setLeftString(typedArray.getString(R.styleable.SuperTextView_stv_left_text));
        setRightString(typedArray.getString(R.styleable.SuperTextView_stv_right_text));
        // Recycled only after both reads, since the array must not be used afterwards.
        typedArray.recycle();
    }

    public void setLeftString(String text) {
        // null is turned into an empty string, so passing null clears the text.
        mLeftView.setText(text == null ? "" : text);
    }

    public void setRightString(String text) {
        mRightView.setText(text == null ? "" : text);
    }
}
