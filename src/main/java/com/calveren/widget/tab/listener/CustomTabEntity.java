/*
 * Supplies a tab's title and its selected and unselected icon values.
 */
package com.calveren.widget.tab.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
