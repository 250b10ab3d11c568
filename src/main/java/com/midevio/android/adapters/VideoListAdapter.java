/*
 * Supplies list rows for video items. The adapter keeps a reference to the list passed to its
 * constructor, and getCount, getItem and getView all read that same list, so the add, merge, clear
 * and replace methods change what it reports. getView inflates video_list_element only when no
 * recycled row is offered, caches the row's title, date and thumbnail views in a holder stored as
 * the row's tag, then fills them from the item at that position. The date text comes from
 * Utils.getAgeOfDate applied to the item's posting date.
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
import com.midevio.android.beans.YouTubeVideoBean;
import com.midevio.android.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoListAdapter extends ArrayAdapter<YouTubeVideoBean>  
{
	public Date pastDate,currentDate;
	private List<YouTubeVideoBean> youTubeListItems;
	private Context context;
	public Calendar currentCalendar,pastCalendar;
	
	/**
	 * Caches the three child views of one row so a recycled row skips the findViewById lookups.
	 */
	class YouTubeItemHolder{
		ImageView videoImageView;
		TextView headerTextView;
		TextView dateTextView;
	}
	
	public VideoListAdapter(Context context, int textViewId, List<YouTubeVideoBean> youTubeListItems){
		super(context, textViewId, youTubeListItems);
		this.context=context;
		this.youTubeListItems=youTubeListItems;
		this.context=context;
		
        // Snapshot taken once at construction; currentCalendar is set to that same instant, while
        // pastCalendar starts at whatever time Calendar.getInstance() returns.
        currentDate = new Date();
        currentCalendar = Calendar.getInstance();   // creates calendar
        currentCalendar.setTime(currentDate);
        pastCalendar=Calendar.getInstance();
        
	}
	
	/**
	 * Appends to the end of the shared list; a null bean is ignored and duplicates are kept.
	 */
	public void addfavoriteToFavoriteList (YouTubeVideoBean bean){
		if (bean != null){
			youTubeListItems.add(bean);
		}
	}
	
	/**
	 * The guard only skips a null list; clearing an empty list would change nothing anyway.
	 */
	public void clearList(){
		if (youTubeListItems != null && !youTubeListItems.isEmpty())
			youTubeListItems.clear();
	}
	
	@Override
	public int getCount() {
		// Counts the adapter's own list, so a null list passed to the constructor makes this
		// throw.
		return youTubeListItems.size();
	}

	@Override
	public YouTubeVideoBean getItem(int position) {
		// An out-of-range position throws from List.get rather than returning null.
		return youTubeListItems.get(position);
	}
	
	/**
	 * Returns the live list rather than a copy, so a caller's changes show up in the adapter.
	 */
	public List<YouTubeVideoBean> getJobList(){
		return youTubeListItems;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		// This holder is replaced by the cached one on the recycled path and is kept only when a
		// row is inflated.
		YouTubeItemHolder viewHolder = new YouTubeItemHolder();
		View view = null;
		if(convertView==null ){
			LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view =inflater.inflate(R.layout.video_list_element, null);

			viewHolder.videoImageView = (ImageView) view.findViewById(R.id.videoThumbImage);
			viewHolder.headerTextView = (TextView)view.findViewById(R.id.video_title);
			viewHolder.dateTextView = (TextView)view.findViewById(R.id.video_date);
			view.setTag(viewHolder);

		}else{
			view=convertView;
			// Relies on every recycled row having been tagged with a YouTubeItemHolder on the
			// inflate path above.
			viewHolder = (YouTubeItemHolder) view.getTag();
		}

		
		if (youTubeListItems != null){
			YouTubeVideoBean  youtubeItem =  youTubeListItems.get(position); 
			if (youtubeItem != null) {
				if (viewHolder.headerTextView != null){
					viewHolder.headerTextView.setText(youtubeItem.getVideoTitle());
				}
				
				if (viewHolder.dateTextView != null){
					try {
						// Any exception from building the Date or from getAgeOfDate leaves empty
						// text, so a recycled row never keeps the previous item's date.
						String dateStr = Utils.getAgeOfDate(new Date(youtubeItem.getPostingDate()),context);
						viewHolder.dateTextView.setText(dateStr);
					}catch (Exception e){
						viewHolder.dateTextView.setText("");
					}
				}
				
				if (viewHolder.videoImageView != null){
					viewHolder.videoImageView.setImageBitmap(youtubeItem.getThumbImage());
					// The image view carries the bean itself as its tag, separate from the holder
					// stored on the row view.
					viewHolder.videoImageView.setTag(youtubeItem);
				}
			}
		}
		
		return view;
	}
	
	/**
	 * Appends every element in order; a null list is ignored and items already present are added
	 * again.
	 */
	public void mergeListToFavoriteList (ArrayList<YouTubeVideoBean> datalist){
		if (datalist != null){
			youTubeListItems.addAll(datalist);
		}
	}
	
	/**
	 * Clears before adding so the contents end up equal to datalist; a null argument leaves the
	 * current contents untouched.
	 */
	public void setNewList(ArrayList<YouTubeVideoBean> datalist){
		if (datalist != null){
			youTubeListItems.clear();
			youTubeListItems.addAll(datalist);
		}
	}

}
