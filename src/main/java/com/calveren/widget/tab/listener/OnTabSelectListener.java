/*
 * Notified with a tab position when it is selected or selected again.
 */
package com.calveren.widget.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
