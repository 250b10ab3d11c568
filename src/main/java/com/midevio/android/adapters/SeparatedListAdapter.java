/*
 * Combines several adapters into one list, placing a header row before each adapter's items.
 * Sections keep insertion order in a LinkedHashMap keyed by title, and every position lookup walks
 * the sections, subtracting each section's item count plus one for its header. Headers get view
 * type 0 and are disabled, while each section's own view types are shifted past those of earlier
 * sections. An observer registered on every section turns that section's changes into this
 * adapter's notifyDataSetChanged.
 */
package com.midevio.android.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeparatedListAdapter extends BaseAdapter {

    /**
     * Titles must be unique. A repeated title replaces the earlier adapter in the map while the
     * header adapter gains a second entry, so header indexes no longer line up with sections.
     */
    public final Map<String, Adapter> sectionItemList = new LinkedHashMap<String, Adapter>();
    /**
     * The Adapter that handles the headers of this SeparatedListAdapter
     */
    public final ArrayAdapter<String> sectionHeadersAdapter;
    public static final int TYPE_SECTION_HEADER = 0;

    public SeparatedListAdapter(final Context context, final int resId) {
        super();
        sectionHeadersAdapter = new ArrayAdapter<String>(context, resId);
    }

    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public void addSection(final String section, final Adapter sectionAdapter) {
        sectionHeadersAdapter.add(section);
        sectionItemList.put(section, sectionAdapter);
        sectionAdapter.registerDataSetObserver(mDataSetObserver);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public void clear() {
        // The sections let go of the observer, so that they can be added again.
        for (final Adapter adapter : sectionItemList.values()) {
            adapter.unregisterDataSetObserver(mDataSetObserver);
        }
        sectionHeadersAdapter.clear();
        sectionItemList.clear();
        notifyDataSetChanged();
        // Both notices are sent so attached list views refresh and also drop their cached rows.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {

        int total = 0;
        for (final Adapter adapter : sectionItemList.values()) {
            // One extra row per section for its header. Example: sections of 3 and 2 items give 7
            // rows.
            total += adapter.getCount() + 1;
        }
        return total;
    }

    /**
     * Example: with sections A of 3 items and B of 2 items, position 0 gives "A", 2 gives A's item
     * 1, 4 gives "B", 6 gives B's item 1, and 7 gives null.
     */
    @Override
    public Object getItem(int position) {
        for (final Object section : sectionItemList.keySet()) {
            final Adapter adapter = sectionItemList.get(section);
            final int size = adapter.getCount() + 1;
            if (position == 0) {
                return section;
            }
            if (position < size) {
                return adapter.getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Starts at 1 because 0 is reserved for headers. Example: if A has one view type and B has
        // two, A's items map to 1 and B's items to 2 or 3.
        int type = 1;
        for (final Object section : sectionItemList.keySet()) {
            final Adapter adapter = sectionItemList.get(section);
            final int size = adapter.getCount() + 1;

            if (position == 0) {
                return TYPE_SECTION_HEADER;
            }
            if (position < size) {
                return type + adapter.getItemViewType(position - 1);
            }
            position -= size;
            type += adapter.getViewTypeCount();
        }
        // Only reached for a position past the last row.
        return -1;
    }

    @Override
    public View getView(int position, final View convertView, final ViewGroup parent) {

        int sectionnum = 0;

        for (final Object section : sectionItemList.keySet()) {
            final Adapter adapter = sectionItemList.get(section);
            final int size = adapter.getCount() + 1;
            if (position == 0) {
                // sectionnum counts sections walked so far, which matches the header adapter's
                // order because addSection fills both together.
                return sectionHeadersAdapter.getView(sectionnum, convertView, parent);
            }
            if (position < size) {
                // convertView is passed through unchanged, so the shifted view types are what keep
                // each section from receiving another section's or a header's recycled row.
                return adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
            sectionnum++;
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // The 1 covers the shared header type.
        int total = 1;
        for (final Adapter adapter : sectionItemList.values()) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Header rows cannot be clicked or selected, which matches areAllItemsEnabled returning
        // false.
        return (getItemViewType(position) != TYPE_SECTION_HEADER);
    }
}
