package com.calveren.widget.cityview;

import com.calveren.callback.ContactItemInterface;

import java.util.Comparator;

/**
 *  Description 比较器：对首字母进行比较
 */
public class ContactItemComparator implements Comparator<ContactItemInterface> {

    /**
     * If either index is null the result is -1, whichever argument it is.
     */
    @Override
    public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {
        if (lhs.getItemForIndex() == null || rhs.getItemForIndex() == null) {
            return -1;
        }
        return lhs.getItemForIndex().compareTo(rhs.getItemForIndex());
    }
}
