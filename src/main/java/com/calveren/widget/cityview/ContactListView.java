/*
 * Adds nothing to ListView; both constructors pass straight through, and the two-argument one lets
 * layouts inflate it with attributes.
 */
package com.calveren.widget.cityview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the city picker.
 */
public class ContactListView extends ListView {

    public ContactListView(Context context) {
        super(context);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
