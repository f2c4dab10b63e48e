package com.calveren.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView used as a button. While disabled its background is shown in gray (#CCCCCC); enabled
 * it shows the background the layout gave it. Text colours are left to the caller (the send-code
 * links set them themselves).
 */
public class SelectorTextView extends AppCompatTextView {
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    public SelectorTextView(Context context) {
        this(context, null);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateLook();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateLook();
    }

    private void updateLook() {
        Drawable background = getBackground();
        if (background == null) return;
        background = background.mutate();
        if (isEnabled()) {
            background.clearColorFilter();
        } else {
            background.setColorFilter(COLOR_DISABLED, PorterDuff.Mode.SRC_IN);
        }
    }
}
