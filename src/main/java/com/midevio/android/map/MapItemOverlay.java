package com.midevio.android.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.activities.BranchLocationActivity;
import com.midevio.android.activities.BranchLocationDetailActivity;
import com.midevio.android.activities.JobDetailActivity;
import com.midevio.android.activities.JobSearchResultActvity;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * This class is used to show custom balloon in the map overlays which showns
 * whenever user clicks on it.
 * 
 */
public class MapItemOverlay extends ItemizedOverlay<OverlayItem> {

    /** Overlay items shown on the map */
    private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

    /** Map view showing the overlay items */
    private MapView mMapView;

    /** Context */
    private Context context;

    /** Class name of the calling activity */
    private String CallingActivity;

    /**
     * This method is the constructor or initialize and create the class objects
     * to start with
     * 
     * @param defaultMarker
     * @param mapView
     * @param context
     * @param mCallingActivity
     */
    public MapItemOverlay(Context context, MapView mapView,
            Drawable defaultMarker,String mCallingActivity) {
        // boundCenterBottom makes the bottom centre of the marker sit on each item's point.
        super(boundCenterBottom(defaultMarker));

        this.mMapView = mapView;
        this.context = context;
        // Must not be null. It is trimmed and compared with activity class names on every add and
        // tap.
        this.CallingActivity = mCallingActivity;

    }

    /**
     * This method is used to add a overlays to the items.
     * 
     * @param overlay
     */
    public void addOverlay(OverlayItem overlay) {
        // Each add recentres the map on the first item, not the one just added.
        mOverlays.add(overlay);

        // move the map view to the first location
        mMapView.getController().animateTo(mOverlays.get(0).getPoint());
        // populate must follow every add so ItemizedOverlay re-reads size() and createItem before
        // any tap is handled.
        populate();

        // On the two detail screens, the balloon for item 0 opens on every add.
        if (CallingActivity.trim().equals(
                BranchLocationDetailActivity.class.getName())
                || (CallingActivity.trim().equals(JobDetailActivity.class
                        .getName()))) {
            onTap(0);
        }
    }

    /*
     * Returns the overlay item at the given index
     */
    @Override
    protected OverlayItem createItem(int i) {
        return mOverlays.get(i);
    }

    /*
     * This method is used to identify the keypress and, currently doing the
     * default steps
     * 
     * @see com.google.android.maps.ItemizedOverlay#onKeyDown(int,
     * android.view.KeyEvent, com.google.android.maps.MapView)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event, MapView mapView) {

        return super.onKeyDown(keyCode, event, mapView);
    }

    /*
     * Shows the balloon for the tapped item and moves the map to it.
     * 
     * @see com.google.android.maps.ItemizedOverlay#onTap(int)
     */
    @Override
    protected boolean onTap(final int index) {

        // A fresh balloon view is inflated for every tap, with no parent.
        View myView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.job_search_map_balloon_screen, null);

        TextView title = (TextView) myView.findViewById(R.id.baloon_txt_title);
        title.setText(mOverlays.get(index).getTitle());
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Title tap: job search results open job detail, the branch list opens branch
                // detail, and other screens just close the balloon.
                if (CallingActivity.trim().equals(
                        JobSearchResultActvity.class.getName())) {// Case for
                                                                  // Job Detail
                                                                  // Screen
                    Intent intent = new Intent(context, JobDetailActivity.class);
                    // The snippet carries the id, so overlay items must be built with it there.
                    intent.putExtra("JOB_ID", mOverlays.get(index)
                            .getSnippet()); // It contains the jobId which want
                                            // to show in job detail screen
                    context.startActivity(intent);

                } else if (CallingActivity.trim().equals(
                        BranchLocationActivity.class.getName())) {// Case for
                                                                  // Branch
                                                                  // Detail
                                                                  // Screen
                    Intent intent = new Intent(context,
                            BranchLocationDetailActivity.class);
                    intent.putExtra("branchId", mOverlays.get(index)
                            .getSnippet());
                    context.startActivity(intent);
                } else {// By default it removes all the views and shows nothing
                        // to the users
                    mMapView.removeAllViews();
                }
            }
        });

        ImageView image = (ImageView) myView.findViewById(R.id.baloon_chevron);

        // Detail screens hide the chevron and centre the title.
        if (CallingActivity.trim().equals(
                BranchLocationDetailActivity.class.getName())
                || (CallingActivity.trim().equals(JobDetailActivity.class
                        .getName()))) {

            image.setVisibility(View.GONE);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Same routing and extra keys as the title listener.
                if (CallingActivity.trim().equals(
                        JobSearchResultActvity.class.getName())) {// Case for
                                                                  // Job Detail
                                                                  // Screen
                    intent = new Intent(context, JobDetailActivity.class);
                    intent.putExtra("JOB_ID", mOverlays.get(index)
                            .getSnippet());// It contains the jobId which want
                                           // to show in job detail screen
                } else if (CallingActivity.trim().equals(
                        BranchLocationActivity.class.getName())) {// Case for
                                                                  // Branch
                                                                  // Detail
                                                                  // Screen
                    intent = new Intent(context,
                            BranchLocationDetailActivity.class);
                    intent.putExtra("branchId", mOverlays.get(index)
                            .getSnippet());
                }
                context.startActivity(intent);

            }
        });
        // Clears any earlier balloon so at most one is shown.
        mMapView.removeAllViewsInLayout();
        myView.setVisibility(View.VISIBLE);
        // Size is the marker drawable's intrinsic size plus 100 wide and 10 high, e.g. a 40x50
        // drawable gives 140x60. The bottom centre is anchored at the item's point.
        mMapView.addView(
                myView,
                new MapView.LayoutParams(context.getResources().getDrawable(
                        R.drawable.map_result_new).getIntrinsicWidth() + 100,
                        context.getResources().getDrawable(
                                R.drawable.map_result_new)
                                .getIntrinsicHeight() + 10, mOverlays
                                .get(index).getPoint(),
                        MapView.LayoutParams.BOTTOM_CENTER));

        // Always be enabled
        mMapView.setEnabled(true);

        mMapView.getController().animateTo(mOverlays.get(index).getPoint());
        // Returning true consumes the tap.
        return true;
    }

    /*
     * This method is used to handle the user inputs or bounds within the
     * overlay
     * 
     * @see com.google.android.maps.ItemizedOverlay#onTouchEvent(
     * android.view.MotionEvent, com.google.android.maps.MapView)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {

        // when the user touches the map the shown balloon views are removed
        mMapView.removeAllViewsInLayout();
        // Default handling still runs, so a touch on another marker can open its balloon after
        // this one closes.
        return super.onTouchEvent(event, mapView);
    }

    /*
     * returns the size of the overlays
     */
    @Override
    public int size() {
        // ItemizedOverlay reads this during populate to call createItem for each index.
        return mOverlays.size();
    }
}
