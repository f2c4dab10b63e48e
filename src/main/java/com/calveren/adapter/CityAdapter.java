package com.calveren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calveren.R;
import com.calveren.callback.ContactItemInterface;
import com.calveren.widget.cityview.ContactItemComparator;

import java.util.Collections;
import java.util.List;

/**
 * Shows the cities by name, each group headed by the first letter of its pinyin.
 */
public class CityAdapter extends ArrayAdapter<ContactItemInterface> {
    private int resource;
    private boolean inSearchMode = false;

    /**
     * The list is sorted in place by pinyin, so the caller's list and the rows keep the same
     * positions.
     */
    public CityAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
        Collections.sort(items, new ContactItemComparator());
    }

    /**
     * In search mode the letter headers are left out.
     */
    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        TextView tvLetter = convertView.findViewById(R.id.tv_letter);
        TextView tvName = convertView.findViewById(R.id.tv_city_name);

        ContactItemInterface item = getItem(position);
        tvName.setText(item.getDisplayInfo());

        // A header shows above the first city of each letter.
        String letter = getIndexLetter(item);
        if (!inSearchMode && (position == 0 || !letter.equals(getIndexLetter(getItem(position - 1))))) {
            tvLetter.setText(letter);
            tvLetter.setVisibility(View.VISIBLE);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        return convertView;
    }

    private String getIndexLetter(ContactItemInterface item) {
        String index = item.getItemForIndex();
        return TextUtils.isEmpty(index) ? "" : index.substring(0, 1).toUpperCase();
    }
}
