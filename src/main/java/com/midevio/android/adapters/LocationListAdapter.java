/*
 * Shows location addresses as bold rows with a tick image and lets the user tick one location at a
 * time. The selection lives in static fields of UserLocationActivity: currentLocationObject is the
 * chosen location or null, oldLocation is the last one ticked, and mUserLocationListView is the
 * list whose rows are scanned. getView shows the tick only for the bean identical to
 * currentLocationObject. Each row's click runs handleLocationSelection, which updates those fields
 * and the tick images of the rows. The adapter shares the list passed to the constructor and edits
 * it in place.
 */
package com.midevio.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.activities.UserLocationActivity;
import com.midevio.android.beans.LocationDetailBean;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends ArrayAdapter<LocationDetailBean> {

	private Context context;
	private List<LocationDetailBean> locationList;
	private LayoutInflater layoutInflater;
	/**
	 * True for result rows, whose first row the load makes the chosen location. Bind ticks the
	 * chosen location in whichever section holds it, so it does not read this flag.
	 */
	private boolean currentLocationFlag = false;

	public LocationListAdapter(final Context context, final int resId, final List<LocationDetailBean> locationList,
			final boolean currentLocationFlag) {
		super(context, 0, locationList);
		this.context = context;
		this.locationList = locationList;
		this.currentLocationFlag = currentLocationFlag;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Tapping the location already held in oldLocation toggles its tick and sets or clears
	 * currentLocationObject. Tapping another location hides the other ticks, shows its own, and
	 * makes it both current and old. Example: A is ticked and B is tapped, so the scan hides the
	 * ticks, B is ticked, and current and old become B. Tapping B again hides its tick and makes
	 * current null, while old stays B.
	 */
	public static void handleLocationSelection(final Context context, final View view) {

		if (view != null) {

			View oldLocationRow = null;
			final ImageView tickLocationImage = (ImageView) view.findViewById(R.id.tick_location);
			if (tickLocationImage != null) {

				final LocationDetailBean tappedLocation = (LocationDetailBean) tickLocationImage.getTag();
				// Cleared up front; each branch below sets it again.
				UserLocationActivity.currentLocationObject = null;
				if (UserLocationActivity.oldLocation != null && !UserLocationActivity.oldLocation.equals(tappedLocation)) {
					for (int count = 0; count < UserLocationActivity.mUserLocationListView.getCount(); count++) {
						// getChildAt returns null for an index with no child row, and such indexes
						// are skipped.
						final View rowView = UserLocationActivity.mUserLocationListView.getChildAt(count);
						if (rowView != null) {
							final ImageView imageView = (ImageView) rowView.findViewById(R.id.tick_location);
							if (imageView != null) {
								imageView.setVisibility(ImageView.INVISIBLE);
								if (UserLocationActivity.mUserLocationListView.getItemAtPosition(count) != null
										&& !UserLocationActivity.mUserLocationListView.getItemAtPosition(count).getClass().equals(String.class)) {
									if (UserLocationActivity.oldLocation
											.equals((LocationDetailBean) UserLocationActivity.mUserLocationListView
													.getItemAtPosition(count))) {
										oldLocationRow = rowView;
									}
								}
							}
						}
					}
				}
				if (UserLocationActivity.oldLocation != null && tappedLocation != null
						&& tappedLocation.equals(UserLocationActivity.oldLocation)) {
					if (tickLocationImage.getVisibility() == ImageView.VISIBLE) {
						tickLocationImage.setVisibility(ImageView.INVISIBLE);
						UserLocationActivity.currentLocationObject = null;
					} else {
						tickLocationImage.setVisibility(ImageView.VISIBLE);
						UserLocationActivity.currentLocationObject = tappedLocation;
					}
				} else {
					tickLocationImage.setVisibility(ImageView.VISIBLE);
					if (oldLocationRow != null) {
						oldLocationRow.findViewById(R.id.tick_location).setVisibility(ImageView.INVISIBLE);
					}
					UserLocationActivity.currentLocationObject = tappedLocation;
					// oldLocation changes only in this branch, so toggling the same location off
					// keeps it remembered.
					UserLocationActivity.oldLocation = tappedLocation;
				}
			}
		}
	}

	/**
	 * Null beans are skipped; the caller must notify the list view.
	 */
	public void addLocationToLocationList(final LocationDetailBean locationDetailBean) {
		if (locationDetailBean != null) {
			locationList.add(locationDetailBean);
		}
	}

	public void clearList() {
		if (locationList != null && !locationList.isEmpty()) {
			locationList.clear();
		}
	}

	@Override
	public int getCount() {
		return locationList.size();
	}

	@Override
	public LocationDetailBean getItem(final int index) {
		return locationList.get(index);
	}

	/**
	 * Returns the live shared list, so edits through it change the adapter.
	 */
	public List<LocationDetailBean> getJobList() {
		return locationList;
	}

	@Override
	public View getView(final int index, View view, final ViewGroup parent) {

		SearchViewHolder viewHolder;
		if (view == null) {
			view = layoutInflater.inflate(R.layout.search_list_item, parent, false);
			viewHolder = new SearchViewHolder();
			try {
				viewHolder.mDisplayText = (TextView) view.findViewById(R.id.single_list_item);
				viewHolder.mDisplayImage = (ImageView) view.findViewById(R.id.tick_location);

			} catch (final ClassCastException ce) {
				throw ce;
			}

			view.setTag(viewHolder);
		} else {
			viewHolder = (SearchViewHolder) view.getTag();
		}

		if (locationList.size() >= index) {

			final LocationDetailBean locationDetailBean = locationList.get(index);

			if (locationDetailBean != null) {

				viewHolder.mDisplayText.setText(locationDetailBean.getAddress());
				viewHolder.mDisplayText.setTypeface(Typeface.DEFAULT_BOLD);

				// Every path sets the tick's visibility so a recycled row never keeps a stale
				// tick. A rebound row shows the tick of the location chosen so far.
				if (locationDetailBean == UserLocationActivity.currentLocationObject) {
					viewHolder.mDisplayImage.setVisibility(ImageView.VISIBLE);
				} else {
					viewHolder.mDisplayImage.setVisibility(ImageView.INVISIBLE);
				}
				// The tag lets handleLocationSelection recover this row's bean from the tapped
				// view.
				viewHolder.mDisplayImage.setTag(locationDetailBean);
				// The listener sits on the whole row, so the view passed to the handler is the row
				// and its tick can be found inside it. Any exception is swallowed, so a failure
				// after the handler's first step leaves currentLocationObject null.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						try {
							handleLocationSelection(getContext(), v);
						} catch (final Exception e) {
						}
					}
				});
			}
		}
		return view;
	}

	public void mergeLocationToLocationList(final ArrayList<LocationDetailBean> resultBeanList) {
		if (resultBeanList != null) {
			// Appends with no check for repeats.
			locationList.addAll(resultBeanList);
		}
	}

	public void setNewList(final ArrayList<LocationDetailBean> resultBeanList) {
		if (resultBeanList != null) {
			// A null argument is ignored. Passing the adapter's own list would empty it, because
			// it is cleared before the copy.
			locationList.clear();
			locationList.addAll(resultBeanList);
		}
	}

	/**
	 * This nested class takes precedence over the public SearchViewHolder of the same package
	 * inside this adapter.
	 */
	private class SearchViewHolder {

		public TextView mDisplayText;
		public ImageView mDisplayImage;
	}

}
