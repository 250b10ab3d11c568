/*
 * Shows job search results with a title, an address and a favourite icon, and keeps each result's
 * favourite flag in step with the favourites stored through MidevioContentProvider. Incoming lists
 * pass through setJobFavoriteFlagON, which marks every job whose id matches a stored favourite,
 * before they join the internal list. Each bound row tags its icon with its bean. Tapping the icon
 * runs handleJobFavoriteIconClick, which reads that tag, inserts or deletes the stored favourite,
 * swaps the drawable and flips the flag on the same bean object, so the next bind shows the new
 * state.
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
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.providers.MidevioContentProvider;

import java.util.ArrayList;

public class JobListAdaptor extends ArrayAdapter<JobSearchResultBean> {

	/**
	 * Created in the constructor and never reassigned; getCount and getItem read it instead of the
	 * superclass's storage.
	 */
	private ArrayList<JobSearchResultBean> jobList;
	private LayoutInflater layoutInflater;
	private int resId = 0;

	/*
	 * Constructor
	 */
	public JobListAdaptor(final Context context, final int textViewResId) {
		// The superclass gets 0 and no items, because getView inflates resId itself.
		super(context, 0);
		resId = textViewResId;
		jobList = new ArrayList<JobSearchResultBean>();
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Works only from the icon's tag, so it accepts any ImageView tagged with a
	 * JobSearchResultBean. It returns the updated bean, or null when the icon or its tag is null.
	 * Example: for a bean whose flag is on, the stored favourite is deleted by job id, the icon
	 * becomes favicon_off and the flag becomes false.
	 */
	public static JobSearchResultBean handleJobFavoriteIconClick(final Context context, final ImageView favIcon) {
		JobSearchResultBean jobSearchResultBean = null;
		if (favIcon != null) {
			jobSearchResultBean = (JobSearchResultBean) favIcon.getTag();
			if (jobSearchResultBean != null) {
				if (jobSearchResultBean.isFavoriteFlagOn()) {
					MidevioContentProvider.deleteFavoriteJob(context, jobSearchResultBean.getJobID());
					favIcon.setBackgroundResource(R.drawable.favicon_off);
					jobSearchResultBean.setFavoriteFlagOn(false);
				} else {
					MidevioContentProvider.insertIntoFavoriteJobTable(context, jobSearchResultBean);
					favIcon.setBackgroundResource(R.drawable.favicon_on);
					jobSearchResultBean.setFavoriteFlagOn(true);
				}
				favIcon.setTag(jobSearchResultBean);
			}
		}
		return jobSearchResultBean;
	}

	/**
	 * Loads the stored favourites once per call, then checks each incoming job against them and
	 * changes the given list in place. A null or empty list comes back untouched. Ids are compared
	 * with equals, so an incoming job with a null id throws. Example: incoming ids A, B and C with
	 * stored favourite B give the flags false, true and false.
	 */
	private ArrayList<JobSearchResultBean> setJobFavoriteFlagON(final ArrayList<JobSearchResultBean> jobSearchResultBeanList) {
		if (jobSearchResultBeanList != null && !jobSearchResultBeanList.isEmpty()) {

			final ArrayList<JobSearchResultBean> favoriteJobList = MidevioContentProvider.getFavoriteJobList(getContext());

			for (int listCount = 0; listCount < jobSearchResultBeanList.size(); listCount++) {

				// Reset first, so a flag left true from an earlier pass is cleared when the job is
				// no longer stored.
				jobSearchResultBeanList.get(listCount).setFavoriteFlagOn(false);

				if (favoriteJobList != null && !favoriteJobList.isEmpty()) {
					for (int favoriteJobCount = 0; favoriteJobCount < favoriteJobList.size(); favoriteJobCount++) {

						if (jobSearchResultBeanList.get(listCount).getJobID()
								.equals(favoriteJobList.get(favoriteJobCount).getJobID())) {

							jobSearchResultBeanList.get(listCount).setFavoriteFlagOn(true);
							// Stops at the first match; a single matching favourite is enough.
							break;
						}
					}
				}
			}
		}
		return jobSearchResultBeanList;
	}

	public void addListToJobList(final ArrayList<JobSearchResultBean> jobSearchResultList) {
		if (jobSearchResultList != null) {
			// Flags are computed when jobs are added. Later changes to stored favourites are not
			// seen until the list is set again.
			jobList.addAll(setJobFavoriteFlagON(jobSearchResultList));
		}
	}

	public void clearList() {
		if (jobList != null && !jobList.isEmpty()) {
			jobList.clear();
		}
	}

	@Override
	public int getCount() {
		return jobList.size();
	}

	@Override
	public JobSearchResultBean getItem(final int index) {
		return jobList.get(index);
	}

	/**
	 * Returns the live list; retriveJobList gives a separate copy.
	 */
	public ArrayList<JobSearchResultBean> getJobList() {
		return jobList;
	}

	@Override
	public View getView(final int index, View view, final ViewGroup viewGroup) {

		JobSearchViewHolder viewHolder;
		if (view == null) {
			view = layoutInflater.inflate(resId, viewGroup, false);
			viewHolder = new JobSearchViewHolder();
			try {
				viewHolder.mJobFevoriteIcon = (ImageView) view.findViewById(R.id.favIcon);
				viewHolder.mJobTitleText = (TextView) view.findViewById(R.id.title);
				viewHolder.mAddressText = (TextView) view.findViewById(R.id.detail);
				view.setTag(viewHolder);
			} catch (final ClassCastException cce) {
				throw cce;
			}
		} else {
			viewHolder = (JobSearchViewHolder) view.getTag();
		}
		/*
		 * data setted.
		 */
		if (jobList.size() >= index) {

			final JobSearchResultBean jobSearchResultBean = jobList.get(index);

			if (jobSearchResultBean != null) {

				viewHolder.mJobTitleText.setText(jobSearchResultBean.getJobTitle());
				viewHolder.mAddressText.setText(jobSearchResultBean.getJobAddress());

				if (jobSearchResultBean.isFavoriteFlagOn()) {
					viewHolder.mJobFevoriteIcon.setBackgroundResource(R.drawable.favicon_on);
					jobSearchResultBean.setFavoriteFlagOn(true);
				} else {
					viewHolder.mJobFevoriteIcon.setBackgroundResource(R.drawable.favicon_off);
					jobSearchResultBean.setFavoriteFlagOn(false);
				}
				viewHolder.mJobFevoriteIcon.setTag(jobSearchResultBean);

				// Copied into a final local so the anonymous listener can capture it. Because the
				// listener is replaced on every bind, a recycled icon acts on the bean just set in
				// its tag.
				final ImageView favIcon = viewHolder.mJobFevoriteIcon;

				viewHolder.mJobFevoriteIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View arg0) {
						handleJobFavoriteIconClick(getContext(), favIcon);
					}
				});
			}
		}
		return view;
	}

	public void removeAtLocation(final int index) {
		if (jobList != null && !jobList.isEmpty()) {
			jobList.remove(index);
		}
	}

	/**
	 * Builds a new list holding the same bean objects, so flag changes on a bean still show in the
	 * adapter.
	 */
	public ArrayList<JobSearchResultBean> retriveJobList() {

		final ArrayList<JobSearchResultBean> retriveJobList = new ArrayList<JobSearchResultBean>();
		retriveJobList.addAll(jobList);
		return retriveJobList;
	}

	/**
	 * Null beans are skipped; location may range from 0 to size.
	 */
	public void setJobAtLocation(final JobSearchResultBean jobSearchResultBean, final int location) {

		if (jobSearchResultBean != null) {
			jobList.add(location, jobSearchResultBean);
		}
	}

	/**
	 * Favourite flags are recomputed for the new jobs. Passing the adapter's own list would empty
	 * it, because it is cleared before the copy.
	 */
	public void setNewList(final ArrayList<JobSearchResultBean> jobSearchResultBeanList) {
		if (jobSearchResultBeanList != null) {
			jobList.clear();
			jobList.addAll(setJobFavoriteFlagON(jobSearchResultBeanList));
		}
	}

	private class JobSearchViewHolder {

		public TextView mJobTitleText;
		public ImageView mJobFevoriteIcon;
		public TextView mAddressText;
	}
}
