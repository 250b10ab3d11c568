/*
 * Binds branch location entries to list rows, showing each branch's title and an address line
 * built from its parts. The adapter keeps its own list instead of ArrayAdapter's storage. Callers
 * fill that list with addBranchLocationList or replace it with setNewBranchLocationList, and
 * getCount, getItem and getView all read it. Rows are reused through a view holder kept in each
 * row's tag.
 */
package com.midevio.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.BranchLocatonDetailBean;

import java.util.ArrayList;

/**
 * This is a ListAdapter class for binding data to ListView
 * 
 * 
 */
public class BranchListAdapter extends ArrayAdapter<BranchLocatonDetailBean> {
	private LayoutInflater layoutInflater;

	private int resId = 0;

	/**
	 * Backs getCount, getItem and getView; the super constructor gets no data, so ArrayAdapter's
	 * own storage stays empty.
	 */
	private ArrayList<BranchLocatonDetailBean> mBranchLocationDetailList;

	public BranchListAdapter(Context context, int id) {
		// Resource 0 is passed up because getView inflates resId itself.
		super(context, 0);
		this.resId = id;
		mBranchLocationDetailList = new ArrayList<BranchLocatonDetailBean>();
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * This method adds the data to ListView adapter.
	 * 
	 * @param list
	 *            - List<BranchLocatonDetailBean>.
	 */
	public void addBranchLocationList(ArrayList<BranchLocatonDetailBean> list) {
		if (list == null) {
			return;
		}

		// Appends, keeping existing entries; this does not call notifyDataSetChanged, so the
		// caller must for the list to redraw.
		mBranchLocationDetailList.addAll(list);
	}

	/**
	 * This interface clears List contents.
	 */
	public void clearListAdapter() {
		if (mBranchLocationDetailList == null
				|| mBranchLocationDetailList.isEmpty()) {
			return;
		}

		mBranchLocationDetailList.clear();
	}

	/**
	 * This interface gives the List which is added to ListView.
	 * 
	 * @return List<BranchLocatonDetailBean>, or null if it is empty.
	 */
	public ArrayList<BranchLocatonDetailBean> getBranchLocationList() {
		if (mBranchLocationDetailList == null
				|| mBranchLocationDetailList.isEmpty()) {
			return null;
		}
		return mBranchLocationDetailList;
	}

	@Override
	public int getCount() {
		return mBranchLocationDetailList.size();
	}

	@Override
	public BranchLocatonDetailBean getItem(int position) {
		return mBranchLocationDetailList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BranchSearchViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with attachToRoot false so the list view attaches the row itself; the
			// holder built below is stored in the row's tag and reused when the row is recycled.
			convertView = layoutInflater.inflate(resId, parent, false);
			viewHolder = new BranchSearchViewHolder();
			try {
				viewHolder.mBranchTitle = (TextView) convertView
						.findViewById(R.id.Branch_Title);
				viewHolder.mBranchAddress = (TextView) convertView
						.findViewById(R.id.Branch_Address);
			} catch (ClassCastException exception) {
				throw exception;
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BranchSearchViewHolder) convertView.getTag();
		}
		if (mBranchLocationDetailList.size() >= position) {
			BranchLocatonDetailBean listItem = mBranchLocationDetailList
					.get(position);
			if (listItem != null) {
				// Bind branch title and address
				viewHolder.mBranchTitle.setText(listItem.getBranchTitle());

				// A part is skipped when its trimmed text ends with N/A or null, and each kept
				// part but the country is followed by a comma and space. For example, line1 "12
				// Main St", line2 "N/A", city "Springfield", province "IL", postal "null" and
				// country "USA" give "12 Main St, Springfield, IL, USA"; if the country is
				// skipped, the text ends with ", ".
				String Address = "";
				// AddressLine1
				if ((!listItem.getBranchAddressLine1().trim().endsWith("N/A"))
						&& (!listItem.getBranchAddressLine1().trim()
								.endsWith("null"))) {
					Address = Address
							+ listItem.getBranchAddressLine1().trim() + ", ";

				}

				// AddressLine2
				if ((!listItem.getBranchAddressLine2().trim().endsWith("N/A"))
						&& (!listItem.getBranchAddressLine2().trim()
								.endsWith("null"))) {
					Address = Address
							+ listItem.getBranchAddressLine2().trim() + ", ";
				}
				// City
				if ((!listItem.getBranchCity().trim().endsWith("N/A"))
						&& (!listItem.getBranchCity().trim().endsWith("null"))) {
					Address = Address + listItem.getBranchCity().trim() + ", ";

				}
				// Province or State
				if ((!listItem.getBranchProvinceOrState().trim()
						.endsWith("N/A"))
						&& (!listItem.getBranchProvinceOrState().trim()
								.endsWith("null"))) {
					Address = Address
							+ listItem.getBranchProvinceOrState().trim()
							+ ", ";

				}

				// Postal or ZIP code
				if ((!listItem.getBranchPostalOrZipCode().trim()
						.endsWith("N/A"))
						&& (!listItem.getBranchPostalOrZipCode().trim()
								.endsWith("null"))) {
					Address = Address
							+ listItem.getBranchPostalOrZipCode().trim() + ", ";

				}
				// Country
				if ((!listItem.getBranchCountry().trim().endsWith("N/A"))
						&& (!listItem.getBranchCountry().trim()
								.endsWith("null"))) {
					Address = Address + listItem.getBranchCountry().trim();

				}

				// Set on every bind of a non-null entry, so a recycled row shows this branch's
				// address rather than the previous one.
				viewHolder.mBranchAddress.setText(Address);
			}
		}

		return convertView;
	}

	/**
	 * This interface replaces the current list with the given list.
	 * 
	 * @param list
	 *            - List<BranchLocatonDetailBean>.
	 */
	public void setNewBranchLocationList(ArrayList<BranchLocatonDetailBean> list) {
		if (list == null) {
			return;
		}
		// The caller's list becomes the adapter's list itself, not a copy, so later changes
		// through either side, clearListAdapter included, affect both; a null list leaves the
		// current one in place.
		mBranchLocationDetailList = list;
	}

	// ViewHolder pattern
	private class BranchSearchViewHolder {
		public TextView mBranchTitle;
		public TextView mBranchAddress;
	}
}
