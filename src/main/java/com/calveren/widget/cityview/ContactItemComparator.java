/*
 * Orders list items by their index value, placing items whose index is null ahead of all others.
 */
package com.calveren.widget.cityview;

import com.calveren.callback.ContactItemInterface;

import java.util.Comparator;

/**
 *  Description 比较器：对首字母进行比较
 */
public class ContactItemComparator implements Comparator<ContactItemInterface> {

    /**
     * Items with a null index sort before all others.
     */
    @Override
    public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {
        if (lhs.getItemForIndex() == null || rhs.getItemForIndex() == null) {
            // Two nulls compare equal; a null left side gives -1 and a null right side gives 1.
            return lhs.getItemForIndex() == null ? (rhs.getItemForIndex() == null ? 0 : -1) : 1;
        }
        return lhs.getItemForIndex().compareTo(rhs.getItemForIndex());
    }
}
