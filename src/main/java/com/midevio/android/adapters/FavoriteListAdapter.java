/*
 * Binds a caller-supplied list of saved items to rows of one fixed layout, each with a title, a
 * detail line and an image. The type string given to the constructor chooses how every item is
 * read: as a JobSearchResultBean (title and address) or as a CareerNewsBean (title and the age of
 * its date). The adapter keeps the very list object it was given. The add, merge, clear and
 * replace methods change that list in place, so the caller's list and the adapter's data stay one
 * object, and none of these methods notifies observers.
 */
package com.midevio.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FavoriteListAdapter extends ArrayAdapter<Object> {

    private Context context;
    private List<Object> favoriteListItems;
    /**
     * Compared after trimming, so surrounding spaces still match; null or any other value leaves
     * rows unbound.
     */
    private String callingFavoriteType;

    class FavoriteItemHolder {

        TextView headerTextView;
        TextView detailTextView;
        ImageView imageView;
    }

    public FavoriteListAdapter(Context context, int resId, List<Object> favoriteListItems,
                                final String favoriteType) {
        super(context, resId, favoriteListItems);
        this.context = context;
        this.favoriteListItems = favoriteListItems;
        this.callingFavoriteType = favoriteType;
    }

    /**
     * Null beans are skipped. The caller must still notify the list view before the new row
     * appears.
     */
    public void addfavoriteToFavoriteList(final Object favoriteBean) {
        if (favoriteBean != null) {
            favoriteListItems.add(favoriteBean);
        }
    }

    public void clearList() {
        if (favoriteListItems != null && !favoriteListItems.isEmpty()) {
            favoriteListItems.clear();
        }
    }

    @Override
    public int getCount() {
        // Reads the shared list directly, so a null list given to the constructor makes this
        // throw.
        return favoriteListItems.size();
    }

    @Override
    public Object getItem(final int index) {
        return favoriteListItems.get(index);
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the adapter shows.
     */
    public List<Object> getJobList() {
        return favoriteListItems;
    }

    @Override
    public View getView(final int index, View view, final ViewGroup viewGroup) {

        // This fresh holder is only kept for a newly inflated row; a recycled row swaps in the
        // holder stored in its tag.
        FavoriteItemHolder holder = new FavoriteItemHolder();
        if (view == null) {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.favorite_list_item, null);
            holder.headerTextView = (TextView) view.findViewById(R.id.favorite_job_title);
            holder.detailTextView = (TextView) view.findViewById(R.id.favorite_job_detail);
            holder.imageView = (ImageView) view.findViewById(R.id.favorite_item_image_view);
            view.setTag(holder);
        } else {
            holder = (FavoriteItemHolder) view.getTag();
        }

        // In this branch every item must be a JobSearchResultBean; any other type fails the cast
        // below with a ClassCastException.
        if (callingFavoriteType != null
                && callingFavoriteType.trim().equals("favorite_adapter_job")) {
            if (favoriteListItems != null) {
                final JobSearchResultBean favoritemItem = (JobSearchResultBean) favoriteListItems
                        .get(index);

                if (favoritemItem != null) {

                    if (holder.headerTextView != null) {
                        holder.headerTextView.setText(favoritemItem.getJobTitle());
                    }
                    if (holder.detailTextView != null) {
                        holder.detailTextView.setText(favoritemItem.getJobAddress());
                    }
                    if (holder.imageView != null) {
                        // Tagging the image with the bean follows the same convention that
                        // JobListAdaptor.handleJobFavoriteIconClick reads back from an icon.
                        holder.imageView.setTag(favoritemItem);
                    }
                }
            }
        } else if (callingFavoriteType != null
                && callingFavoriteType.trim().equals("favorite_adapter_career_news")) {
            if (favoriteListItems != null) {
                final CareerNewsBean newsItem = (CareerNewsBean) favoriteListItems.get(index);

                if (newsItem != null) {

                    if (holder.headerTextView != null) {
                        holder.headerTextView.setText(newsItem.getCareerNewsTitle());
                    }
                    if (holder.detailTextView != null) {
                        // The stored news date is wrapped in a Date, and Utils.getAgeOfDate
                        // renders it as text using the adapter's context.
                        holder.detailTextView.setText(Utils.getAgeOfDate(new Date(newsItem
                                .getCareerNewsDate()), context));
                    }
                    if (holder.imageView != null) {
                        holder.imageView.setTag(newsItem);
                    }
                }
            }
        }
        return view;
    }

    /**
     * Appends after the existing items with no check for repeats, so merging the same bean twice
     * shows it twice.
     */
    public void mergeListToFavoriteList(final ArrayList<Object> favoriteList) {
        if (favoriteList != null) {
            favoriteListItems.addAll(favoriteList);
        }
    }

    /**
     * A null argument leaves the list unchanged, and an empty one clears it. Passing the adapter's
     * own list would empty it, because it is cleared before the copy.
     */
    public void setNewList(final ArrayList<Object> favoriteList) {
        if (favoriteList != null) {
            favoriteListItems.clear();
            favoriteListItems.addAll(favoriteList);
        }
    }

}
