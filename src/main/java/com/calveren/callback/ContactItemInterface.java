/*
 * Contract for list items that supply an index key and a display text.
 */
package com.calveren.callback;

public interface ContactItemInterface {
    String getItemForIndex();

    String getDisplayInfo();
}
