/*
 * Builds its tab views in code from a list of entries: setTabData replaces the children with one
 * vertical icon-and-title tab per entry, then repaints. Taps and setCurrentTab change mCurrentTab
 * and repaint through updateTabs. updateTabs relies on child i matching entry i and on each tab
 * holding its icon at index 0 and its title at index 1, both set up only in setTabData. The
 * listener may be set before or after the data, because the click handler reads the field at tap
 * time.
 */
package com.calveren.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveren.utils.Dp2PxUtils;
import com.calveren.widget.tab.listener.CustomTabEntity;
import com.calveren.widget.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal-width tabs, each an icon above a title. The current tab shows its selected icon
 * and a green title; the others show their unselected icon and a gray title. Tapping another tab
 * selects it and reports onTabSelect; tapping the current one reports onTabReselect.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int COLOR_SELECT = Color.parseColor("#00BC8D");
    private static final int COLOR_UNSELECT = Color.parseColor("#999999");

    /**
     * Holds a copy of the caller's entries, so later changes to the caller's list reach the tabs
     * only through another setTabData call.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    /**
     * Starts at 0, so the first tab is drawn selected after setTabData unless set otherwise; it is
     * not range-checked, and a value past the last tab leaves every tab unselected.
     */
    private int mCurrentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // Both the entries and the child views are cleared first, so a second call replaces the
        // tabs instead of appending to them.
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // Icon is a fixed 24 dp square.
            tab.addView(icon, new LayoutParams(Dp2PxUtils.dp2px(24), Dp2PxUtils.dp2px(24)));
            TextView title = new TextView(getContext());
            title.setText(mTabEntities.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Final copy of i so each click handler keeps its own tab index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared with the current tab at tap time, not at build time, so it follows
                    // later setCurrentTab calls.
                    if (position == mCurrentTab) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        // Repainted before the listener runs, so onTabSelect already sees the new
                        // tab drawn as selected.
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Reports nothing to the listener; only taps trigger onTabSelect or onTabReselect.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    private void updateTabs() {
        // Walks the children, whose count equals the entry count after setTabData, so get(i) stays
        // in range.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            // Marks the tab selected as well, so selector drawables on it can follow the state.
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected
                    ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? COLOR_SELECT : COLOR_UNSELECT);
        }
    }
}
