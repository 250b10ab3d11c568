/*
 * Shows one branch's details. onCreate reads the branch id from the launching intent, wires the
 * title bar and the two direction links, then starts BranchLocationAsyncTask, which fetches a
 * BranchLocationDetailBean through JsonParser off the main thread. onPostExecute fills the name,
 * multi-line address, email and phone views, or shows the no-result layout, and then hides the
 * progress layout. The address string it builds is shared with the direction dialogs, which append
 * it to a maps URL for WebViewActivity. runningTask holds the one live load: onStop cancels it,
 * and onStart restarts a load whose progress layout is still visible.
 */
package com.midevio.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.BranchLocationDetailBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class BranchLocationDetailActivity extends BaseActivity {
	private TextView branchLocationTitleTextview;
	private JsonParser JsonParserObject;
	private RelativeLayout midevioTitleLayout;
	private BranchLocationDetailBean branchLocationDetailObject;
	private RelativeLayout mBranchDetailOuterlayout;
	private RelativeLayout mNoRecordFoundLayout;
	private RelativeLayout mProgressbarlayout;
	private TextView mBranchhTitleTextview;
	private TextView mBranchLocationTextview;
	private TextView mBranchPhoneTextview;
	private TextView mBranchEmailTextview;
	private TextView mdirectionToHereTextview;
	private TextView mdirectionFromHereTextview;
	private String mBranchLocationID;
	private GoogleAnalyticsTracker tracker;

	/**
	 * Filled by onPostExecute and read by both direction dialogs at click time. Until a load
	 * succeeds it stays empty, so a direction tapped early opens the maps URL with nothing after
	 * daddr= or saddr=.
	 */
	private String address = "";

	/**
	 * Starts a load only when Utils.checkNetworkConnectivity reports a connection. Otherwise only
	 * the no-connection dialog appears: no task runs, and onPreExecute never changes the layouts.
	 */
	private void startAsyncTask() {
		if (Utils.checkNetworkConnectivity(this)) {
			new BranchLocationAsyncTask(this).execute();
		} else {
			Utils.getAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tracker is created only when analytics is enabled, and every later use checks the
		// same flag, because tracker stays null otherwise.
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker = AnalyticsTracker.createInstance();
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		setContentView(R.layout.branch_detail_screen);

		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			tracker.trackPageView("Branch Location Details Screen");
		}

		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		branchLocationTitleTextview = (TextView) findViewById(R.id.generic_title_bar);
		branchLocationTitleTextview.setText(R.string.Branch_Details_Title);
		branchLocationTitleTextview.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		branchLocationTitleTextview.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);
		JsonParserObject = new JsonParser();
		// Read before the load starts at the end of onCreate, because doInBackground passes it to
		// getBranchLocationDetail.
		mBranchLocationID = getIntent().getStringExtra("branchId");
		mBranchDetailOuterlayout = (RelativeLayout) findViewById(R.id.branch_detail_outer_layout);
		mNoRecordFoundLayout = (RelativeLayout) findViewById(R.id.No_result_Layout);
		mProgressbarlayout = (RelativeLayout) findViewById(R.id.branch_location_progress_bar_layout);
		mBranchhTitleTextview = (TextView) findViewById(R.id.first_block_Branch_Name_textview);
		mBranchLocationTextview = (TextView) findViewById(R.id.branch_detail_location);
		mBranchPhoneTextview = (TextView) findViewById(R.id.branch_detail_phone);
		mBranchEmailTextview = (TextView) findViewById(R.id.branch_detail_email);
		mdirectionToHereTextview = (TextView) findViewById(R.id.direction_to_here_textView);

		mdirectionToHereTextview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(BranchLocationDetailActivity.this);
				// setCancelable(false) keeps back presses and outside touches from dismissing the
				// warning, so only OK or Cancel closes it.
				builder.setTitle(R.string.Google_Map).setMessage(R.string.GoogleMaps_LeavingApplicationWarning).setCancelable(false)
						.setPositiveButton(R.string.Global_OK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent mDirectionToIntent = new Intent(getApplicationContext(), WebViewActivity.class);
								mDirectionToIntent
										.putExtra("webHeader", BranchLocationDetailActivity.this.getString(R.string.Branch_Details_Directions_To_Here));
								// daddr makes the branch address the destination, while the From
								// Here link uses saddr to make it the start point.
								mDirectionToIntent.putExtra("url", "http://maps.google.co.in/maps?daddr=" + address);

								BranchLocationDetailActivity.this.startActivity(mDirectionToIntent);
							}
						}).setNegativeButton(R.string.Global_Cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		mdirectionFromHereTextview = (TextView) findViewById(R.id.direction_from_here_textView);

		mdirectionFromHereTextview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(BranchLocationDetailActivity.this);
				builder.setTitle(R.string.Google_Map).setMessage(R.string.GoogleMaps_LeavingApplicationWarning).setCancelable(false)
						.setPositiveButton(R.string.Global_OK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent mDirectionfromIntent = new Intent(getApplicationContext(), WebViewActivity.class);
								mDirectionfromIntent.putExtra("webHeader", BranchLocationDetailActivity.this
										.getString(R.string.Branch_Details_Directions_From_Here));
								mDirectionfromIntent.putExtra("url", "http://maps.google.co.in/maps?saddr=" + address);

								BranchLocationDetailActivity.this.startActivity(mDirectionfromIntent);
							}
						}).setNegativeButton(R.string.Global_Cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		// Left button to back to previous activity
		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		title_Left_Button.setBackgroundResource(R.drawable.selector_button_back);
		title_Left_Button.setVisibility(View.VISIBLE);
		title_Left_Button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The result is set before onBackPressed so it is already in place when this
				// screen is left.
				BranchLocationDetailActivity.this.setResult(Activity.RESULT_OK, null);
				onBackPressed();
			}
		});

		// Started last so every view that onPreExecute and onPostExecute touch has already been
		// looked up.
		startAsyncTask();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
			// dispatch sends tracking data still queued before stop ends the tracker session,
			// under the same flag that created it.
			tracker.dispatch();
			tracker.stop();
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// A load that onStop cancelled, its progress still showing, starts again.
		if (runningTask == null && mProgressbarlayout.getVisibility() == View.VISIBLE) {
			startAsyncTask();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A cancelled AsyncTask does not run onPostExecute, so the progress layout stays visible;
		// onStart uses that to restart the load. Clearing runningTask lets the next task's
		// constructor register itself.
		if (runningTask != null) {
			runningTask.cancel(true);
			runningTask = null;
		}
	}

	private class BranchLocationAsyncTask extends AsyncTask<Void, Integer, Void> {
		private Context context;

		public BranchLocationAsyncTask(Context context) {
			this.context = context;
			// Only one task is tracked in runningTask at a time; a second one cancels itself
			// instead of replacing the first.
			if (runningTask == null) {
				runningTask = this;
			} else {
				cancel(true);
			}
		}

		@Override
		protected void onPreExecute() {
			// The flag is static, so it is cleared here; a timeout left over from an earlier
			// request then cannot raise the connection dialog in this task's onPostExecute.
			JsonParser.networkTimeOutFlag = false;
			mBranchDetailOuterlayout.setVisibility(View.GONE);
			mProgressbarlayout.setVisibility(View.VISIBLE);
			mNoRecordFoundLayout.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Any exception is swallowed and leaves branchLocationDetailObject unchanged, so a
			// failed first load reaches the no-result branch of onPostExecute.
			try {
				branchLocationDetailObject = JsonParserObject.getBranchLocationDetail(mBranchLocationID);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (branchLocationDetailObject != null) {
				mBranchhTitleTextview.setText(branchLocationDetailObject.getBranchTitle().trim());
				// Reset so that a reload does not append to the address built from an earlier
				// result.
				address = "";

				if (!branchLocationDetailObject.getAddressLine1().trim().endsWith("N/A")
						&& !branchLocationDetailObject.getAddressLine1().trim().endsWith("null")) {
					address = branchLocationDetailObject.getAddressLine1().trim() + " ";
				}

				if (!branchLocationDetailObject.getAddressLine2().trim().endsWith("N/A")
						&& !branchLocationDetailObject.getAddressLine2().trim().endsWith("null")) {
					address += "\n" + branchLocationDetailObject.getAddressLine2().trim() + " ";
				}

				if (!branchLocationDetailObject.getCity().trim().endsWith("N/A")
						&& !branchLocationDetailObject.getCity().trim().endsWith("null")) {
					address += "\n" + branchLocationDetailObject.getCity().trim() + " ";
				}

				if (!branchLocationDetailObject.getProvinceOrState().trim().endsWith("N/A")
						&& !branchLocationDetailObject.getProvinceOrState().trim().endsWith("null")) {
					address += "\n" + branchLocationDetailObject.getProvinceOrState().trim() + " ";
				}

				if (!branchLocationDetailObject.getPostalOrZipCode().trim().endsWith("N/A")
						&& !branchLocationDetailObject.getPostalOrZipCode().trim().endsWith("null")) {
					address += "\n" + branchLocationDetailObject.getPostalOrZipCode().trim();
				}

				mBranchLocationTextview.setText(address);
				// Tapping the address opens the in-app map with the branch coordinates and title,
				// read from branchLocationDetailObject at tap time.
				mBranchLocationTextview.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent mapIntent = new Intent(getApplicationContext(), PositionLocatorMapActivity.class);
						mapIntent.putExtra("callingActivity", BranchLocationDetailActivity.class.getName());
						mapIntent.putExtra("BranchLocationLatitude", branchLocationDetailObject.getLattitude());
						mapIntent.putExtra("BranchLocationLongitude", branchLocationDetailObject.getLongitude());
						mapIntent.putExtra("BranchLocationTitle", branchLocationDetailObject.getBranchTitle());
						BranchLocationDetailActivity.this.startActivity(mapIntent);
					}
				});

				String mEmail = branchLocationDetailObject.getBranchEmail().trim();
				// A literal null is matched in any case and shown as N/A, but only an exact N/A
				// counts as missing. Both of these get gray text and no listener. Every other
				// value becomes red, bold and clickable.
				if (mEmail.equalsIgnoreCase("null")) {
					mEmail = "N/A";
					mBranchEmailTextview.setTextColor(getResources().getColor(R.color.Dark_Gray));
				} else if (mEmail.equals("N/A")) {
					mBranchEmailTextview.setTextColor(getResources().getColor(R.color.Dark_Gray));
				} else {
					mBranchEmailTextview.setTextColor(getResources().getColor(R.color.Red));
					mBranchEmailTextview.setTypeface(null, Typeface.BOLD);

					mBranchEmailTextview.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("plain/text");
							// The recipient comes from the view's text, which is set to mEmail
							// just after this branch, so it is the trimmed address shown on
							// screen.
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mBranchEmailTextview.getText().toString() });
							emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[] { "" });
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Text");

							if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
								tracker.trackEvent("Contact Tracking", "Send mail to branch", "Mail ID:" + mBranchEmailTextview.getText().toString(), 0);
							}
							BranchLocationDetailActivity.this.startActivity(Intent.createChooser(emailIntent, ""));
						}

					});
				}
				mBranchEmailTextview.setText(mEmail);

				String mPhone = branchLocationDetailObject.getBranchPhone().trim();
				if (mPhone.equalsIgnoreCase("null")) {
					mPhone = "N/A";
					mBranchPhoneTextview.setTextColor(getResources().getColor(R.color.Dark_Gray));
				} else if (mPhone.equals("N/A")) {
					mBranchPhoneTextview.setTextColor(getResources().getColor(R.color.Dark_Gray));
				} else {
					mBranchPhoneTextview.setTextColor(getResources().getColor(R.color.Red));
					mBranchPhoneTextview.setTypeface(null, Typeface.BOLD);

					mBranchPhoneTextview.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent callIntent = new Intent(Intent.ACTION_DIAL);
							// Built from the displayed, trimmed number. ACTION_DIAL opens the
							// dialer with the number filled in but does not place the call.
							callIntent.setData(Uri.parse("tel:" + mBranchPhoneTextview.getText().toString()));
							if (ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS) {
								tracker.trackEvent("Contact Tracking", "Dial branch phone number", "Phone Number:" + mBranchPhoneTextview.getText().toString(), 0);
							}

							BranchLocationDetailActivity.this.startActivity(callIntent);
						}
					});
				}
				mBranchPhoneTextview.setText(mPhone);
				mBranchDetailOuterlayout.setVisibility(View.VISIBLE);
				mNoRecordFoundLayout.setVisibility(View.GONE);
			} else {
				try {
					// The dialog appears only when the timeout flag was raised during this load;
					// other failures just show the no-result layout. Clearing the flag keeps a
					// later load from reporting the same timeout.
					if (JsonParser.networkTimeOutFlag) {
						JsonParser.networkTimeOutFlag = false;
						Utils.getAlertDialog(BranchLocationDetailActivity.this, null, BranchLocationDetailActivity.this
								.getString(R.string.No_Connection_Error_Message), true);
					}
				} catch (Exception e) {
				}
				mBranchDetailOuterlayout.setVisibility(View.GONE);
				mNoRecordFoundLayout.setVisibility(View.VISIBLE);
			}
			// Runs on both paths, so every load that ends without cancellation hides the progress
			// layout and frees runningTask; the restart check in onStart depends on this.
			mProgressbarlayout.setVisibility(View.GONE);
			runningTask = null;
		}

		/**
		 * Never called, since doInBackground publishes no progress.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
}
