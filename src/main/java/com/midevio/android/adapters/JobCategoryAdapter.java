/*
 * Lists job category names, each row with a black label and a right-chevron image, from a list the
 * adapter creates and owns. The list starts empty and is filled or edited through the add,
 * replace, insert and remove methods. None of these notifies observers, so callers must call
 * notifyDataSetChanged afterwards. getCount and getItem read this list rather than the
 * superclass's storage.
 */
package com.midevio.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.JobCategoryBean;

import java.util.ArrayList;

public class JobCategoryAdapter extends ArrayAdapter<JobCategoryBean> {

	/**
	 * Created in the constructor and never reassigned, so it is never null.
	 */
	private ArrayList<JobCategoryBean> categoryList;

	class CategoryHolder {

		TextView textView;
		ImageView imageView;
	}

	public JobCategoryAdapter(final Context context, final int resId) {
		// The superclass receives no items; rows and counts come only from categoryList.
		super(context, resId);
		categoryList = new ArrayList<JobCategoryBean>();
	}

	// Merge the List to Job Category List
	public void addListToCategoryList(final ArrayList<JobCategoryBean> categoryList) {
		if (categoryList != null) {
			this.categoryList.addAll(categoryList);
		}
	}

	public void clearList() {
		if (categoryList != null && !categoryList.isEmpty()) {
			categoryList.clear();
		}
	}

	@Override
	public int getCount() {
		return categoryList.size();
	}

	@Override
	public JobCategoryBean getItem(final int index) {
		return categoryList.get(index);
	}

	/**
	 * Returns the live list, so edits through it change the adapter's contents.
	 */
	public ArrayList<JobCategoryBean> getJobList() {
		return categoryList;
	}

	@Override
	public View getView(final int index, View view, final ViewGroup viewGroup) {

		CategoryHolder holder = new CategoryHolder();
		if (view == null) {
			final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Rows always use job_search_category_list_item, whatever resource id was passed to
			// the constructor.
			view = inflater.inflate(R.layout.job_search_category_list_item, null);
			holder.textView = (TextView) view.findViewById(R.id.job_search_category_item_text_view);
			holder.imageView = (ImageView) view.findViewById(R.id.job_search_category_item_image_view);
			view.setTag(holder);
		} else {
			holder = (CategoryHolder) view.getTag();
		}

		if (categoryList != null) {
			final JobCategoryBean jobCategoryBean = categoryList.get(index);
			if (jobCategoryBean != null) {
				if (holder.textView != null) {
					holder.textView.setText(jobCategoryBean.getJobCategoryName());
					// The colour is set on every bind, so recycled rows stay black.
					holder.textView.setTextColor(Color.BLACK);
				}
				if (holder.imageView != null) {
					holder.imageView.setImageResource(R.drawable.right_chevron);
				}

			}
		}
		return view;
	}

	/**
	 * Only runs on a non-empty list; an index outside 0 to size-1 still throws
	 * IndexOutOfBoundsException.
	 */
	public void removeCategoryAtLocation(final int index) {
		if (categoryList != null && !categoryList.isEmpty()) {
			categoryList.remove(index);
		}
	}

	/**
	 * Location may range from 0 to size. Unlike the other adders, this accepts null, and getView
	 * binds nothing for a null entry.
	 */
	public void setCategoryAtLocation(final JobCategoryBean jobCategoryBean, final int location) {
		if (categoryList != null) {
			categoryList.add(location, jobCategoryBean);
		}
	}

	/**
	 * A null argument is ignored. Passing the adapter's own list would empty it, because it is
	 * cleared before the copy.
	 */
	public void setNewList(final ArrayList<JobCategoryBean> categoryList) {
		if (categoryList != null) {
			this.categoryList.clear();
			this.categoryList.addAll(categoryList);
		}
	}
}
