/*
 * Sends JSON requests to the job, branch, category, news, service-directory and location web
 * services through Apache HttpClient, and turns the replies into bean lists, counts or raw
 * JSONObjects. Json_httpGetRequest and Json_httpPostRequest only build a request into mHttpGet or
 * mHttpPost. Callers then set the body and run it on the shared mHttpClient, so a build must come
 * before each setEntity and execute. getGlobalSearchDirectory overwrites the ConfigData URLs that
 * the other methods read. keywordJobSearch and getBranchLocationList cache their last reply, which
 * totalSearchJobs and getTotalNumberOfBranches read. Most failures are caught and come back as
 * null, an empty object, 0 or false.
 */
package com.midevio.android.jsonparser;

import android.content.SharedPreferences;
import android.net.Uri;

import com.midevio.android.beans.BranchLocationDetailBean;
import com.midevio.android.beans.BranchLocatonDetailBean;
import com.midevio.android.beans.CareerNewsBean;
import com.midevio.android.beans.JobCategoryBean;
import com.midevio.android.beans.JobSearchResultBean;
import com.midevio.android.beans.LocationDetailBean;
import com.midevio.android.utils.ConfigData;
import com.midevio.android.utils.Constants;
import com.midevio.android.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	
	/**
	 * Shared client for requests built by the two builder methods. The constructor sets 20 s
	 * timeouts on it, but getCareerNewsFeed, getNumberOfLatestNews and getLocationSearchJsonResult
	 * replace it with a plain DefaultHttpClient. Every later call on this instance then uses that
	 * replacement.
	 */
	private HttpClient mHttpClient;
	/**
	 * Last request built by Json_httpGetRequest or set directly by the news and location methods.
	 * It is overwritten on each build, so it only holds the request currently being sent.
	 */
	private HttpGet mHttpGet;
	/**
	 * Last POST built by Json_httpPostRequest. Callers attach the JSON body with setEntity after
	 * building, because a rebuild discards any earlier entity.
	 */
	private HttpPost mHttpPost;
	/**
	 * Static, so it is shared by every instance. It is set to true only in branches where execute
	 * returns a null response, and it is reset to false only when a JsonParser is constructed.
	 */
	public static boolean networkTimeOutFlag = false;
	/**
	 * Caches of the most recent job-search and branch-search replies. They hold null when the last
	 * request failed, and the count methods then return 0.
	 */
	private JSONObject totalJsonJobSearchList,mBranchLocSearchJsonResult;

	public JsonParser(){

		mHttpClient = new DefaultHttpClient();  
		HttpParams params = mHttpClient.getParams(); 
		// Both limits are in milliseconds, so 20000 means 20 seconds to connect and 20 seconds of
		// socket inactivity while reading.
		HttpConnectionParams.setConnectionTimeout(params, 20000);  
		HttpConnectionParams.setSoTimeout(params, 20000); 
		networkTimeOutFlag = false;

	}


	/**
	 * Only prepares the request and stores it in mHttpGet with the language and application
	 * headers. Nothing is sent until a caller executes mHttpGet.
	 */
	public void Json_httpGetRequest(String url){
		mHttpGet = new HttpGet(url);

		mHttpGet.addHeader("Accept-Language","en-US"); 
		mHttpGet.addHeader("X-Midevio-ApplicationKey",ConfigData.CONFIG_CLIENT_KEY);
		mHttpGet.addHeader("X-Midevio-ApplicationType","Midevio.Mobile.iPhone");
		mHttpGet.addHeader("X-Midevio-ClientOS","4.2");	

	}

	/**
	 * Same pattern as the GET builder, but it declares a JSON body. Each call replaces mHttpPost,
	 * so the caller must set the entity after this call and before execute.
	 */
	public void Json_httpPostRequest(String url )
	{   
		mHttpPost = new HttpPost(url);

		mHttpPost.setHeader("X-Midevio-ApplicationKey",ConfigData.CONFIG_CLIENT_KEY);
		mHttpPost.setHeader("X-Midevio-ApplicationType","Midevio.Mobile.iPhone");
		mHttpPost.setHeader("Content-Type","application/json");
		mHttpPost.setHeader("charset","utf-8");
		mHttpPost.setHeader("Accept-Language","en-US"); 

	}

	/**
	 *Return all service url in NON HTTPS Format   
	 * 
	 * @param mUrl Input is any service url.
	 * @return Returns the all string which is in http:// format.	
	 */
	public String allowAllTrustedSites(String mUrl){
		// The length check keeps substring(0, 5) in range. Null, blank or very short URLs (5
		// characters or fewer) come back unchanged.
		if((mUrl != null && !mUrl.trim().equals("")) && (mUrl.length() > 5)){
			String secureString = mUrl.substring(0, 5);
			if(secureString.equalsIgnoreCase("https")){
				return secureString.substring(0, 4) +  mUrl.substring(5);
			}else{
				return mUrl;
			}
		}
		return mUrl;
	}

	/**
	 * Job Apply request.
	 * @param jobID : Selected job's Id.
	 * @param userName : Logged in user's name.
	 * @param password : Logged in user's password.
	 * @return	result : JSONObject.
	 */	
	public JSONObject creatJobApplyRequest(String jobID,String userName,String password){
		// The three trims run before the try, so a null argument throws NullPointerException to
		// the caller. Any error inside the try leaves this empty object as the result.
		JSONObject result = new JSONObject();
		String loginVal = userName.trim();
		String passwordVal = password.trim();
		String jobIDVal = jobID.trim();

		JSONObject applyRequestJson = new JSONObject();
		try{

			applyRequestJson.put("jobId",jobIDVal);
			applyRequestJson.put("login",loginVal);
			applyRequestJson.put("password",passwordVal);
			// The returned object carries the HTTP status line and the Error-Code and
			// Error-Message header values, not a parsed response body.
			result =   jobApplyResponse(ConfigData.JOB_APPLY_URL,applyRequestJson);


		}catch(Exception e) {}	
		return result;
	}
	/**
	 * Job Search Button request.
	 * @param jobSearchText : Keyword to search for.
	 * @param mCurrentLocation : Current Location details(Which is selected in the location search screen).
	 * @param categoryIdVal : Category id value.
	 * @param pageIndexVal  : Page index.
	 * @return	Response object of Job Search details, or null.
	 */	
	public JSONObject createJsonJobRequest(String jobSearchText,LocationDetailBean mCurrentLocation, String categoryIdVal,int pageIndexVal) {
		// Builds {"searchCriteria": {...}} with paging, keywords, address, radius, ordering and
		// category, then POSTs it. A JSON build error is swallowed, and whatever was filled in so
		// far is still sent.
		JSONObject searchCriteria = new JSONObject();
		try {
			JSONObject criteriaJson,nearAddressJson;
			criteriaJson = new JSONObject();
			criteriaJson.put("PageIndex",pageIndexVal);
			criteriaJson.put("PageSize",new Integer(ConfigData.PAGE_SIZE_VAL));
			// jobSearchText must be non-null. An empty string leaves out the Keywords key
			// entirely; otherwise it is sent as a one-element array.
			if(!jobSearchText.equalsIgnoreCase("")){
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(jobSearchText);
				criteriaJson.put("Keywords",jsonArray);
			}
			
			nearAddressJson = new JSONObject();
			// Without a location the search is limited only by the configured country name. City,
			// province and coordinates are sent as JSON null.
			if(mCurrentLocation != null){
				nearAddressJson.put("City",mCurrentLocation.getLocality());
				nearAddressJson.put("ProvinceOrState",mCurrentLocation.getAdminArea());
				nearAddressJson.put("Country",mCurrentLocation.getCountryName());
						
				JSONObject locationJson = new JSONObject();
				locationJson.put("Latitude",mCurrentLocation.getLatitude());
				locationJson.put("Longitude",mCurrentLocation.getLongitude());
				nearAddressJson.put("Location",locationJson);
			
			}else{
				nearAddressJson.put("City",JSONObject.NULL);
				nearAddressJson.put("ProvinceOrState",JSONObject.NULL);
				nearAddressJson.put("Country",ConfigData.CONFIG_COUNTRY_NAME);
				nearAddressJson.put("Location", JSONObject.NULL);
			}	
			nearAddressJson.put("PostalOrZipCode",JSONObject.NULL);
			nearAddressJson.put("AddressLine1",JSONObject.NULL);
			nearAddressJson.put("AddressLine2",JSONObject.NULL);
			criteriaJson.put("NearAddress",nearAddressJson);
			criteriaJson.put("Radius",new Integer(Constants.RADIOUS_VAL));
			JSONObject orderByField;
			orderByField = new JSONObject();
			// A single ordering rule on the PostingDate field. Its numeric SortOrder is sent
			// exactly as given.
			orderByField.put("SortOrder",new Integer("1"));
			orderByField.put("FieldId","PostingDate");
			JSONArray orderByArray;
			orderByArray = new JSONArray();
			orderByArray.put(orderByField);
			criteriaJson.put("OrderBy",orderByArray);
			criteriaJson.put("CategoryId",categoryIdVal);
			JSONArray extendedProperties;
			extendedProperties = new JSONArray();
			extendedProperties.put("");
			criteriaJson.put("ExtendedProperties",extendedProperties);
			searchCriteria.put("searchCriteria",criteriaJson);
		} catch (Exception e) {}	
		try { 
			// A null stream, whether from a network error or a missing entity, triggers exactly
			// one more identical POST before giving up.
			InputStream inStream = getPostResponse(ConfigData.JOB_SEARCH_URL, searchCriteria); 
			if(inStream==null){
				inStream = getPostResponse(ConfigData.JOB_SEARCH_URL, searchCriteria);
			}
			if (inStream != null){
				// The stream is read fully here but not closed. A body that does not parse as a
				// JSON object makes the method return null.
				String result = Utils.convertInputStreamToString(inStream);
				if(result != null){
					return new JSONObject(result);
				}
			}
		} catch (Exception e) {return null;}
		return null;
	}
	
	/**
	 * Fetches the branch with a GET of BRANCH_DETAIL_URL plus the id, then maps it into a bean.
	 * Any missing required key throws JSONException, which is caught, so the whole result becomes
	 * null rather than a partial bean.
	 */
	public BranchLocationDetailBean getBranchLocationDetail(String branchID) {
	
		try {		
			
			JSONObject mJsonBranchDetailObject = getJobDetailJsonObject(ConfigData.BRANCH_DETAIL_URL,branchID);
			if(mJsonBranchDetailObject != null){
				BranchLocationDetailBean branchbean = new BranchLocationDetailBean();
				branchbean.setBranchTitle(mJsonBranchDetailObject.getString("Name"));
				JSONObject addressJsonObject = mJsonBranchDetailObject.getJSONObject("Address".trim());
				if (addressJsonObject != null) {
				
					branchbean.setAddressLine1(addressJsonObject.getString("AddressLine1".trim()));
					branchbean.setAddressLine2(addressJsonObject.getString("AddressLine2".trim()));
					branchbean.setCity(addressJsonObject.getString("City".trim()));
					branchbean.setPostalOrZipCode(addressJsonObject.getString("PostalOrZipCode".trim()));
					branchbean.setProvinceOrState(addressJsonObject.getString("ProvinceOrState".trim()));
					JSONObject locationJsonObject = addressJsonObject.getJSONObject("Location".trim());
					branchbean.setLattitude(locationJsonObject.getString("Latitude"));
					branchbean.setLongitude(locationJsonObject.getString("Longitude"));
					// Contact may be JSON null. getString then yields the text "null", so contact
					// parsing is skipped and the email and phone stay unset.
					if(!"null".equals(mJsonBranchDetailObject.getString("Contact"))){
						JSONObject branchContactJsonObject = mJsonBranchDetailObject.getJSONObject("Contact".trim());
						if(branchContactJsonObject != null){
							branchbean.setBranchEmail(branchContactJsonObject.getString("Email"));
							branchbean.setBranchPhone(branchContactJsonObject.getString("Phone"));
						}
					}
					return branchbean;
				}
			}
		} catch (IOException| JSONException e) {}	
		return null;
}
	/**
	 * GET BRANCH LOCATION request.
	 * @param mCurrentLocation : LocationDetailBean(Current Location).
	 * @param pageIndx : page index.
	 * @return	BranchLocation response object, or null.
	 */
	public JSONObject getBranchLocationJSONQueryResult(LocationDetailBean mCurrentLocation,int pageIndx) {
		// mCurrentLocation must be non-null. A null value throws inside the try and the method
		// returns null. Unlike the job search, Country here is the country code rather than the
		// country name.
		JSONObject mJsonObject = new JSONObject();
		try{

			JSONObject locationJson = new JSONObject();
			locationJson.put("Latitude",mCurrentLocation.getLatitude());
			locationJson.put("Longitude",mCurrentLocation.getLongitude());

			JSONObject nearAddressJson = new JSONObject();
			nearAddressJson.put("Country",mCurrentLocation.getCountryCode());
			nearAddressJson.put("Location",locationJson);
			nearAddressJson.put("ProvinceOrState",mCurrentLocation.getAdminArea());
			nearAddressJson.put("City",mCurrentLocation.getLocality());

			JSONObject criteriaJson = new JSONObject(); 
			criteriaJson.put("Radius",new Integer(Constants.RADIOUS_VAL));
			criteriaJson.put("PageIndex",pageIndx);
			criteriaJson.put("PageSize",new Integer(ConfigData.PAGE_SIZE_VAL));
			criteriaJson.put("NearAddress",nearAddressJson);

			mJsonObject.put("searchCriteria",criteriaJson);
			Json_httpPostRequest(ConfigData.SEARCH_BRANCHES_URL); 	
			// The entity is set right after Json_httpPostRequest because that call replaces
			// mHttpPost. The retry below repeats both steps for the same reason.
			mHttpPost.setEntity(new StringEntity(mJsonObject.toString()));
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost); 
			// On a null response the request is rebuilt and sent once more. Only a second null
			// sets networkTimeOutFlag.
			if(mHttpResponse == null){
				Json_httpPostRequest(ConfigData.SEARCH_BRANCHES_URL); 	
				mHttpPost.setEntity(new StringEntity(mJsonObject.toString()));
				mHttpResponse = mHttpClient.execute(mHttpPost);
			}
			if(mHttpResponse != null){
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
				InputStream mInputStream =  mHttpEntity.getContent(); 
				if(mInputStream != null){
					String currentLocationJSONSearchResultString = Utils.convertInputStreamToString(mInputStream); 
					// Closing the stream here is safe because the body has already been read into
					// a string.
					mInputStream.close();
					if(currentLocationJSONSearchResultString != null){

						return new JSONObject(currentLocationJSONSearchResultString);			 
					} 
				}
			}else{
				networkTimeOutFlag = true;
			}
		} catch (Exception exception) {} 
		return null;

	}

	/**
	 * GET BRANCH LOCATION request.
	 * @param mCurrentLocation : LocationDetailBean(Current Location).
	 * @param pageIndx : page index.
	 * @return	mBranchLocatonDetailList : BranchLocatonDetailBean ArrayList.
	 */	
	public ArrayList<BranchLocatonDetailBean> getBranchLocationList(LocationDetailBean mCurrentLocation,int pageIndx) {
		// The reply is stored in the field even when it is null, so getTotalNumberOfBranches
		// always reflects this latest call.
		mBranchLocSearchJsonResult = getBranchLocationJSONQueryResult(mCurrentLocation,pageIndx);
		ArrayList<BranchLocatonDetailBean> mBranchLocatonDetailList;
		try {
			if(mBranchLocSearchJsonResult != null){
				JSONArray mJsonArray = mBranchLocSearchJsonResult.getJSONArray("Results");


				if(mJsonArray != null){

					// Each element must have every address field and a Location. One bad element
					// throws JSONException and the whole list is dropped, giving null rather than
					// the entries parsed so far.
					mBranchLocatonDetailList = new ArrayList<BranchLocatonDetailBean>(mJsonArray.length());
					for (int i = 0; i < mJsonArray.length(); i++) {
						BranchLocatonDetailBean mBranDetailObject = new BranchLocatonDetailBean();
						JSONObject jObject = mJsonArray.getJSONObject(i);
						mBranDetailObject.setBranchID(jObject.getString("Id"));
						mBranDetailObject.setBranchTitle(jObject.getString("Name"));
						JSONObject addressObject = jObject.getJSONObject("Address");
						mBranDetailObject.setBranchAddressLine1(addressObject.getString("AddressLine1"));
						mBranDetailObject.setBranchAddressLine2(addressObject.getString("AddressLine2"));
						mBranDetailObject.setBranchCity(addressObject.getString("City"));
						mBranDetailObject.setBranchProvinceOrState(addressObject.getString("ProvinceOrState"));
						mBranDetailObject.setBranchPostalOrZipCode(addressObject.getString("PostalOrZipCode"));
						mBranDetailObject.setBranchCountry(addressObject.getString("Country"));
						mBranDetailObject.setBranchLatitude(addressObject.getJSONObject("Location").getString("Latitude"));
						mBranDetailObject.setBranchLongitude(addressObject.getJSONObject("Location").getString("Longitude"));
						mBranchLocatonDetailList.add(mBranDetailObject);
					}					
					return mBranchLocatonDetailList;
				}
			}
		}catch (JSONException mJsonException) {}

		return null;
	}

	public int getTotalNumberOfBranches() {
		try {
			// The count comes from the cached reply of the last getBranchLocationList call. A
			// missing key or non-numeric text falls through to 0.
			if(mBranchLocSearchJsonResult != null && !mBranchLocSearchJsonResult.getString("TotalNumberOfResults").equalsIgnoreCase(null)){
				return Integer.parseInt(mBranchLocSearchJsonResult.getString("TotalNumberOfResults"));
			}
		} catch (NumberFormatException mNumberFormatException) { } catch (JSONException mJsonException) { }
		return 0;
	}
	
	/**
	 * Uses its own new client, so the constructor's timeouts do not apply. If either error header
	 * is absent, getFirstHeader returns null and the catch leaves returnObject with only
	 * Response_Status, or with nothing at all if execute itself failed.
	 */
	public JSONObject jobApplyResponse(String URLString, JSONObject requestJson) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(URLString);
		JSONObject returnObject = new JSONObject();
	    try { 
	    	httppost.setHeader("X-Midevio-ApplicationKey",ConfigData.CONFIG_CLIENT_KEY);
			httppost.setHeader("X-Midevio-ApplicationType","Midevio.Mobile.iPhone");
			httppost.setHeader("Content-Type","application/json");
			httppost.setHeader("charset","utf-8");
			httppost.setHeader("Accept-Language","en-US"); 
			
		    StringEntity se = new StringEntity(requestJson.toString());  
	        httppost.setEntity(se);
	       
	        HttpResponse response = httpclient.execute(httppost);
	        
	        returnObject.put("Response_Status", response.getStatusLine().toString());
		    returnObject.put("Error-Code", response.getFirstHeader("Error-Code").getValue());
		    returnObject.put("Error-Message", response.getFirstHeader("Error-Message").getValue());
		}catch (ClientProtocolException e) {} 
		catch (IOException e) {}
	  
	   catch(Exception e){}
		return returnObject;
	}
	/**
	 * getPostResponse()
	 * @param URLString : URL String
	 * @param json : Content for Job request 
	 * @return : InputStream
	 */
	public InputStream getPostResponse(String URLString, JSONObject json) {
		// Opens a fresh client per call and hands back the raw response stream. The caller owns
		// that stream and is responsible for reading and closing it. Any exception gives null.
		InputStream inputStream = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(URLString);
		try {
			httppost.setHeader("X-Midevio-ApplicationKey",ConfigData.CONFIG_CLIENT_KEY);
			httppost.setHeader("X-Midevio-ApplicationType","Midevio.Mobile.iPhone");
			httppost.setHeader("Content-Type","application/json");
			httppost.setHeader("charset","utf-8");
			httppost.setHeader("Accept-Language","en-US"); 
			StringEntity se = new StringEntity(json.toString());  
			httppost.setEntity(se);
			HttpResponse response = httpclient.execute(httppost);
			if (response != null) {
				HttpEntity entity = response.getEntity();
				// A response without an entity also gives null, but in that case
				// networkTimeOutFlag is left unchanged.
				if (entity != null) inputStream = entity.getContent();
			}else{
				networkTimeOutFlag = true;
			}

		} catch (ClientProtocolException e) {} catch (IOException e) {}
		return inputStream;
	}


	/**
	 * Expects a body shaped {"value": {"items": [...]}}. IOException from the request propagates
	 * to the caller. Any other shape gives null.
	 */
	public ArrayList<CareerNewsBean> getCareerNewsFeed() throws IOException {
		JSONArray jsonArray = null;
		// Replaces the shared client, dropping the 20 s timeouts for this and every later call on
		// the instance.
		mHttpClient = new DefaultHttpClient();
		ArrayList<CareerNewsBean> careerNewsList;
		mHttpGet = new HttpGet(ConfigData.CAREER_NEWS_FEED_URL);
		HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet); 
		if(mHttpResponse != null){
			HttpEntity mHttpEntity = mHttpResponse.getEntity();
			if (mHttpEntity != null){
				InputStream mInputStream = mHttpEntity.getContent(); 
				String jSONSearchResultString = Utils.convertInputStreamToString(mInputStream); 
				mInputStream.close();
				if(jSONSearchResultString != null){
					try {
						jsonArray = new JSONObject(jSONSearchResultString).getJSONObject("value").getJSONArray("items");
					} catch (JSONException e) { }
					if(jsonArray !=null){
						careerNewsList = new ArrayList<CareerNewsBean>();
						for(int i=0;i<jsonArray.length();i++){
							CareerNewsBean careerBean = new CareerNewsBean();
							try {
								// Each item is parsed in its own try. An item missing title,
								// pubDate or link is skipped, and the others are still returned.
								if(jsonArray.getJSONObject(i)!=null){
									careerBean.setCareerNewsTitle(jsonArray.getJSONObject(i).getString("title"));
									careerBean.setCareerNewsDate(jsonArray.getJSONObject(i).getString("pubDate"));
									careerBean.setCareerNewsURL(jsonArray.getJSONObject(i).getString("link"));
									careerNewsList.add(careerBean);
								}
							} catch (JSONException e) {}
						}
						return careerNewsList;
						
					}
				}
				
			}
		}else {
			networkTimeOutFlag = true;
		}
		return null;
	}
	/**
	 * Counts feed items whose y:published.utime is greater than timeStamp. Example: with timeStamp
	 * 1000 and items at 900, 1200 and 1500, the result is 2.
	 */
	public int getNumberOfLatestNews(long timeStamp){
		int numberOfNews = 0;
		JSONArray jsonArray = null;
		try {
			mHttpClient = new DefaultHttpClient();
			
			mHttpGet = new HttpGet(ConfigData.CAREER_NEWS_FEED_URL);
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet); 
			if(mHttpResponse != null){
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
				if (mHttpEntity != null){
					InputStream mInputStream = mHttpEntity.getContent(); 
					String jSONSearchResultString = Utils.convertInputStreamToString(mInputStream); 
					mInputStream.close();
					if(jSONSearchResultString != null){
						try {
							jsonArray = new JSONObject(jSONSearchResultString).getJSONObject("value").getJSONArray("items");
						} catch (JSONException e) { }
						if(jsonArray !=null){
							
							for(int i=0;i<jsonArray.length();i++){
								try {
									// Only a JSONException is caught per item, so an item lacking
									// the published time is simply not counted.
									long time = Long.parseLong((jsonArray.getJSONObject(i).getJSONObject("y:published").getString("utime")));
									if(time > timeStamp) numberOfNews = numberOfNews + 1;
								} catch (JSONException e) {}
							}
							return numberOfNews;
							
						}
					}
					
				}
			}else {
				networkTimeOutFlag = true;
			}
			
		} catch (ClientProtocolException e) { }	catch (IOException e) { }
		// The same 0 is returned for network or parse failures as for a feed with no newer items,
		// so callers cannot tell the two apart.
		return 0;
		
	}
	/**
	 * POSTs the client key and expects a JSON array of directory entries. Only the Services of the
	 * first entry are read. Service Type 0, 1 and 2 rewrite the job, branch and reference URLs in
	 * ConfigData, and other types are ignored. It returns true once that first entry has been
	 * handled.
	 */
	public boolean getGlobalSearchDirectory(){
		JSONArray GSDJsonArr;
		InputStream inputStream;
		JSONObject GSDClientKeyJsonObj = new JSONObject();
		try{
			GSDClientKeyJsonObj.put("clientKey",ConfigData.CONFIG_CLIENT_KEY);
			inputStream = getPostResponse(ConfigData.CONFIG_GLOBAL_SERVICE_DIRECTORY_URL, GSDClientKeyJsonObj); 

			if(inputStream != null) { 
				String jSONSearchResultString = Utils.convertInputStreamToString(inputStream); 
				inputStream.close();
				if(jSONSearchResultString != null){

					GSDJsonArr = new JSONArray (jSONSearchResultString);



					if(GSDJsonArr != null){
						if(GSDJsonArr.length() >0)
						{
							JSONArray GSDServiceArr;
							for(int i=0;i<GSDJsonArr.length();i++){
								// Only the entry at index 0 is used; the return statements inside
								// this branch end the method on that first pass.
								if(i==0){
									GSDServiceArr = GSDJsonArr.getJSONObject(i).getJSONArray("Services");
									if(GSDServiceArr != null){
										for(int j=0;j<GSDServiceArr.length();j++){
											String uri;
											JSONObject jsonServiceObj = GSDServiceArr.getJSONObject(j);

											if(jsonServiceObj !=null){
												uri = jsonServiceObj.getString("Uri");

												int type = Integer.valueOf(jsonServiceObj.getString("Type"));
												switch(type)
												{


												case 0:
													if (uri != null ){

														// The URL is applied only when it contains
														// "JobService". Otherwise the existing ConfigData
														// job URLs are kept, but ExtendedProperties is still
														// read below.
														if(uri.trim().contains("JobService"))
														{
															if(uri.trim().endsWith("/")) // service url ends with '/'
															{
																ConfigData.JOB_SEARCH_URL = uri + "SearchJobs";
																ConfigData.JOB_DETAIL_URL = uri + "GetJobDetails/";
																ConfigData.JOB_APPLY_URL =uri + "ApplyForJobWithProfile";
																ConfigData.JOB_CATEGORY_URL = uri + "GetCategories";
															}
															else
															{
																ConfigData.JOB_SEARCH_URL = uri + "/SearchJobs";
																ConfigData.JOB_DETAIL_URL = uri + "/GetJobDetails/"; 
																ConfigData.JOB_APPLY_URL = uri + "/ApplyForJobWithProfile";
																ConfigData.JOB_CATEGORY_URL = uri + "/GetCategories"; 

															}
														}

													}
													else{ return false ;}

													// A Type 0 service must carry ExtendedProperties. A
													// missing array throws JSONException, and the method
													// returns false even though URLs assigned earlier
													// stay changed.
													JSONArray servicesExtendedArr = jsonServiceObj.getJSONArray("ExtendedProperties");
													for(int k=0;k<servicesExtendedArr.length();k++){
														if (k == 0){
															// The first extended property's Value is stored as
															// the viewport and pushed to Utils.setViewPorts.
															JSONConstants.MIDEVIO_VIEWPORT = servicesExtendedArr.getJSONObject(0).getString("Value");												
															Utils.setViewPorts(JSONConstants.MIDEVIO_VIEWPORT);
														}else if (k ==1){
															servicesExtendedArr.getJSONObject(1).getString("Value");												

														}
													}
													break;


												case 1:
													if (uri != null) {

														if(uri.trim().contains("BranchService"))
														{

															if(uri.trim().endsWith("/")) // service url ends with '/'
															{
																ConfigData.SEARCH_BRANCHES_URL =uri + "SearchBranches";
																ConfigData.BRANCH_DETAIL_URL =  uri + "GetBranchDetails/";
															}
															else{
																// Same slash handling as for the job service, so the
																// branch detail URL always ends in "/" ready for an
																// id to be appended.
																ConfigData.SEARCH_BRANCHES_URL =uri + "/SearchBranches";
																ConfigData.BRANCH_DETAIL_URL = uri + "/GetBranchDetails/"; 
															}
														}

													} else{ return false;}

													break;										
												case 2:

													if (uri != null) {
														if(uri.trim().contains("ReferenceService"))
															ConfigData.REFERENCE_URL = uri;
													} else{ return false; }
													break;
												}
											}

										}
										return true;
									}else{ return true;}
								}
							}}
					}
				}
			}

		} catch (ClientProtocolException e) {
		} catch (IOException e) { } catch (JSONException jsonException) { }
		// Reached on an empty array, a null stream or a caught IO or JSON error.
		return false;
	
	}
	/**
	 * Reads the total from the cached reply of the last keywordJobSearch call. It returns 0 if
	 * that reply was null or its total is missing or not a number.
	 */
	public int totalSearchJobs()
	{
		try {
			if(totalJsonJobSearchList != null && totalJsonJobSearchList.getString("TotalNumberOfResults") != null){
				return Integer.parseInt(totalJsonJobSearchList.getString("TotalNumberOfResults"));
			}
		} catch (NumberFormatException mNumberFormatException) { } catch (JSONException mJsonException) { }
		return 0;
	}

	/**
	 * Keyword Job Search Request.
	 * @param keyword : String(Keyword EditText value).
	 * @param settings : SharedPreferences.
	 * @param mCurrentLocation : LocationDetailBean(Current Location details).
	 * @param categoryIdVal : String(Category id value).
	 * @param pageIndex : int(Page index value).
	 * @return	jobSearchResultList : list of JobSearchResultBean(bean which is having the Job search result datas).
	 */
	public ArrayList<JobSearchResultBean> keywordJobSearch(String keyword,SharedPreferences settings ,LocationDetailBean mCurrentLocation,String categoryIdVal,int pageIndex){
		// The reply is cached in totalJsonJobSearchList, even when null, before parsing so that
		// totalSearchJobs matches this search.
		totalJsonJobSearchList = createJsonJobRequest(keyword,mCurrentLocation,categoryIdVal,pageIndex);

		// The list is never null. If a result lacks a field, the exception ends the loop and the
		// results parsed before it are returned. Example: if the third result has no Title, the
		// list holds two jobs.
		ArrayList<JobSearchResultBean> jobSearchResultList = new ArrayList<JobSearchResultBean>();
		try {
			if(totalJsonJobSearchList != null){


				JSONArray jsonObjectResultArr = totalJsonJobSearchList.getJSONArray("Results");

				for(int i=0;i<jsonObjectResultArr.length();i++){

					JSONObject jObject = jsonObjectResultArr.getJSONObject(i);
					JobSearchResultBean jobSearchResult = new JobSearchResultBean();

					jobSearchResult.setJobTitle(jObject.getString("Title"));

					String actualaddress = "";
					String tempAddress = jObject.getJSONObject("Address").getString("AddressLine1");



					// Each address part is added with a trailing space unless its trimmed text
					// ends in "N/A" or "null". Example: "1 Main St", "null", "Springfield", "N/A",
					// "12345", "US" gives "1 Main St Springfield 12345 US".
					if (!tempAddress.trim().endsWith("N/A") && !tempAddress.trim().endsWith("null")){ 
						actualaddress +=   tempAddress+ " ";
					}
					tempAddress = jObject.getJSONObject("Address").getString("AddressLine2") ;

					if (!tempAddress.trim().endsWith("N/A") && !tempAddress.trim().endsWith("null")){
						actualaddress += tempAddress + " ";
					}
					tempAddress = jObject.getJSONObject("Address").getString("City"); 

					if (!tempAddress.trim().endsWith("N/A") &&  !tempAddress.trim().endsWith("null")){
						actualaddress += tempAddress + " ";
					}
					tempAddress = jObject.getJSONObject("Address").getString("ProvinceOrState");

					if (!tempAddress.trim().endsWith("N/A") && !tempAddress.trim().endsWith("null")){
						actualaddress += tempAddress + " ";
					}
					tempAddress = jObject.getJSONObject("Address").getString("PostalOrZipCode") ;

					if (!tempAddress.trim().endsWith("N/A") && !tempAddress.trim().endsWith("null")){
						actualaddress += tempAddress+ " ";
					}
					tempAddress = jObject.getJSONObject("Address").getString("Country");	

					if (!tempAddress.trim().endsWith("N/A") && !tempAddress.trim().endsWith("null")){
						actualaddress += tempAddress;
					}
					
					jobSearchResult.setJobParcelAddress(actualaddress);
					// This short form uses City and ProvinceOrState without the "N/A" or "null"
					// filter, followed by the formatted posting date.
					jobSearchResult.setJobAddress(jObject.getJSONObject("Address").getString("City") + ", " + jObject.getJSONObject("Address").getString("ProvinceOrState") + " - " +  Utils.getFormattedDate(jObject.getString("PostingDate")));
					jobSearchResult.setJobPostingDate(Utils.getFormattedDate(jObject.getString("PostingDate")));
					jobSearchResult.setJobID(jObject.getString("Id"));

					jobSearchResultList.add(jobSearchResult);
				}
			}
		} catch (Exception e) {}
		return jobSearchResultList;
	}

	/**
	 * Return the job category list 
	 * 
	 * @param catParentId Parent category id, or null for top-level categories.
	 * @return Returns the job category list.	
	 */
	public ArrayList<JobCategoryBean> getJobCategoryList(String catParentId){
		// Returns null when no category URL is configured yet, on any error, and when no category
		// could be parsed.
		String  mURL = ConfigData.JOB_CATEGORY_URL;

		if(mURL != null){

			JSONObject filter = new JSONObject();
			InputStream inputStream = null;
			try {
				Json_httpPostRequest(mURL); 
				filter = new JSONObject();
				// A null, blank or literal "null" parent id is sent as JSON null, which requests
				// the top-level categories.
				if(catParentId == null || catParentId.trim().equals("") || catParentId.equalsIgnoreCase("null") ){
					filter.put("parentCategoryId",JSONObject.NULL);
				}else{
					filter.put("parentCategoryId",catParentId);
				}
				mHttpPost.setEntity(new StringEntity(filter.toString()));

				HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost); 
				if(mHttpResponse == null){
					Json_httpPostRequest(mURL); 
					mHttpResponse = mHttpClient.execute(mHttpPost);
				}
				if(mHttpResponse != null){
					HttpEntity mHttpEntity = mHttpResponse.getEntity();
					inputStream =  mHttpEntity.getContent();
					if(inputStream != null) 
					{
						String categoryJSONSearchResultString = Utils.convertInputStreamToString(inputStream); 
						if(categoryJSONSearchResultString != null){
							// The reply must be a JSON array. Elements missing Id, Name or
							// ParentId are skipped one by one, while a body that is not an array
							// falls into the outer catch and returns null.
							JSONArray jsonCategoryObjectList = new JSONArray(categoryJSONSearchResultString);
							ArrayList<JobCategoryBean> jobCategorylist = new ArrayList<JobCategoryBean>();

							if(jsonCategoryObjectList !=null){
								
								for(int i=0;i<jsonCategoryObjectList.length();i++){
									try{
										JSONObject objRes=jsonCategoryObjectList.getJSONObject(i);
										
										final JobCategoryBean mCategoryBean = new JobCategoryBean(objRes.getString("Id"),objRes.getString("Name"),objRes.getString("ParentId"));
										jobCategorylist.add(mCategoryBean);
									} catch (JSONException mJsonException) { }

								}

								if(!jobCategorylist.isEmpty()) {
									return jobCategorylist;
								}
							}
						} 
					}
				}else{
					networkTimeOutFlag = true;
				}
			} catch (Exception exception) {
				return null;		
			}finally{
				// The finally block closes the stream on every path once it has been opened,
				// including the early returns.
				if (inputStream != null)
					try{
						inputStream.close();
					} catch (IOException e){}
			}
		}
		return null;
	}

	/**
	 * Sends fixed criteria: page 1, page size 25, radius 25, with the single category_id under
	 * "categoryIds". Any exception is caught, so the method returns null rather than throwing its
	 * declared exceptions.
	 */
	public JSONObject getJoblistJsonObject(String mUrl,int category_id) throws IOException, JSONException {

		JSONObject filter;
		JSONObject requestJson;
		try {
			Json_httpPostRequest(mUrl);
			filter = new JSONObject();
			filter.put("categoryIds",category_id);
			filter.put("PageIndex",1);
			filter.put("PageSize",25);
			filter.put("Radius",25);
			filter.put("parentCategoryId",JSONObject.NULL);
			
			requestJson = new JSONObject();
		} catch (Exception e) {
			return null;
		}
		try {
			requestJson.put("searchCriteria",filter);
			mHttpPost.setEntity(new StringEntity(requestJson.toString()));
			HttpResponse mHttpResponse;
			mHttpResponse = mHttpClient.execute(mHttpPost); 
			

			// Retries once with a rebuilt POST and the same body when the first execute yields
			// null.
			if(mHttpResponse == null){
				Json_httpPostRequest(mUrl); 
				mHttpPost.setEntity(new StringEntity(requestJson.toString()));
				System.out.println("1_mHttpPost:: "+mHttpPost.toString());
				mHttpResponse = mHttpClient.execute(mHttpPost);
			}

			if(mHttpResponse != null){
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
				InputStream mInputStream =  mHttpEntity.getContent();

				String jSONSearchResultString = Utils.convertInputStreamToString(mInputStream); 
				if(jSONSearchResultString != null){
					return new JSONObject(jSONSearchResultString);
				} 
			}else{
				networkTimeOutFlag = true;
			}
		} catch (Exception e) {}

		return null;
	}

	/**
	 * Return with JSONObject for any request    
	 * 
	 * @param mUrl Input is any service url.
	 * @param jobId Input is particular job Id.
	 * @return Returns the all job details in JSONObject format	or null value.
	 */
	public JSONObject getJobDetailJsonObject(String mUrl,String jobId) throws IOException, JSONException
	{
		// The id is appended directly to mUrl, so mUrl must already end with its separator.
		// Example: ".../GetJobDetails/" + "42" gives ".../GetJobDetails/42". A null or blank URL
		// or a null id returns null without sending anything. IO and JSON errors propagate to the
		// caller.
		if(mUrl != null && !mUrl.trim().equals("") && jobId != null){
			Json_httpGetRequest(mUrl.concat(jobId));

			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet); 
			if(mHttpResponse == null){
				Json_httpGetRequest(mUrl.concat(jobId));
				mHttpResponse = mHttpClient.execute(mHttpGet);
			}
			if(mHttpResponse != null){
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
				if (mHttpEntity != null){
					InputStream mInputStream = mHttpEntity.getContent(); 
					String jSONSearchResultString = Utils.convertInputStreamToString(mInputStream); 
					mInputStream.close();
					
					if(jSONSearchResultString != null ){
						return new JSONObject(jSONSearchResultString);
						
					}
				}
			}else{
				networkTimeOutFlag = true;
			}
		}
		return null;
	}
	
	public ArrayList<LocationDetailBean> prepareLocationURL(String editText) {
		// Builds the geocoding query from the configured base URL and key, the URL-encoded search
		// text (Uri.encode escapes spaces and reserved characters), and the current position and
		// span from JSONConstants, which bias the results.
		String sGoogLocationString = ConfigData.GOOGLE_MAP_URL + ConfigData.GOOGLE_API_KEY + "&output=json&sensor=false&q=" + Uri.encode(editText) +"&ll=" + JSONConstants.MIDEVIO_CURRENT_LATITUDE +  ","+  JSONConstants.MIDEVIO_CURRENT_LONGITUDE + "&spn=" + JSONConstants.MIDEVIO_CURRENT_LATITUDE_SPAN + "," + JSONConstants.MIDEVIO_CURRENT_LONGITUDE_SPAN;
		return getLocationSearchJsonResult(sGoogLocationString);

	}

	public ArrayList<LocationDetailBean> getLocationSearchJsonResult(String sGoogLocationString ) {
		// Replaces the shared client and request. Later uses of mHttpClient on this instance lose
		// the constructor's timeouts.
		mHttpClient = new DefaultHttpClient();
		mHttpGet = new HttpGet(sGoogLocationString);
		JSONArray placemarkArr = null;
		try {
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet); 
			if(mHttpResponse != null){
				HttpEntity mHttpEntity = mHttpResponse.getEntity();

				if (mHttpEntity != null){
					InputStream mInputStream = mHttpEntity.getContent(); 
					String jSONSearchResultString = Utils.convertInputStreamToString(mInputStream); 
					mInputStream.close();
					if(jSONSearchResultString != null){
						JSONObject jsonLocationObj = null;
						try {
							jsonLocationObj = new JSONObject(jSONSearchResultString);
						} catch (JSONException e) { }
						if(jsonLocationObj != null){
							try {
								placemarkArr = jsonLocationObj.getJSONArray("Placemark");
							} catch (JSONException e) { }
							if(placemarkArr !=null){
								ArrayList<LocationDetailBean> locationList;
								// An empty Placemark array returns null, the same as a failed
								// request.
								if(placemarkArr.length() > 0){
									locationList = new ArrayList<LocationDetailBean>();
									for(int i=0;i<placemarkArr.length();i++){
										LocationDetailBean location = new LocationDetailBean();
										JSONObject countryObj = null;
										//Get Address -- START
										try {
											location.setAddress(placemarkArr.getJSONObject(i).getString("address"));
										} catch (JSONException e) { }
										//Get Address -- END

										//Get AdminArea -- START
										try {
											countryObj = placemarkArr.getJSONObject(i).getJSONObject("AddressDetails").getJSONObject("Country");
										} catch (JSONException e) { }
										if(countryObj != null){
											try {
												location.setAdminArea(countryObj.getJSONObject("AdministrativeArea").getString("AdministrativeAreaName"));
											} catch (JSONException e) { }	
										}
										//Get AdminArea -- END

										//Get subAdminArea -- START

										JSONObject subAdministrativeAreaObj = null;
										if(countryObj != null){
											try {
												subAdministrativeAreaObj = countryObj.getJSONObject("AdministrativeArea").getJSONObject("SubAdministrativeArea");
											} catch (JSONException e) { }
										}
										// Locality is read after SubAdministrativeAreaName in the
										// same try, so a missing sub-area name also leaves the
										// locality unset.
										if(subAdministrativeAreaObj!=null){
											try {
												location.setSubAdminArea(subAdministrativeAreaObj.getString("SubAdministrativeAreaName"));
												
												//Get cityName/locality -- START

												location.setLocality(subAdministrativeAreaObj.getJSONObject("Locality").getString("LocalityName"));
												
												//Get cityName -- END
											} catch (JSONException e) { 
												
											}
										}

										//Get subAdminArea -- END

										//Get CountryName -- START
										if(countryObj != null){
											try {
												location.setCountryName(countryObj.getString("CountryName"));
												location.setCountryCode(countryObj.getString("CountryNameCode"));
											} catch (JSONException e) { }
										}
										//Get CountryName -- END

										//Get Coordinates -- START
										try {
											// The coordinates array lists longitude first and
											// latitude second, so index 0 goes to longitude and
											// index 1 to latitude.
											location.setLongitude(placemarkArr.getJSONObject(i).getJSONObject("Point").getJSONArray("coordinates").getString(0));
											location.setLatitude(placemarkArr.getJSONObject(i).getJSONObject("Point").getJSONArray("coordinates").getString(1));
										} catch (JSONException e) { }
										//Get Coordinates -- END
										locationList.add(location);
									}
									return locationList;
								}
							}
						} 
					}
				}
			}else{
				networkTimeOutFlag = true;
			}
		} catch (IllegalStateException e) {
		} catch (IOException e){}
		return null;
	}
}
