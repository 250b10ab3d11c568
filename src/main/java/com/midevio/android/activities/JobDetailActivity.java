/*
 * Shows the details of one job, fetched from a server by the job ID the launching intent passes
 * under "JOB_ID". onCreate finds the views, reads the ID and attaches every click listener.
 * onStart then starts JobDetailAsyncTask unless an earlier fetch already finished. The task's
 * doInBackground calls getJobDetailObject, which turns the JSON reply into a JobDetailBean field
 * by field, and onPostExecute formats that bean into the views or shows the no-result panel. The
 * bean in jobDetailObject, the done flag and the runningTask slot are shared by the task, the
 * lifecycle methods and the share, map, mail and dial listeners.
 */
package com.midevio.android.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.JobDetailBean;
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.google.analytics.AnalyticsTracker;
import com.midevio.android.jsonparser.JsonParser;
import com.midevio.android.providers.MidevioContentProvider;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Utils;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailActivity extends BaseActivity {

	private ImageView mFavoriteImageView;
	private ImageView mEmailImageView;
	private ImageView mFacebookImageView;
	private ImageView mLinkedInImageView;
	private ImageView mTwitterImageView;
	private TextView mJobTitleTextview;
	private TextView mJobStatusTextview;
	private TextView mJobReferenceIDTextview;
	private TextView mJobPayTextview;
	private TextView mJobDateTextview;
	private TextView mJobLocationTextview;
	private TextView mJobDescriptionTextview;
	private TextView mContactAdressTextview;
	private TextView mContactEmailTextview;
	private TextView mContactPhoneTextview;
	/**
	 * Read once in onCreate from the "JOB_ID" extra and may be null; it keys the favorites table,
	 * the server request and the share links, and onBackPressed returns it to the caller.
	 */
	private String mJobID;
	private RelativeLayout mProgressbarlayout;
	private RelativeLayout mNoRecordFoundLayout;
	private ScrollView mScrollView;
	/**
	 * Written on the background thread by doInBackground and read on the UI thread by
	 * onPostExecute and the click listeners; it is null until a fetch returns a bean, and stays
	 * null after a failed one.
	 */
	private JobDetailBean jobDetailObject;
	private JsonParser mJsonParser;
	/**
	 * Raw reply of the last request, kept by getJobDetailObject; null means the parser returned
	 * nothing.
	 */
	private JSONObject mJsonJobDetailObject;
	/**
	 * Set true at the end of every onPostExecute, success or failure, and cleared by onPreExecute,
	 * onDestroy and by onStop when a task was still running; onStart fetches only while it is
	 * false.
	 */
	private boolean isJobDetailDataFetechingDone = false;
	private TextView titleTextview;
	public AlertDialog alertDialog;
	private RelativeLayout midevioTitleLayout;

	// Google Analytics
	private GoogleAnalyticsTracker tracker;

	/*
	 * On Start of any activity.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (!isJobDetailDataFetechingDone) {
			/*
			 * In case data parsing is not completed, start data parsing from
			 * the beginning.
			 */
			startAsyncTask();
		}
		// Keeps the soft keyboard hidden when the screen comes back into view.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/*
	 * We will call Async task to fetch data from server. If network is available
	 * then call otherwise show message to switch on network.
	 */
	private void startAsyncTask() {
		// With no network no task starts and the done flag stays false, so the next onStart tries
		// the fetch again.
		if (Utils.checkNetworkConnectivity(this))
			new JobDetailAsyncTask(this).execute();
		else
			Utils.getAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
	}

	/*
	 * Customize Async task class for this class specific functionality.
	 */
	private class JobDetailAsyncTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * Used only by onPostExecute, to delete the job from the local favorites.
		 */
		private Context context;

		/*
		 * On initialization of Async task
		 */
		public JobDetailAsyncTask(Context context) {
			this.context = context;
			// Only the first task registers itself in runningTask. A task created while
			// another is still registered cancels itself at once, so it never reaches
			// onPostExecute, never fills the views and never clears the slot. This keeps a single
			// fetch running per screen.
			if (runningTask == null)
				runningTask = this;
			else {
				cancel(true);
				System.gc();
			}
		}

		/*
		 * Pre execution of Async task. Show progress bar.
		 */
		@Override
		protected void onPreExecute() {
			// The static timeout flag is read after the fetch to tell a timeout from a missing
			// job; clearing it first means a value left over from an earlier request is not read
			// as this one's.
			JsonParser.networkTimeOutFlag = false;
			// Marks the fetch as in progress, so an onStop before the task ends lets the next
			// onStart start a new fetch.
			isJobDetailDataFetechingDone = false;

			// Right control in title
			title_Right_Button.setVisibility(View.INVISIBLE);

			// During loading only the progress panel shows and the apply button stays hidden.
			mScrollView.setVisibility(View.GONE);
			mProgressbarlayout.setVisibility(View.VISIBLE);
			mNoRecordFoundLayout.setVisibility(View.GONE);
			// The favorite state lives in the local table, so the icon can be set before the
			// server data arrives.
			setFavorite(mJobID);
		}

		/*
		 * During execution parse JSON Object and create JAVA object of JSON
		 * Objects
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread; the result goes into the shared field that onPostExecute
			// reads once this returns.
			jobDetailObject = getJobDetailObject(mJobID);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			// A null bean means the parser returned no JSON or threw IOException or JSONException;
			// the bean itself is never left half-built.
			if (jobDetailObject != null) {
				// Make title button visible
				title_Right_Button.setVisibility(View.VISIBLE);

				// These five lines share one try, so the first null field stops the rest: if the
				// status is missing, trim() throws at the status line, and the reference ID, pay
				// and date keep their earlier text.
				try {
					mJobTitleTextview.setText(jobDetailObject.getJobTitle().trim());
					mJobStatusTextview.setText(jobDetailObject.getJobStatus().trim());
					mJobReferenceIDTextview.setText(jobDetailObject.getJobIDReference().trim());
					mJobPayTextview.setText(jobDetailObject.getJobPay().trim());
					mJobDateTextview.setText(Utils.getFormattedDate(jobDetailObject.getJobDate()).trim());
				} catch (Exception exception) {
					// Missing fields are left empty
				}

				// Each part is kept only when it is non-null, non-blank and not the text "null",
				// which a JSON null can come through as. Parts are joined with ", " and the postal
				// code, last, has no separator after it. Example: line1 "12 Main St", city "Lyon",
				// postal "69001" gives "12 Main St, Lyon, 69001"; without a postal code the result
				// ends in ", ".
				String jobLocation = "";
				// Get valid address
				if (jobDetailObject.getJobAddressLine1() != null && !jobDetailObject.getJobAddressLine1().trim().equals("") && !jobDetailObject.getJobAddressLine1().trim().equalsIgnoreCase("null"))
					jobLocation = jobDetailObject.getJobAddressLine1().trim() + ", ";

				if (jobDetailObject.getJobAddressLine2() != null && !jobDetailObject.getJobAddressLine2().trim().equals("") && !jobDetailObject.getJobAddressLine2().trim().equalsIgnoreCase("null"))
					jobLocation = jobLocation + jobDetailObject.getJobAddressLine2().trim() + ", ";

				if (jobDetailObject.getJobCity() != null && !jobDetailObject.getJobCity().trim().equals("") && !jobDetailObject.getJobCity().trim().equalsIgnoreCase("null"))
					jobLocation = jobLocation + jobDetailObject.getJobCity().trim() + ", ";

				if (jobDetailObject.getJobProvinceOrState() != null && !jobDetailObject.getJobProvinceOrState().trim().equals("") && !jobDetailObject.getJobProvinceOrState().trim().equalsIgnoreCase("null"))
					jobLocation = jobLocation + jobDetailObject.getJobProvinceOrState().trim() + ", ";

				if (jobDetailObject.getJobCountry() != null && !jobDetailObject.getJobCountry().trim().equals("") && !jobDetailObject.getJobCountry().trim().equalsIgnoreCase("null"))
					jobLocation = jobLocation + jobDetailObject.getJobCountry().trim() + ", ";

				if (jobDetailObject.getJobPostalOrZipCode() != null && !jobDetailObject.getJobPostalOrZipCode().trim().equals("") && !jobDetailObject.getJobPostalOrZipCode().trim().equalsIgnoreCase("null"))
					jobLocation = jobLocation + jobDetailObject.getJobPostalOrZipCode().trim();

				mJobLocationTextview.setText(jobLocation);

				String contactName = "";

				// With the configured country "france" the contact is named by branch; otherwise
				// by first and last name. Values "N/A", "null" and blank are dropped.
				if (ConfigData.CONFIG_COUNTRY_NAME.equalsIgnoreCase("france")) {
					if (!(jobDetailObject.getJobContactBranchName().trim().equals("N/A")) && !jobDetailObject.getJobContactBranchName().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactBranchName().trim().equals(""))
						contactName = jobDetailObject.getJobContactBranchName() + " ";
				} else {
					if (!(jobDetailObject.getJobContactFirstName().trim().equals("N/A")) && !jobDetailObject.getJobContactFirstName().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactFirstName().trim().equals(""))
						contactName = jobDetailObject.getJobContactFirstName() + " ";

					// This test omits the blank check, but a blank last name adds nothing to the
					// text.
					if (!(jobDetailObject.getJobContactLastName().trim().equals("N/A")) && !jobDetailObject.getJobContactLastName().trim().equalsIgnoreCase("null"))
						contactName = contactName + jobDetailObject.getJobContactLastName();
				}

				// Contact address parts go on separate lines. Example: city "Paris" and country
				// "France" give "Paris\nFrance"; the postal code, when present, is the last line
				// with no newline after it.
				String address = "";
				if (!(jobDetailObject.getJobContactAddressLine1().trim().equals("N/A")) && !jobDetailObject.getJobContactAddressLine1().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactAddressLine1().trim().equals(""))
					address = jobDetailObject.getJobContactAddressLine1() + "\n";

				if (!(jobDetailObject.getJobContactAddressLine2().trim().equals("N/A")) && !jobDetailObject.getJobContactAddressLine2().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactAddressLine2().trim().equals(""))
					address = address + jobDetailObject.getJobContactAddressLine2() + "\n";

				if (!(jobDetailObject.getJobContactCity().trim().equals("N/A")) && !jobDetailObject.getJobContactCity().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactCity().trim().equals(""))
					address = address + jobDetailObject.getJobContactCity() + "\n";

				if (!(jobDetailObject.getJobContactProvinceOrState().trim().equals("N/A")) && !jobDetailObject.getJobContactProvinceOrState().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactProvinceOrState().trim().equals(""))
					address = address + jobDetailObject.getJobContactProvinceOrState() + "\n";

				if (!(jobDetailObject.getJobContactCountry().trim().equals("N/A")) && !jobDetailObject.getJobContactCountry().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactCountry().trim().equals(""))
					address = address + jobDetailObject.getJobContactCountry() + "\n";

				if (!(jobDetailObject.getJobContactPostalOrZipCode().trim().equals("N/A")) && !jobDetailObject.getJobContactPostalOrZipCode().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactPostalOrZipCode().trim().equals(""))
					address = address + jobDetailObject.getJobContactPostalOrZipCode();

				// The name is always the first line; when it is empty the box starts with a blank
				// line.
				mContactAdressTextview.setText(contactName + "\n" + address);
				// Email, phone and description each have their own try, so a null value blanks
				// only its own view.
				try {
					// Setting Email Id
					String email = jobDetailObject.getJobContactEmail();
					if (!(email.trim().equals("N/A")) && !email.equalsIgnoreCase("null") && !email.equals(""))
						mContactEmailTextview.setText(email);
				} catch (Exception exception) {
					mContactEmailTextview.setText("");
				}
				try {
					// Setting Phone number
					String phoneNumber = jobDetailObject.getJobContactPhone();
					if (!(phoneNumber.trim().equals("N/A")) && !phoneNumber.equalsIgnoreCase("null") && !phoneNumber.equals(""))
						mContactPhoneTextview.setText(phoneNumber);
				} catch (Exception exception) {
					mContactPhoneTextview.setText("");
				}
				try {
					// Setting Job Description
					String description = jobDetailObject.getJobDescription();
					// Html.fromHtml renders markup in the description as styled text instead of
					// raw tags.
					if (!(description.trim().equals("N/A")) && !description.equalsIgnoreCase("null") && !description.equals(""))
						mJobDescriptionTextview.setText(Html.fromHtml(description));
				} catch (Exception exception) {
					mJobDescriptionTextview.setText("");
				}

				// Make details panel visible
				mScrollView.setVisibility(View.VISIBLE);
				mProgressbarlayout.setVisibility(View.GONE);
				mNoRecordFoundLayout.setVisibility(View.GONE);

			} else {
				// Failure path: only the no-result panel stays visible.
				mNoRecordFoundLayout.setVisibility(View.VISIBLE);
				mScrollView.setVisibility(View.GONE);
				mProgressbarlayout.setVisibility(View.GONE);
				try {
					// Network is available but app is not able to fetch data
					if (JsonParser.networkTimeOutFlag) {

						JsonParser.networkTimeOutFlag = false;
						Utils.getAlertDialog(JobDetailActivity.this, null, getString(R.string.No_Connection_Error_Message), true);
					} else {
						// Here the job is not in server. So remove it from
						// local favorite table

						if (mJobID != null) {
							MidevioContentProvider.deleteFavoriteJob(context, mJobID);
						}
					}
				} catch (Exception e) {
					// Ignored
				}
			}
			// Both branches reach here, so after a failure the done flag is also true and onStart
			// does not retry until the flag is cleared again.
			runningTask = null;
			isJobDetailDataFetechingDone = true;
		}
	}

	/*
	 * Parse the JSON object and create JAVA object.
	 */
	public JobDetailBean getJobDetailObject(String jobId) {
		// Runs on the background thread. It returns null when the parser yields no JSON or throws.
		// Otherwise it returns a bean in which each field is set only if its key was readable;
		// every read has its own try, so a missing key or a wrong type skips just that field.
		JobDetailBean jobDetail = null;
		try {
			// The reply is also kept in mJsonJobDetailObject, not only in the returned bean.
			mJsonJobDetailObject = mJsonParser.getJobDetailJsonObject(ConfigData.JOB_DETAIL_URL, jobId);
			if (mJsonJobDetailObject == null) {
				return jobDetail;
			}

			// From here on every JSON read is guarded, so once created the bean is always
			// returned.
			jobDetail = new JobDetailBean();

			// Job address
			JSONObject jobAddressJsonObject = null;
			try {
				// The top-level "Address" object holds the job's own address. "Contact" below holds
				// the contact person and branch details.
				jobAddressJsonObject = mJsonJobDetailObject.getJSONObject("Address".trim());
			} catch (Exception e) {
				// Field missing
			}
			// The job address fields are read only when an "Address" object exists; a missing one
			// leaves all seven unset.
			if (jobAddressJsonObject != null) {
				try {
					// getString throws JSONException when the key is absent; the catch leaves the
					// field unset and moves on.
					jobDetail.setJobAddressLine1(jobAddressJsonObject.getString("AddressLine1".trim()));
				} catch (Exception e) {
					// Field missing
				}

				try {
					jobDetail.setJobAddressLine2(jobAddressJsonObject.getString("AddressLine2".trim()));
				} catch (Exception e) {
					// Field missing
				}
				try {
					jobDetail.setJobCity(jobAddressJsonObject.getString("City".trim()));
				} catch (Exception e) {
					// Field missing
				}

				try {
					jobDetail.setJobCountry(jobAddressJsonObject.getString("Country".trim()));
				} catch (Exception e) {
					// Field missing
				}

				try {
					// "Location" is stored but not used by the location text in onPostExecute or
					// getJobLocation.
					jobDetail.setJobLocation(jobAddressJsonObject.getString("Location".trim()));
				} catch (Exception e) {
					// Field missing
				}
				try {
					jobDetail.setJobPostalOrZipCode(jobAddressJsonObject.getString("PostalOrZipCode".trim()));
				} catch (Exception exception) {
					// Field missing
				}
				try {
					jobDetail.setJobProvinceOrState(jobAddressJsonObject.getString("ProvinceOrState".trim()));
				} catch (Exception e) {
					// Field missing
				}
			}

			// Contact details
			JSONObject jobContactJsonObject = null;
			try {
				// A missing "Contact" object skips every contact field below, including email.
				jobContactJsonObject = mJsonJobDetailObject.getJSONObject("Contact".trim());
			} catch (Exception e) {
				// Field missing
			}
			if (jobContactJsonObject != null) {
				try {
					jobDetail.setJobContactFirstName(jobContactJsonObject.getString("FirstName"));
				} catch (Exception e) {
					// Field missing
				}
				try {
					jobDetail.setJobContactLastName(jobContactJsonObject.getString("LastName"));
				} catch (Exception e) {
					// Field missing
				}
				try {
					jobDetail.setJobContactBranchName(jobContactJsonObject.getString("BranchName"));
				} catch (Exception e) {
					// Field missing
				}
				try {
					// Branch code and phone extension are stored but not shown anywhere on this
					// screen.
					jobDetail.setJobContactBranchCode(jobContactJsonObject.getString("BranchCode"));
				} catch (Exception e) {
					// Field missing
				}

				try {
					jobDetail.setJobContactPhone(jobContactJsonObject.getString("Phone"));
				} catch (Exception e) {
					// Field missing
				}

				try {
					jobDetail.setJobContactPhoneExtension(jobContactJsonObject.getString("PhoneExtension"));
				} catch (Exception e) {
					// Field missing
				}
				JSONObject jobContactAddressJsonObject = null;
				try {
					// The contact's nested "Address" uses the same keys as the job address but
					// fills the contact setters.
					jobContactAddressJsonObject = jobContactJsonObject.getJSONObject("Address");
				} catch (Exception e) {
					// Field missing
				}
				if (jobContactAddressJsonObject != null) {
					try {
						jobDetail.setJobContactAddressLine1(jobContactAddressJsonObject.getString("AddressLine1".trim()));
					} catch (Exception e) {
						// Field missing
					}

					try {
						jobDetail.setJobContactAddressLine2(jobContactAddressJsonObject.getString("AddressLine2".trim()));
					} catch (Exception e) {
						// Field missing
					}
					try {
						jobDetail.setJobContactCity(jobContactAddressJsonObject.getString("City".trim()));
					} catch (Exception e) {
						// Field missing
					}

					try {
						jobDetail.setJobContactCountry(jobContactAddressJsonObject.getString("Country".trim()));
					} catch (Exception e) {
						// Field missing
					}

					try {
						jobDetail.setJobContactLocation(jobContactAddressJsonObject.getString("Location".trim()));
					} catch (Exception e) {
						// Field missing
					}
					try {
						jobDetail.setJobContactPostalOrZipCode(jobContactAddressJsonObject.getString("PostalOrZipCode".trim()));
					} catch (Exception exception) {
						// Field missing
					}
					try {
						jobDetail.setJobContactProvinceOrState(jobContactAddressJsonObject.getString("ProvinceOrState".trim()));
					} catch (Exception e) {
						// Field missing
					}
				}
				try {
					// Email is read after the nested address, still inside the contact block.
					jobDetail.setJobContactEmail(jobContactJsonObject.getString("Email".trim()));
				} catch (Exception e) {
					// Field missing
				}
			}

			try {
				// These top-level keys are read even when "Address" or "Contact" is missing.
				jobDetail.setJobDescription(mJsonJobDetailObject.getString("Description".trim()));
			} catch (Exception e) {
				// Field missing
			}

			try {
				// The server's "Id" fills the reference ID shown on screen; the request itself
				// uses mJobID.
				jobDetail.setJobIDReference(mJsonJobDetailObject.getString("Id".trim()));
			} catch (Exception e) {
				// Field missing
			}

			try {
				jobDetail.setJobTitle(mJsonJobDetailObject.getString("Title".trim()));
			} catch (Exception e) {
				// Field missing
			}

			try {
				jobDetail.setJobDate(mJsonJobDetailObject.getString("PostingDate".trim()));
			} catch (Exception e) {
				// Field missing
			}
		} catch (IOException e) {
			// Only the fetch call can throw here, and it runs before the bean is created, so this
			// returns null.
			return jobDetail;
		} catch (JSONException e) {
			return jobDetail;
		}
		return jobDetail;
	}

	/*
	 * On Back press we send the Job ID back to the previous activity.
	 */
	@Override
	public void onBackPressed() {
		// Create result
		Intent resultIntent = new Intent();
		// Add Activity specific values. Here it is Job ID
		resultIntent.putExtra("JOB_ID", mJobID);
		// The caller gets back the JOB_ID it passed, under RESULT_OK, whether or not the fetch
		// succeeded.
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	/*
	 * On Creation of this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Creating analytics instance
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
		{
			// The tracker stays null when analytics is off, which is why every later tracker call
			// checks the same flag.
			tracker = AnalyticsTracker.createInstance();

			// start the tracker with account ID
			tracker.start(ConfigData.GOOGLE_ANALYTICS_ACCOUNT_ID, this);
		}
		// The layout must be set before any findViewById below, or they return null.
		setContentView(R.layout.job_detail_screen);
		midevioTitleLayout =(RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigData.CONFIG_ADDECO_TITLE_BACKGROUND_COLOR);
		alertDialog= new AlertDialog.Builder(this).create();

		titleTextview = ((TextView) findViewById(R.id.generic_title_bar));
		titleTextview.setText(R.string.Job_Details_Title);
		titleTextview.setTextColor(ConfigData.CONFIG_TITLE_TEXT_FORGROUND_COLOR);
		titleTextview.setBackgroundColor(ConfigData.CONFIG_TITLE_TEXT_BACKGROUND_COLOR);

		mProgressbarlayout = (RelativeLayout) findViewById(R.id.job_Detail_progress_bar_layout);

		// Initialize json parser
		mJsonParser = new JsonParser();

		// Accessing job Id specified by the user for which we want to see job
		// details
		mJobID = getIntent().getStringExtra("JOB_ID");

		// Job details
		mJobTitleTextview = (TextView) findViewById(R.id.first_block_JobTitle_textview);

		mJobStatusTextview = (TextView) findViewById(R.id.job_detail_status);

		mJobReferenceIDTextview = (TextView) findViewById(R.id.job_detail_JobID);

		mJobPayTextview = (TextView) findViewById(R.id.job_detail_pay);

		mJobDateTextview = (TextView) findViewById(R.id.job_detail_date);

		mJobDescriptionTextview = (TextView) findViewById(R.id.job_Detail_Description_text_view);

		// No result found ui element
		mNoRecordFoundLayout = (RelativeLayout) findViewById(R.id.No_result_Layout);

		((TextView) findViewById(R.id.NO_Record_Detail_text)).setText(R.string.Job_Listings_NoResults_Description);

		// Scrollview element
		mScrollView = (ScrollView) findViewById(R.id.job_detail_scrollview);

		// Toggle favorite state of this job
		mFavoriteImageView = (ImageView) findViewById(R.id.job_detail_favorite_image_view);
		// mJobLocationTextview is assigned only further down, but this listener runs on a tap
		// after onCreate, when it is set. A tap toggles the row in the local table and swaps the
		// icon to match.
		mFavoriteImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MidevioContentProvider.isJobExistInFavorite(getApplicationContext(), mJobID)) {
					MidevioContentProvider.deleteFavoriteJob(getApplicationContext(), mJobID);
					mFavoriteImageView.setBackgroundResource(R.drawable.favicon_off);
				} else {
					// The saved entry is built from the text now in the views, not from
					// jobDetailObject, so it holds the formatted date and the assembled location.
					// A tap before loading ends saves whatever the views hold then.
					MidevioContentProvider.insertIntoFavoriteJobTable(getApplicationContext(), new JobSearchResultBean(mJobID, mJobTitleTextview.getText().toString(), mJobLocationTextview.getText().toString(),
							null, mJobDateTextview.getText().toString(), true));
					mFavoriteImageView.setBackgroundResource(R.drawable.favicon_on);
				}
			}
		});

		mJobLocationTextview = (TextView) findViewById(R.id.job_detail_location);
		mJobLocationTextview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starting map activity with the job address.
				try {
					if (mJobLocationTextview != null) {
						// The map opens only for real location text and a loaded bean, marked with
						// the job title.
						if (!(mJobLocationTextview.getText().toString().trim().equals("N/A")) && !mJobLocationTextview.getText().toString().trim().equals("") && !mJobLocationTextview.getText().toString().trim().equals("null"))
							// Code to show map
							if (jobDetailObject != null) {

								sendAddresstoMap(mJobLocationTextview.getText().toString(), jobDetailObject.getJobTitle());
							}
					}
				} catch (Exception exception) {
					// Ignored
				}
			}
		});

		// On click of Facebook image button
		mFacebookImageView = (ImageView) findViewById(R.id.job_Detail_Share_Facebook_imageview);
		mFacebookImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/*
				 * Create intent for the web view activity. Set webview header
				 * name.
				 */
				
				Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
				intent.putExtra("webHeader", getString(R.string.Job_Details_Share_Facebook));
				// The share page gets the job link, the share link with the job ID appended, and
				// the job title encoded with Uri.encode.
				intent.putExtra("url", "http://m.facebook.com/sharer.php?u="+ConfigData.JOB_SHARE_LINK.concat(mJobID)+"&t="+Uri.encode(jobDetailObject.getJobTitle()));

				
				if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
				tracker.trackEvent("Job Detail", "FaceBook Sharing", "Shared Job:"+mJobID, 0);

				startActivity(intent);

			}
		});

		// On click of Twitter image button
		mTwitterImageView = (ImageView) findViewById(R.id.job_Detail_Share_Twitter_imageview);
		mTwitterImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/*
				 * Create intent for the web view activity. Set webview header
				 * name.
				 */
				Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
				intent.putExtra("webHeader", getString(R.string.Job_Details_Share_Twitter));
				// The tweet holds only the job link, so this listener does not read
				// jobDetailObject.
				intent.putExtra("url", "http://twitter.com/home?status="+ConfigData.JOB_SHARE_LINK.concat(mJobID));

				if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
				tracker.trackEvent("Job Detail", "Twitter Sharing", "Shared Job:"+mJobID, 0);
				
				startActivity(intent);
			}
		});

		// On click of Email image button
		mEmailImageView = (ImageView) findViewById(R.id.job_Detail_Share_Email_imageview);
		mEmailImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getJobLocation joins only city, state, postal code and country, which differs
				// from the on-screen location text.
				String jobaddress = getJobLocation(jobDetailObject);
				String emailbody = getResources().getString(R.string.Email_Job_Body_Template);
				// replace changes every occurrence of each placeholder in the template string
				// resource.
				emailbody = emailbody.replace("#keyTitle#", jobDetailObject.getJobTitle());
				emailbody = emailbody.replace("#keyAddress#", jobaddress);
				emailbody = emailbody.replace("#keyJobIDURI#", ConfigData.JOB_SHARE_LINK+mJobID);

				String emailsubjectString = getResources().getString(R.string.Email_Job_Subject_Template);
				// The sender's first name comes from the "USER_PROFILE" preferences; a missing or
				// empty name becomes "A friend".
				SharedPreferences pref = getApplicationContext().getSharedPreferences("USER_PROFILE", Context.MODE_PRIVATE);
				if (pref != null) {
					String firstnameString = pref.getString("USER_FIRST_NAME", null);
					if (firstnameString != null && !"".equals(firstnameString)) {
						emailsubjectString = emailsubjectString.replace("#keySender#" ,firstnameString.trim());
					} else {
						emailsubjectString = emailsubjectString.replace("#keySender#" ,"A friend");
					}

				} else {
					emailsubjectString = emailsubjectString.replace("#keySender#" ,"A friend");
				}

				if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
				tracker.trackEvent("Job Detail", "Mail Sharing", "Shared Job:"+mJobID, 0);
				
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// createChooser with an empty title lets the user pick the mail app.
				emailIntent.setType("plain/text");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailsubjectString);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailbody);
				emailIntent.putExtra(android.content.Intent.EXTRA_TITLE, getResources().getString(R.string.Email_Job_Apply_Subject));
				startActivity(Intent.createChooser(emailIntent, ""));
			}
		});
		// On click of Linked in image button
		mLinkedInImageView = (ImageView) findViewById(R.id.job_Detail_Share_Linkedin_imageview);
		// One button serves LinkedIn and Viadeo. It is hidden when neither is enabled, and when
		// both are enabled the Viadeo drawable is set last and shows.
		if (!ConfigData.CONFIG_BOOL_SHARE_ON_LINKEDIN && !ConfigData.CONFIG_BOOL_SHARE_ON_VIADEO) {
			mLinkedInImageView.setVisibility(View.INVISIBLE);
		} else {
			if (ConfigData.CONFIG_BOOL_SHARE_ON_LINKEDIN)
				mLinkedInImageView.setBackgroundResource(R.drawable.selector_share_linkedin);

			if (ConfigData.CONFIG_BOOL_SHARE_ON_VIADEO)
				mLinkedInImageView.setBackgroundResource(R.drawable.selector_share_viadeo);
		}
		
		mLinkedInImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/*
				 * Create intent for the web view activity. Set webview header
				 * name.
				 */
				Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);

				// When both flags are on, the Viadeo extras below replace these, since putExtra
				// overwrites by key; the analytics label is "LinkedIn Sharing" either way.
				if (ConfigData.CONFIG_BOOL_SHARE_ON_LINKEDIN) {
					intent.putExtra("webHeader", getString(R.string.Job_Details_Share_LinkedIn));
					intent.putExtra("url", "http://www.linkedin.com/shareArticle?mini=true&url="+ConfigData.JOB_SHARE_LINK.concat(mJobID)+"&title="+Uri.encode(jobDetailObject.getJobTitle()));
				}

				if (ConfigData.CONFIG_BOOL_SHARE_ON_VIADEO) {
					intent.putExtra("webHeader", getString(R.string.Job_Details_Share_Viadeo));
					intent.putExtra("url", "http://www.viadeo.com/shareit/share/?url="+ConfigData.JOB_SHARE_LINK.concat(mJobID)+"&title="+Uri.encode(jobDetailObject.getJobTitle()));
				}
				
				if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
				tracker.trackEvent("Job Detail", "LinkedIn Sharing", "Shared Job:"+mJobID, 0);
				
				startActivity(intent);

			}
		});

		{
			// On click of contact address: show it on the map
			mContactAdressTextview = (TextView) findViewById(R.id.job_detail_Contact_Detail_adress);
			mContactAdressTextview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String address = "";
					// This map address uses endsWith("N/A") where onPostExecute uses equals, so
					// any value ending in "N/A" is dropped. It leaves out the postal code and
					// keeps a trailing ", ": city "Paris" and country "France" give "Paris,
					// France, ".
					if (!(jobDetailObject.getJobContactAddressLine1().trim().endsWith("N/A")) && !jobDetailObject.getJobContactAddressLine1().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactAddressLine1().trim().equalsIgnoreCase(""))
						address = jobDetailObject.getJobContactAddressLine1() + ", ";

					if (!(jobDetailObject.getJobContactAddressLine2().trim().endsWith("N/A")) && !jobDetailObject.getJobContactAddressLine2().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactAddressLine2().trim().equalsIgnoreCase(""))
						address = address + jobDetailObject.getJobContactAddressLine2() + ", ";

					if (!(jobDetailObject.getJobContactCity().trim().endsWith("N/A")) && !jobDetailObject.getJobContactCity().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactCity().trim().equalsIgnoreCase(""))
						address = address + jobDetailObject.getJobContactCity() + ", ";

					if (!(jobDetailObject.getJobContactProvinceOrState().trim().endsWith("N/A")) && !jobDetailObject.getJobContactProvinceOrState().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactProvinceOrState().trim().equalsIgnoreCase(""))
						address = address + jobDetailObject.getJobContactProvinceOrState() + ", ";

					if (!(jobDetailObject.getJobContactCountry().trim().endsWith("N/A")) && !jobDetailObject.getJobContactCountry().trim().equalsIgnoreCase("null") && !jobDetailObject.getJobContactCountry().trim().equalsIgnoreCase(""))
						address = address + jobDetailObject.getJobContactCountry() + ", ";

					// For "france" the map label is the branch name, and a placeholder branch name
					// opens no map at all.
					if (ConfigData.CONFIG_COUNTRY_NAME.equalsIgnoreCase("france")) {
						// Starting map activity with the Address. Mention here only branch name for French
						String branchName = jobDetailObject.getJobContactBranchName();
						if (branchName == null || branchName.trim().equals("") || branchName.equals("null") || branchName.equals("N/A"))
							return;
						// Code to show map
						sendAddresstoMap(address, branchName);
					} else {
						// Starting map activity with the Address. Here specify first and last name
						String firstName = jobDetailObject.getJobContactFirstName();
						String secondName = jobDetailObject.getJobContactLastName();
						// Label choice: both names give "first last", one name gives just that
						// name, and with neither no map opens.
						if (firstName != null && !firstName.equals("N/A") && !firstName.equals("") && !firstName.equals("null")) {
							if (secondName != null && !secondName.equals("N/A") && !secondName.equals("") && !secondName.equals("null")) {
								// Code to show map
								sendAddresstoMap(address, firstName + " " + secondName);
							} else {
								// Code to show map
								sendAddresstoMap(address, firstName);
							}
						} else if (secondName != null && !secondName.equals("N/A") && !secondName.equals("") && !secondName.equals("null")) {
							// Code to show map
							sendAddresstoMap(address, secondName);
						}
					}
				}
			});

			mContactEmailTextview = (TextView) findViewById(R.id.job_detail_Contact_Detail_emailid);
			mContactEmailTextview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						if (mContactEmailTextview != null) {
							// Mail starts only when the view holds a real address; the address
							// goes into EXTRA_EMAIL as a one-item array.
							if (!(mContactEmailTextview.getText().toString().trim().equals("N/A")) && !mContactEmailTextview.getText().toString().trim().equals("") && !mContactEmailTextview.getText().toString().trim().equals("null")) {
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("plain/text");
								intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mContactEmailTextview.getText().toString() });
								intent.putExtra(android.content.Intent.EXTRA_CC, new String[] { "" });
								intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
								intent.putExtra(android.content.Intent.EXTRA_TEXT, "Text");

								if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
								tracker.trackEvent("Contact Tracking", "Send mail to branch", "Mail ID:"+mContactEmailTextview.getText().toString(), 0);
								
								startActivity(Intent.createChooser(intent, ""));
							}
						}
					} catch (Exception exception) {
						// Ignored
					}
				}
			});

			mContactPhoneTextview = (TextView) findViewById(R.id.job_detail_Contact_Detail_phone);
			mContactPhoneTextview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (mContactPhoneTextview != null) {
							if (!(mContactPhoneTextview.getText().toString().trim().equals("N/A")) && !mContactPhoneTextview.getText().toString().trim().equals("") && !mContactPhoneTextview.getText().toString().trim().equals("null")) {
								// ACTION_DIAL only fills the dialer with the number; the user
								// still places the call.
								Intent callIntent = new Intent(Intent.ACTION_DIAL);
								callIntent.setData(Uri.parse("tel:" + mContactPhoneTextview.getText().toString()));

								if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
								tracker.trackEvent("Contact Tracking", "Dial branch phone number", "Phone Number:"+mContactPhoneTextview.getText().toString(), 0);
								
								startActivity(callIntent);
							}
						}
					} catch (Exception exception) {
						// Ignored
					}
				}
			});

		}

		// Left Button
		title_Left_Button = (Button) findViewById(R.id.btn_title_one);

		title_Left_Button = (Button) findViewById(R.id.btn_title_one);
		title_Left_Button.setBackgroundResource(R.drawable.selector_button_back);
		title_Left_Button.setVisibility(View.VISIBLE);
		// The title back button goes through onBackPressed, so both ways out return the same
		// result.
		title_Left_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Right Button
		title_Right_Button = (Button) findViewById(R.id.btn_title_two);
		title_Right_Button.setBackgroundResource(R.drawable.selector_btn_job_apply);
		title_Right_Button.setText(getResources().getString(R.string.Apply_Button));
		// The apply button shows only after a successful load, so its listener can read
		// jobDetailObject.
		title_Right_Button.setVisibility(View.INVISIBLE);
		// The apply button stays hidden until a successful load shows it, which ties it to
		// jobDetailObject being filled; with no network no load starts and it stays hidden.
		title_Right_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Start job apply activity
				Intent i = new Intent(getApplicationContext(), JobApplyActvityAlertTheme.class);
				// Set JOB ID
				i.putExtra("JOB_ID", mJobID);
				// The apply screen receives the request ID and the trimmed title of the loaded
				// job.
				i.putExtra("JOB_TITLE", jobDetailObject.getJobTitle().trim());
				startActivity(i);
			}
		});

		// Logs one page view for each onCreate.
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
		tracker.trackPageView("Job Details Screen");

	}

	/*
	 * On Destroy of this activity
	 */
	@Override
	protected void onDestroy() {
		// Clears the done flag, then sends any queued analytics before stopping the tracker.
		super.onDestroy();
		isJobDetailDataFetechingDone = false;
		
		//Dispatch analytics
		if(ConfigData.CONFIG_BOOL_ENABLE_ANALYTICS)
		{
			tracker.dispatch();
			tracker.stop();
		}
		
		// Keeps the soft keyboard hidden as the screen is torn down.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/*
	 * On Stop of this activity. First call super class method and then
	 * destroy asyncTask.
	 */
	@Override
	protected void onStop() {
		// Only a fetch still registered is cancelled. Example: leave the screen mid-load and the
		// flag is cleared, so onStart fetches again on return; leave after loading and runningTask
		// is already null, so nothing is fetched again.
		super.onStop();
		if (runningTask != null) {
			runningTask.cancel(true);
			runningTask = null;
			System.gc();
			isJobDetailDataFetechingDone = false;
		}
	}

	/*
	 * On new intent we will finish this activity and start the new activity
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent relaunches the screen and finishes this one, so a different job ID gets a
		// new instance instead of reusing the mJobID read in onCreate.
		super.onNewIntent(intent);
		if (intent != null) {
			startActivity(intent);
			finish();
		}
	}

	/*
	 * On Resume of this activity
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Forces the soft keyboard to stay hidden while the screen is in front.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/*
	 * Getting location in string format
	 */
	public String getJobLocation(JobDetailBean jobDetailBean) {
		// Parts go in the order city, state, postal code, country, with no "N/A" or "null"
		// filtering, and each part after city is prefixed with ", " even when the city is null.
		// Example: state "ON" and country "CA" only give ", ON, CA". A null bean throws inside the
		// try and returns "".
		String address = "";
		try {

			if (jobDetailBean.getJobCity() != null) {
				address = jobDetailBean.getJobCity();
			}
			if (jobDetailBean.getJobProvinceOrState() != null) {
				address = address + ", " + jobDetailBean.getJobProvinceOrState();
			}
			if (jobDetailBean.getJobPostalOrZipCode() != null) {
				address = address + ", " + jobDetailBean.getJobPostalOrZipCode();
			}
			if (jobDetailBean.getJobCountry() != null) {
				address = address + ", " + jobDetailBean.getJobCountry();
			}
		} catch (Exception e) {
		}
		return address;
	}

	/*
	 * Start map activity
	 */
	public boolean sendAddresstoMap(CharSequence locationKeyword, String title) {
		boolean isStartMapSuccessful = false;
		// Returns false without starting anything when the keyword is null.
		if (locationKeyword != null && locationKeyword != "") {
			// The map screen gets the calling class name, the address to search and the label for
			// the marker.
			Intent mapIntent = new Intent(getApplicationContext(), PositionLocatorMapActivity.class);
			// set calling activity
			mapIntent.putExtra("callingActivity", JobDetailActivity.class.getName());
			// Code to show map
			mapIntent.putExtra("JobLocationKeyword", locationKeyword);
			// Title to mark in the map
			mapIntent.putExtra("JobLocationTitle", title);
			startActivity(mapIntent);
			isStartMapSuccessful = true;
		}

		return isStartMapSuccessful;
	}

	/*
	 * Set image for the Favorite
	 */
	public void setFavorite(String jobId) {
		// A null ID leaves the icon as the layout set it.
		if (jobId != null) {
			if (MidevioContentProvider.isJobExistInFavorite(this, jobId)) {
				mFavoriteImageView.setBackgroundResource(R.drawable.favicon_on);
			} else {
				mFavoriteImageView.setBackgroundResource(R.drawable.favicon_off);
			}
		}
	}
}
