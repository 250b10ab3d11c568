package com.midevio.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

/**
 * This is a ListAdapter class for binding data to ListView
 * 
 * 
 */
public class CareerNewsListAdapter extends ArrayAdapter<CareerNewsBean> {
	private LayoutInflater layoutInflater;
	private ArrayList<CareerNewsBean> careerNewsList;
	private Context context;
	private int resId = 0;

	/**
	 * ArrayAdapter's own storage stays empty. Rows come from careerNewsList through the overridden
	 * getCount and getItem.
	 */
	public CareerNewsListAdapter(Context context, int id) {
		super(context, 0);
		this.resId = id;
		this.context = context;
		careerNewsList = new ArrayList<CareerNewsBean>();
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	private class CareernewsViewHolder {
		public TextView mNewsTitleText;
		public TextView mNewsDateText;
		public ImageView mNewsFevoriteIcon;
	}

	/**
	 * This interface is used to turn ON Favorite icon flag for already present
	 * favorites.
	 * 
	 * @param careerNewsList
	 *            - List of career news.
	 * @return ArrayList<CareerNewsBean> - List of career news.
	 */
	private ArrayList<CareerNewsBean> setCareerNewaFavoriteFlagON(
			ArrayList<CareerNewsBean> careerNewsList) {
		if (careerNewsList == null || careerNewsList.isEmpty()) {
			return careerNewsList;
		}

		// The stored favorites are read once per call, on the calling thread.
		ArrayList<CareerNewsBean> favNewsList = MidevioContentProvider
				.getFavoriteCareernewsList(getContext());
		for (int index = 0; index < careerNewsList.size(); index++) {

			careerNewsList.get(index).setFavoriteFlagOn(false);
			if (favNewsList != null && (!favNewsList.isEmpty())) {

				for (int index2 = 0; index2 < favNewsList.size(); index2++) {
					if (careerNewsList.get(index).getCareerNewsTitle()
							.equals(favNewsList.get(index2).getCareerNewsTitle())) {
						careerNewsList.get(index).setFavoriteFlagOn(true);
						break;
					}
				}
			}
		}

		return careerNewsList;
	}

	/**
	 * This interface is used to handle Favorite Icon click on Career news list.
	 * 
	 * @param context
	 *            - Context.
	 * @param imageView
	 *            - View which represents Favorite Icon.
	 * @return CareerNewsBean - the item tagged on the icon, or null.
	 */
	public static CareerNewsBean handleCareerNewsFavoriteIconClick(
			Context context, ImageView imageView) {

		CareerNewsBean item = null;
		if (imageView != null) {

			item = (CareerNewsBean) imageView.getTag();
			if (item != null) {
				if (item.isFavoriteFlagOn()) {
					MidevioContentProvider.deleteCareernews(context,
							item.getCareerNewsURL());
					imageView
							.setBackgroundResource(R.drawable.favicon_off);
					item.setFavoriteFlagOn(false);
				} else {
					MidevioContentProvider.insertIntoCareerNewsTable(context,
							item);
					imageView
							.setBackgroundResource(R.drawable.favicon_on);

					item.setFavoriteFlagOn(true);
				}
				imageView.setTag(item);
			}

		}
		return item;
	}

	/**
	 * This method adds the data to ListView adapter.
	 * 
	 * @param list
	 *            - List<CareerNewsBean>.
	 */
	public void addListToCareerNewsList(ArrayList<CareerNewsBean> list) {
		if (list == null) {
			return;
		}

		// Favorite flags are set on the incoming beans before they are appended.
		careerNewsList.addAll(setCareerNewaFavoriteFlagON(list));

	}

	/**
	 * This interface clears List contents.
	 */
	public void clearList() {
		if (careerNewsList == null || careerNewsList.isEmpty()) {
			return;

		}
		careerNewsList.clear();
	}

	/**
	 * This interface gives the List which is added to ListView.
	 * 
	 * @return List<CareerNewsBean>.
	 */
	public ArrayList<CareerNewsBean> getCareerNewsList() {
		// Returns the live list, not a copy.
		return careerNewsList;
	}

	@Override
	public int getCount() {
		return careerNewsList.size();

	}

	@Override
	public CareerNewsBean getItem(int position) {
		return careerNewsList.get(position);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CareernewsViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(resId, parent, false);
			viewHolder = new CareernewsViewHolder();
			try {

				viewHolder.mNewsFevoriteIcon = (ImageView) convertView
						.findViewById(R.id.favIcon);
				viewHolder.mNewsTitleText = (TextView) convertView
						.findViewById(R.id.title);
				viewHolder.mNewsDateText = (TextView) convertView
						.findViewById(R.id.detail);

				convertView.setTag(viewHolder);
			} catch (ClassCastException exception) {
				throw exception;
			}
		} else {
			viewHolder = (CareernewsViewHolder) convertView.getTag();

		}
		if (careerNewsList.size() >= position) {
			CareerNewsBean listItem = careerNewsList.get(position);
			listItem = careerNewsList.get(position);

			if (listItem != null) {
				// Bind news title and news date
				viewHolder.mNewsTitleText.setText(listItem.getCareerNewsTitle());
				// If building or formatting the date throws, a log line is written and the row
				// shows no date.
				try {
					viewHolder.mNewsDateText
							.setText(Utils.getAgeOfDate(
									new Date(listItem.getCareerNewsDate()),
									context));
				} catch (Exception e) {
					viewHolder.mNewsDateText.setText("");
					Log.e("Date", listItem.getCareerNewsDate());
				}

				// Check Favorite Flag
				if (viewHolder.mNewsFevoriteIcon != null) {
					if (listItem.isFavoriteFlagOn()) {
						viewHolder.mNewsFevoriteIcon
								.setBackgroundResource(R.drawable.favicon_on);
						listItem.setFavoriteFlagOn(true);
					} else {
						viewHolder.mNewsFevoriteIcon
								.setBackgroundResource(R.drawable.favicon_off);
						listItem.setFavoriteFlagOn(false);
					}
					// The tag holds the bean bound to this row, and the listener is replaced on
					// every bind. A click therefore toggles the current item even after the view
					// is recycled.
					viewHolder.mNewsFevoriteIcon.setTag(listItem);
					final ImageView image = viewHolder.mNewsFevoriteIcon;
					viewHolder.mNewsFevoriteIcon
							.setOnClickListener(new ImageView.OnClickListener() {

								@Override
								public void onClick(View v) {
									handleCareerNewsFavoriteIconClick(
											getContext(), image);
								}
							});
				}
			}
		}
		return convertView;
	}

	/**
	 * This interface clears existing list and adds new list to List.
	 * 
	 * @param list
	 *            - List<CareerNewsBean>.
	 */
	public void setNewList(ArrayList<CareerNewsBean> list) {
		if (list == null) {
			return;

		}

		// The beans are copied into the adapter's own list. A null list leaves the current
		// contents unchanged.
		careerNewsList.clear();
		careerNewsList.addAll(setCareerNewaFavoriteFlagON(list));
	}
}
