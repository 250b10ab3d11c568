/*
 * Static helpers for an Android app: reading and writing small SharedPreferences stores (last
 * branch location, job and location search histories kept as "::"-joined strings, user profile
 * fields), checking network state, reading a stream into text, reverse-geocoding a coordinate,
 * turning a date into "N units ago" text or a formatted date, parsing a viewport string into
 * static fields of JSONConstants, and showing dialogs and notifications. The save methods and the
 * suggestion-adapter methods use the same preference files and keys, so entries written by one are
 * read back by the other as autocomplete items. getAgeOfDate keeps two static Calendar objects
 * between calls, and wholeUnits moves one of them, so concurrent calls would share that state. The
 * class cannot be instantiated.
 */
package com.midevio.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.jsonparser.JSONConstants;
import com.midevio.android.providers.MidevioContentProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is Utility class
 * 
 */

public class Utils {

	/**
	 * constructor to hide the implicit public one.
	 */
	private Utils() {
		// This class is not publicly instantiable
		throw new UnsupportedOperationException();
	}

    /**
     * Returns the last branch search location, or an empty string.
     * 
     * @param context
     * @return
     */
	public static String GetBranchSearchLocation(Context context) {
		// "" comes back when no location has been saved.
		SharedPreferences locationPreference = context.getSharedPreferences("LastBranchLocationPreference", Context.MODE_PRIVATE);
		return locationPreference.getString("LastBranchLocation", "");
	}
	
	/**
	 * Check for internet connection.
	 * 
	 * @return connection availability{@linkplain Boolean}
	 */
	public static boolean checkNetworkConnectivity(final Context context) {

		boolean bConnectedStatus;
		// Get network status
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, and that counts as
		// offline. Otherwise either isAvailable or isConnectedOrConnecting is enough, so a network
		// that is available but not yet connected still reports true.
		if (activeNetwork != null) {
			// connected to the internet
			if (activeNetwork.isAvailable() || activeNetwork.isConnectedOrConnecting()) {
				bConnectedStatus = true;
			} else {
				bConnectedStatus = false;
			}
		} else {
			bConnectedStatus = false;
		}
		return bConnectedStatus;
	}
	
	/**
	  * method is used to convert Inputstream to String.
	  * 
	  * @param inputStream InputStream
	  * @return Converted response
	  * @throws IOException
	  */
	  public static String convertInputStreamToString(final InputStream inputStream) throws IOException {

		// Bufferred reader to store the it temporarly
		BufferedReader bufferedReader;
		// Stringbuilder to append the line
		StringBuilder stBuilder = new StringBuilder();
		// String to temporarly store the line read from stream
		String line;

		// A null stream yields an empty string rather than an exception.
		if (inputStream != null) {

			// Bytes are decoded as ISO-8859-1, so each byte becomes exactly one char. The reader
			// buffer holds only 8 chars.
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);

			// readLine strips the line terminator, so each line gets a "\n" added back. Non-empty
			// input therefore always ends with a newline, and "\r\n" line ends come back as "\n".
			while ((line = bufferedReader.readLine()) != null) {
				stBuilder.append(line + "\n");
			}
			// close the opennned stream
			inputStream.close();
		}
		return stBuilder.toString();

	  }
	  
	  /**
	   * method is used to get current address.
	   * 
	   * @param activity
	   *            Activity
	   * @param currentLatitude
	   *            Current latitude
	   * @param currentLongitude Current longitude
	   * @return Address
	   */
	  public static String getAddress(final Activity activity, final double currentLatitude, final double currentLongitude) {
		// Stays empty when geocoding returns no results or when any exception is thrown, for
		// example a network failure or a null list; the empty catch swallows these.
		String locationAddress = "";

		StringBuilder result = new StringBuilder();
		try {
		  Geocoder gcd = new Geocoder(activity, Locale.getDefault());

			// Asks the Geocoder for up to 100 addresses near the point. This is a blocking lookup,
			// so the calling thread waits for it.
			List<Address> addresses = gcd.getFromLocation(currentLatitude, currentLongitude, 100);
			if (addresses.size() > 0) {

				int i;
				int maxAddrLineIndex;
				Address address;
				// The loop leaves i at addresses.size() - 1, so the address picked below is at
				// index size - 2. For example, 5 results give i = 4 and index 3, while one or two
				// results both give index 0.
				for (i = 0; i < addresses.size() - 1; i++) {
					address = addresses.get(i);
					maxAddrLineIndex = address.getMaxAddressLineIndex();
					for (int x = 0; x <= maxAddrLineIndex; x++) {
						result.append(address.getAddressLine(x));
						result.append(", ".trim());
					}
				}

				// With a single result, that result.
				address = addresses.get(Math.max(i - 1, 0));
				locationAddress = address.getAddressLine(0);
				// ", ".trim() is just ",", so the text is the first address line, a comma with no
				// space, then the country name, e.g. "line,Country". A null country name appends
				// the word "null".
				locationAddress += ", ".trim() + address.getCountryName();
			}
		} catch (Exception ex) {

		}
		return locationAddress;
	  }
	  
	  /**
	   * Created lazily and reused across calls to getAgeOfDate. Each call resets mCurrentCalender
	   * to now and mPastCalendar to the given date before comparing, and wholeUnits then shifts
	   * mPastCalendar forward.
	   */
	  private static Calendar mCurrentCalender;
	  private static Calendar mPastCalendar;

	  /**
	   * This method is use to get age of any passed date from current date.
	   * 
	   * @param pastDate
	   *            Date to measure from.
	   * @param context Context used to load the unit strings
	   * @return string {@link String} representation of date.
	   */
	  public static String getAgeOfDate(final java.util.Date pastDate, final Context context) {

		String strDate = "";
		int difference = 0;

		if (mCurrentCalender == null) {
			mCurrentCalender = Calendar.getInstance();
		}
		mCurrentCalender.setTime(new java.util.Date());
		if (mPastCalendar == null) {
			mPastCalendar = Calendar.getInstance();
		}
		mPastCalendar.setTime(pastDate);
		// Fields are compared from the year down: a different year, else a different month, else a
		// different day, else the same day measured in hours and minutes. The first field that
		// differs picks the unit.
		if (mPastCalendar.get(Calendar.YEAR) == mCurrentCalender.get(Calendar.YEAR)) {

			if (mPastCalendar.get(Calendar.MONTH) == mCurrentCalender.get(Calendar.MONTH)) {

				if (mPastCalendar.get(Calendar.DAY_OF_MONTH) == mCurrentCalender.get(Calendar.DAY_OF_MONTH)) {

					difference = (mCurrentCalender.get(Calendar.HOUR_OF_DAY) - mPastCalendar.get(Calendar.HOUR_OF_DAY));
					// On the same day, hours and minutes are combined into total minutes, then
					// into whole hours. For example, 09:50 to 11:10 gives 2 hours, then 120 + 10 -
					// 50 = 80 minutes, so 1 hour.
					int diffMinutes = (difference * 60) + mCurrentCalender.get(Calendar.MINUTE) - mPastCalendar.get(Calendar.MINUTE);
					difference = diffMinutes / 60;
					if (difference >= 1) {
					  if (difference > 1) {
						strDate = difference + " " + context.getResources().getString(R.string.Global_Hours) + " ago";
					  } else {
						strDate = difference + " " + context.getResources().getString(R.string.Global_Hour) + " ago";
					  }
					} else {
					  // Under an hour, minutes are shown. A value of 0 or 1 uses the singular
					  // unit, so a date a few seconds old prints "0" with the singular word.
					  if (diffMinutes > 1) {
						strDate = diffMinutes + " " + context.getResources().getString(R.string.Global_Minutes) + " ago";
					  } else {
						strDate = diffMinutes + " " + context.getResources().getString(R.string.Global_Minute) + " ago";
					  }
					}
				} else {

					// Within the same month, a gap of more than one day is counted in days, less
					// one when the time of day has not come round yet. For example, the 3rd at
					// 18:00 seen on the 6th at 10:00 gives 3, which wholeUnits turns into 2.
					difference = mCurrentCalender.get(Calendar.DAY_OF_MONTH) - mPastCalendar.get(Calendar.DAY_OF_MONTH);
					if (difference > 1) {
						difference = wholeUnits(Calendar.DAY_OF_MONTH, difference);
						if (difference > 1) {
							strDate = difference + " " + context.getResources().getString(R.string.Global_Days) + " ago";
						} else {
							strDate = difference + " " + context.getResources().getString(R.string.Global_Day) + " ago";
						}
					} else {

						// A one-day gap is measured in hours across midnight: the hours left
						// before midnight plus the hours since it, then minutes. For example,
						// 22:30 to 01:15 gives 1 + 2 = 3 hours, 180 + 15 - 30 = 165 minutes, so 2
						// hours.
						difference = (mCurrentCalender.get(Calendar.HOUR_OF_DAY) + (24 - mPastCalendar.get(Calendar.HOUR_OF_DAY)));
						int diffMinutes = (difference * 60) + mCurrentCalender.get(Calendar.MINUTE) - mPastCalendar.get(Calendar.MINUTE);
						difference = diffMinutes / 60;
						// 24 or more hours across the midnight boundary counts as at least one
						// full day and is shown in days.
						if (difference >= 24) {
						  difference = difference / 24;
						  if (difference > 1) {
							strDate = difference + " " + context.getResources().getString(R.string.Global_Days) + " ago";
						  } else {
							strDate = difference + " " + context.getResources().getString(R.string.Global_Day) + " ago";
						  }
						} else if (difference >= 1) {
						  if (difference > 1) {
							strDate = difference + " " + context.getResources().getString(R.string.Global_Hours) + " ago";
						  } else {
							strDate = difference + " " + context.getResources().getString(R.string.Global_Hour) + " ago";
						  }
						} else {
						  if (diffMinutes > 1) {
							strDate = diffMinutes + " " + context.getResources().getString(R.string.Global_Minutes) + " ago";
						  } else {
							strDate = diffMinutes + " " + context.getResources().getString(R.string.Global_Minute) + " ago";
						  }
						}
					}
				}
			} else {

				// In the same year, months more than one apart are counted in months, less one
				// when the past day and time within the month have not come round yet (see
				// wholeUnits).
				difference = mCurrentCalender.get(Calendar.MONTH) - mPastCalendar.get(Calendar.MONTH);
				if (difference > 1) {
					difference = wholeUnits(Calendar.MONTH, difference);
					if (difference > 1) {
						strDate = difference + " " + context.getResources().getString(R.string.Global_Months) + " ago";
					} else {
						strDate = difference + " " + context.getResources().getString(R.string.Global_Month) + " ago";
					}
				} else {
					// Adjacent months estimate days with a fixed 30-day month. For example, the
					// 20th to the 5th gives 5 + (30 - 20) = 15 days, and 30 or more becomes
					// months.
					int dayCount = mCurrentCalender.get(Calendar.DAY_OF_MONTH) + (30 - mPastCalendar.get(Calendar.DAY_OF_MONTH));
					if (dayCount >= 30) {
						difference = dayCount / 30;
						if (difference > 1) {
							strDate = difference + " " + context.getResources().getString(R.string.Global_Months) + " ago";
						} else {
							strDate = difference + " " + context.getResources().getString(R.string.Global_Month) + " ago";
						}
					} else if (dayCount > 1) {
						strDate = dayCount + " " + context.getResources().getString(R.string.Global_Days) + " ago";
					} else {
						strDate = difference + " " + context.getResources().getString(R.string.Global_Day) + " ago";
					}
				}
			}
		} else {

			// Years more than one apart are counted in years, less one when the anniversary of the
			// past date has not come round yet.
			difference = mCurrentCalender.get(Calendar.YEAR) - mPastCalendar.get(Calendar.YEAR);
			if (difference > 1) {
				difference = wholeUnits(Calendar.YEAR, difference);
				if (difference > 1) {
					strDate = difference + " " + context.getResources().getString(R.string.Global_Years) + " ago";
				} else {
					strDate = difference + " " + context.getResources().getString(R.string.Global_Year) + " ago";
				}
			} else {
				// A one-year gap is measured in months across the year boundary: the whole months
				// between the two, then the days of both partial months. It is shown in years only
				// once it reaches 12.
				difference = (mCurrentCalender.get(Calendar.MONTH) + (12 - mPastCalendar.get(Calendar.MONTH))) - 1;
				int dayCount = mCurrentCalender.get(Calendar.DAY_OF_MONTH) + (30 - mPastCalendar.get(Calendar.DAY_OF_MONTH));
				// With MONTH counted from 0, 10 November to 5 February gives difference = 1 + (12
				// - 10) - 1 = 2 and dayCount = 5 + (30 - 10) = 25. Then (2 * 30 + 25) / 30 = 2
				// months.
				difference = (difference * 30 + dayCount) / 30;
				if (difference >= 12) {
				  difference = difference / 12;
				  if (difference > 1) {
					strDate = difference + " " + context.getResources().getString(R.string.Global_Years) + " ago";
				  } else {
					strDate = difference + " " + context.getResources().getString(R.string.Global_Year) + " ago";
				  }
				} else if (difference >= 1) {
				  if (difference > 1) {
					strDate = difference + " " + context.getResources().getString(R.string.Global_Months) + " ago";
				  } else {
					strDate = difference + " " + context.getResources().getString(R.string.Global_Month) + " ago";
				  }
				} else if (dayCount > 1) {
				  strDate = dayCount + " " + context.getResources().getString(R.string.Global_Days) + " ago";
				} else {
				  strDate = difference + " " + context.getResources().getString(R.string.Global_Day) + " ago";
				}
			}
		}

		return strDate;
	  }
	  
	  /**
	   * The whole units of this calendar field between the past date and now, given the difference
	   * of that field: the last unit counts once the past date has come round again. Moves
	   * mPastCalendar.
	   */
	  private static int wholeUnits(final int field, final int difference) {
		// Adding the field difference moves the past date to the same point within the current
		// unit. If that is still after now, the last unit is incomplete. For example, 1 September
		// seen on 1 March three calendar years later becomes 1 September of this year, which is
		// after now, so 3 becomes 2.
		mPastCalendar.add(field, difference);
		return mPastCalendar.after(mCurrentCalender) ? difference - 1 : difference;
	  }

	  /**
	   * Builds the dialog, shows it at once and returns it. A null or blank title or message is
	   * left unset. The single OK button finishes the activity or only dismisses the dialog,
	   * depending on finishActivtyFlag.
	   */
	  public static AlertDialog getAlertDialog(final Activity activity, final String title, final String message, final boolean finishActivtyFlag) {
	    final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
	    if (title != null && !title.trim().equals("")) {
	      alertDialog.setTitle(title);
	    }
	    if (message != null && !message.trim().equals("")) {
	      alertDialog.setMessage(message);
	    }

	    // The listener captures alertDialog so it can dismiss it, which is why the local is final.
	    alertDialog.setButton(activity.getString(R.string.Global_OK), new DialogInterface.OnClickListener() {
	      public void onClick(final DialogInterface dialog, final int which) {
	        if (finishActivtyFlag) {
	          activity.finish();
	        } else {
	          alertDialog.dismiss();
	        }
	      }
	    });

	    alertDialog.show();

	    return alertDialog;
	  }
	  
	  public static final Uri getContentUri(final String authority) {
	    return Uri.parse("content://" + (authority));
	  }

	  /**
	   * This Method is used to generate View ports.
	   * 
	   * @param viewPortStr
	   *            View port string.
	   */
	  public static void setViewPorts(final String viewPortStr) {
	    if (viewPortStr != null) {
	      // ", ".trim() is ",", so the string is split at commas. Parts are taken by position: 0
	      // latitude, 1 longitude, 2 latitude span, 3 longitude span. Each value is the text after
	      // the first colon.
	      String[] commaSplitStringArr = viewPortStr.split(", ".trim());
	      if (commaSplitStringArr != null && commaSplitStringArr.length > 0) {
	        for (int i = 0; i < commaSplitStringArr.length; i++) {
	          if (commaSplitStringArr[i] != null) {
	            String[] colonSplitStringArr = commaSplitStringArr[i].split(":");
	            if (colonSplitStringArr != null && colonSplitStringArr.length > 0) {
	              // Position decides the field, not the key before the colon, so the input must
	              // keep that order. A part with no colon throws ArrayIndexOutOfBoundsException at
	              // index 1, and non-numeric text throws NumberFormatException. Spaces around
	              // values are fine, because Double.valueOf ignores surrounding whitespace.
	              if (i == 0) {
	                JSONConstants.MIDEVIO_CURRENT_LATITUDE = Double.valueOf(colonSplitStringArr[1]);
	              } else if (i == 1) {
	                JSONConstants.MIDEVIO_CURRENT_LONGITUDE = Double.valueOf(colonSplitStringArr[1]);
	              } else if (i == 2) {
	                JSONConstants.MIDEVIO_CURRENT_LATITUDE_SPAN = Double.valueOf(colonSplitStringArr[1]);
	              } else if (i == 3) {
	                // The last value drops its final character before parsing, so "x:0.5}" parses
	                // as 0.5.
	                JSONConstants.MIDEVIO_CURRENT_LONGITUDE_SPAN = Double.valueOf(colonSplitStringArr[1].substring(0,
	                    colonSplitStringArr[1].length() - 1));
	              }
	            }
	          }
	        }
	      }
	    }
	  }
	  
	  /**
	   * Formats a "(millis-offset)" style date string using the configured date format.
	   * 
	   * @param dateText
	   * @return
	   * @throws Exception
	   */
	  public static String getFormattedDate(final String dateText) throws Exception {
	    Long epochMillis = 0L;
	    Boolean bMinusTimezone = true;
	    int millisEndLocation;
	    Long timezoneDifference;
	    // Expects text shaped like "(digits+hhmm)": the digits after '(' up to a sign or ')' are
	    // epoch milliseconds, and the digits between the sign and ')' are an offset. With no '('
	    // the index is -1, so parsing starts at index 0.
	    int firstLocation = dateText.indexOf('(');
	    int seconLocation = dateText.indexOf('-');
	    // A '-' found anywhere after index 0 is taken as the offset sign before '+' is tried. With
	    // neither sign, the milliseconds run up to ')'.
	    if (seconLocation > 0) {
	      millisEndLocation = seconLocation;
	    } else {
	      seconLocation = dateText.indexOf('+');
	      if (seconLocation > 0) {
	        bMinusTimezone = false;
	        millisEndLocation = seconLocation;
	      } else {
	        millisEndLocation = dateText.indexOf(')');
	      }
	    }
	    int dateEndLocation = dateText.indexOf(')');
	    epochMillis = new Long(Long.parseLong(dateText.substring(firstLocation + 1, millisEndLocation)));
	    if (dateEndLocation > 0 && dateEndLocation > millisEndLocation) {
	      // The offset is subtracted for '-' and added for '+', scaled by 36 * 1000 ms. For
	      // example, "+0530" parses as 530 and adds 530 * 36000 = 19,080,000 ms.
	      timezoneDifference = new Long(Long.parseLong(dateText.substring(millisEndLocation + 1, dateEndLocation)));
	      if (bMinusTimezone) {
	        epochMillis -= timezoneDifference * 36 * 1000;
	      } else {
	        epochMillis += timezoneDifference * 36 * 1000;
	      }
	    }
	    java.util.Date epoch = new java.util.Date(epochMillis);
	    String dateString;
	    SimpleDateFormat formatter;
	    String dateFormat = ConfigData.CONFIG_DATE_FORMAT;
	    // Only the three listed patterns from ConfigData.CONFIG_DATE_FORMAT (matched trimmed and
	    // case-insensitively) are used. Any other value falls back to "MMM d, yyyy".
	    // SimpleDateFormat formats with the default locale and time zone.
	    if (dateFormat.trim().equalsIgnoreCase("d MMM, yyyy") || dateFormat.trim().equalsIgnoreCase("MMM d, yyyy")
	        || dateFormat.trim().equalsIgnoreCase("yyyy, d MMM")) {
	      formatter = new SimpleDateFormat(dateFormat);
	      dateString = formatter.format(epoch);
	    } else {
	      formatter = new SimpleDateFormat("MMM d, yyyy");
	      dateString = formatter.format(epoch);
	    }
	    return dateString;
	  }
	  
	  /**
	   * Reads the "::"-joined history written by saveJobKeywordToSearchHistory and wraps each
	   * trimmed entry in an adapter with the keyword_suggestion_item layout. A missing or blank
	   * history gives an empty adapter.
	   */
	  public static ArrayAdapter<String> getJobKeywordSuggestionAdapter(final Context context) {
	    SharedPreferences mSuggestionPreferences = context.getSharedPreferences("job_search_history_pref",
	        Context.MODE_PRIVATE);
	    String suggestionHistoryString = mSuggestionPreferences.getString("job_search_history", null);
	    final ArrayList<String> suggestionList = new ArrayList<String>();

	    if (null != suggestionHistoryString && !suggestionHistoryString.trim().equals("")) {
	      String[] splitArr = suggestionHistoryString.split("::");
	      if (splitArr != null && splitArr.length > 0) {
	        for (int i = 0; i < splitArr.length; i++) {
	          suggestionList.add(splitArr[i].trim());
	        }
	      }
	    }
	    return new ArrayAdapter<String>(context, R.layout.keyword_suggestion_item, suggestionList);
	  }
	  
	  /**
	   * Same as the job variant, but over the location history that
	   * saveLocationKeywordToLocationHistory writes.
	   */
	  public static ArrayAdapter<String> getLocationKeywordSuggestionAdapter(final Context context) {
	    SharedPreferences mSuggestionPreferences = context.getSharedPreferences("location_search_history_pref",
	        Context.MODE_PRIVATE);
	    String suggestionHistoryString = mSuggestionPreferences.getString("location_search_history", null);
	    final ArrayList<String> suggestionList = new ArrayList<String>();

	    if (null != suggestionHistoryString && !suggestionHistoryString.trim().equals("")) {
	      String[] splitArr = suggestionHistoryString.split("::");
	      if (splitArr != null && splitArr.length > 0) {
	        for (int i = 0; i < splitArr.length; i++) {
	          suggestionList.add(splitArr[i].trim());
	        }
	      }
	    }
	    return new ArrayAdapter<String>(context, R.layout.keyword_suggestion_item, suggestionList);
	  }
	  
	  /**
	   * Missing names become "". put with a String key and a String value does not throw, so the
	   * catch only satisfies the checked JSONException.
	   */
	  public static JSONObject getUserName(final Context context) {
	    JSONObject userName = new JSONObject();
	    SharedPreferences userProfile = context.getSharedPreferences("USER_PROFILE", Context.MODE_PRIVATE);
	    try {
	      userName.put("USER_FIRST_NAME", userProfile.getString("USER_FIRST_NAME", ""));
	      userName.put("USER_LAST_NAME", userProfile.getString("USER_LAST_NAME", ""));
	    } catch (JSONException ex) {

	    }
	    return userName;
	  }
	  
	  /**
	   * Get user profile saved in shared preferences.
	   * 
	   * @param context
	   *            Context
	   * @return JSONObject
	   */
	  public static JSONObject getUserProfile(final Context context) {
	    // Copies the stored login name and password into a new JSONObject, using "" for each
	    // missing one. Exceptions are swallowed, so the caller always gets an object.
	    JSONObject profile = new JSONObject();
	    SharedPreferences userProfile = context.getSharedPreferences("USER_PROFILE", Context.MODE_PRIVATE);
	    try {
	      profile.put("LOGIN_NAME", userProfile.getString("LOGIN_NAME", ""));
	      profile.put("LOGIN_PASSWORD", userProfile.getString("LOGIN_PASSWORD", ""));
	    } catch (JSONException ex) {

	    } catch (Exception e) {
	    }
	    return profile;
	  }
	  
	  public static boolean isUserIsLogin() {
	    // Either static ConfigData field being non-empty counts as logged in. A null field also
	    // counts, because "".equals(null) is false.
	    if (!"".equals(ConfigData.EMAIL_USERNAME) || !"".equals(ConfigData.EMAIL_PASSWORD)) {
	      return true;
	    }
	    return false;
	  }
	  
	  public static boolean isUserSavedCredentials(final Context context) {
	    SharedPreferences userProfile = context.getSharedPreferences("USER_PROFILE", Context.MODE_PRIVATE);
	    // Reads the PROFILE_ON flag, which is false when it has never been written.
	    boolean rememberMe = userProfile.getBoolean("PROFILE_ON", false);
	    return rememberMe;
	  }
	  
	  /**
	   * Appends the keyword to the job search history unless it is empty or already stored.
	   * 
	   * @param context
	   * @param keyword
	   * @return
	   */
	  public static boolean saveJobKeywordToSearchHistory(final Context context, final String keyword) {
	    SharedPreferences mSuggestionPreferences = context.getSharedPreferences("job_search_history_pref",
	        Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = mSuggestionPreferences.edit();
	    boolean saved = false;
	    String suggestionHistoryString = mSuggestionPreferences.getString("job_search_history", null);
	    // A null or blank keyword is ignored and returns false. A stored entry equal to the
	    // keyword after trimming returns false before anything is written.
	    if (keyword != null && !keyword.trim().equals("")) {
	      if (null != suggestionHistoryString) {
	        String[] splitArr = suggestionHistoryString.split("::");
	        if (splitArr != null && splitArr.length > 0) {
	          for (int i = 0; i < splitArr.length; i++) {
	            if (splitArr[i].trim().equals(keyword.trim())) {
	              return false;
	            }
	          }
	        }
	        // Appends with the "::" separator, and only the ends of the whole string are trimmed.
	        // For example, "java" plus " android " stores "java:: android", and readers trim each
	        // entry. A keyword containing "::" is read back as several entries.
	        editor.putString("job_search_history", (suggestionHistoryString + "::" + keyword).trim());
	        // commit writes synchronously and returns only once the value is stored.
	        editor.commit();
	        saved = true;
	      } else {
	        // The first entry is stored alone, trimmed.
	        editor.putString("job_search_history", keyword.trim());
	        editor.commit();
	        saved = true;
	      }
	    }

	    return saved;
	  }
	  
	  /**
	   * Appends the keyword to the location search history unless it is empty or already stored.
	   * 
	   * @param context
	   * @param keyword
	   * @return
	   */
	  public static boolean saveLocationKeywordToLocationHistory(final Context context, final String keyword) {
	    SharedPreferences mSuggestionPreferences = context.getSharedPreferences("location_search_history_pref",
	        Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = mSuggestionPreferences.edit();
	    boolean saved = false;
	    String suggestionHistoryString = mSuggestionPreferences.getString("location_search_history", null);
	    // Same rules as saveJobKeywordToSearchHistory, applied to the location history key that
	    // getLocationKeywordSuggestionAdapter reads.
	    if (keyword != null && !keyword.trim().equals("")) {
	      if (null != suggestionHistoryString) {
	        String[] splitArr = suggestionHistoryString.split("::");
	        if (splitArr != null && splitArr.length > 0) {
	          for (int i = 0; i < splitArr.length; i++) {
	            if (splitArr[i].trim().equals(keyword.trim())) {
	              return false;
	            }
	          }
	        }
	        editor.putString("location_search_history", (suggestionHistoryString + "::" + keyword).trim());
	        editor.commit();
	        saved = true;
	      } else {
	        editor.putString("location_search_history", keyword.trim());
	        editor.commit();
	        saved = true;
	      }
	    }

	    return saved;
	  }
	  
	  /**
	   * This Methos is used to set current address of selected location.
	   * 
	   * @param context
	   *            Context of the Called location.
	   * @param locationTextView
	   *            Text view which show the current location address.
	   */
	  public static void setCurrentLocation(final Context context, final TextView locationTextView) {
	    // The stored address is shown only if it is non-blank and at most 32 characters long.
	    // Otherwise a shorter label is built from the first non-blank of locality, admin area and
	    // sub-admin area, followed by the country name.
	    LocationDetailBean currentLocation = MidevioContentProvider.getCurrentSelectedLocation(context);
	    if (currentLocation != null && locationTextView != null) {
	      if (currentLocation.getAddress() == null || currentLocation.getAddress().trim().equals("")
	          || currentLocation.getAddress().length() > 32) {
	        String locationStr = "";
	        if (currentLocation.getLocality() != null && !currentLocation.getLocality().trim().equals("")) {
	          locationStr += currentLocation.getLocality() + ", ";
	        } else if (currentLocation.getAdminArea() != null && !currentLocation.getAdminArea().trim().equals("")) {
	          locationStr += currentLocation.getAdminArea() + ", ";
	        } else if (currentLocation.getSubAdminArea() != null && !currentLocation.getSubAdminArea().trim().equals("")) {
	          locationStr += currentLocation.getSubAdminArea() + ", ";
	        }

	        if (currentLocation.getCountryName() != null && !currentLocation.getCountryName().trim().equals("")) {
	          locationStr += currentLocation.getCountryName();
	        }

	        // If every part is blank the label is "". With a place but no country, it keeps a
	        // trailing ", ".
	        locationTextView.setText(locationStr);
	      } else {
	        locationTextView.setText(currentLocation.getAddress());
	      }
	    } else if (locationTextView != null) {
	      // When no location is stored, the default home label is shown.
	      locationTextView.setText(R.string.Home_Location_Default);
	    }
	  }
	  
	  /**
	   * The OK listener does nothing, because a dialog button closes the dialog by itself.
	   */
	  public static void showAlertBox(final Context appContext, final String messageTitle, final String message) {

	    AlertDialog.Builder alertbox = new AlertDialog.Builder(appContext);
	    alertbox.setTitle(messageTitle);
	    alertbox.setMessage(message);
	    alertbox.setNeutralButton(R.string.Global_OK, new DialogInterface.OnClickListener() {

	      @Override
	      public void onClick(DialogInterface dialog, int id) {

	      }
	    }).show();
	  }
	  
	  public static void showNotification(final Context context, final String tickerText, final String contentTitle, final String contentText,
	      final PendingIntent contentIntent, int notificationID) {
	    String ns = Context.NOTIFICATION_SERVICE;
	    NotificationManager notificationManager = (NotificationManager) context.getSystemService(ns);
	    // Uses the app icon, the ticker text and the current time with the older Notification
	    // constructor and setLatestEventInfo.
	    int icon = R.drawable.icon;
	    long when = System.currentTimeMillis();

	    Notification notification = new Notification(icon, tickerText, when);

	    // additional notification configurations
	    notification.defaults |= Notification.DEFAULT_VIBRATE;
	    // The vibration pattern lists off and on times in milliseconds: no initial delay, then 100
	    // ms on, 200 ms off and 300 ms on.
	    long[] vibrate = { 0, 100, 200, 300 };
	    notification.vibrate = vibrate;

	    notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
	    // Posting with an ID that is already shown replaces the earlier notification with that ID.
	    notificationManager.notify(notificationID, notification);
	  }
}
