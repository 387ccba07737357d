/*
 * Holds app-wide static state for ads and remote settings, plus the helpers that fill and use it.
 * registerToServer posts the account, application and device ids with Volley. Its response fills
 * the app lists, saves app and ad settings to SharedPreferences and updates the static fields,
 * then shows the upgrade dialog or calls LoadDefault, which also runs on network or JSON errors.
 * LoadDefault reloads the fields from preferences, then shows the dialog or starts the start
 * activity and finishes the caller. The three ad loaders read AdsStatus and the placement ids, so
 * they see server values only after one of those paths has run, and each destroys the ad its
 * static field still holds before making a new one.
 */
package master.viewhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase.NativeComponentTag;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.tallemex.hot.couplephotosuit.R;
import com.tallemex.hot.couplephotosuit.Verona_Hot_StartActivity;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so each field is shared across the whole process; Volley and the ads SDK
 * deliver their callbacks on the main thread, where these fields are read and written.
 */
public final class Verona_Hot_CommonUtilities {

	/**
	 * Sent as accountCode and applicationCode in the registration POST body.
	 */
	public static final String ACCOUNTID = "17";
	public static final String ApplicationID = "551";
	public static final String URL_SPECIAL_APP = "https://www.backend.example/play/admin/json-special-app-list.php";
	public static final String URL_SHARE_APP = "https://www.backend.example/play/admin/json-share-app-list.php";
	final static String URL = "https://www.backend.example/play/admin/";
	public final static String URL_REGISTER_USER = URL+"json-register-user.php";
	
	//INSTALL APP STATUS CHECK
	public static boolean AppStatus = true;
	/**
	 * Assigned from the server only when it reports the app status as false; the upgrade dialog
	 * appends it to the store link as the package id.
	 */
	public static String NewAppLink = "";
	
	//ADS STATUS CHECK
	public static boolean AdsStatus = true;

	//ADS CHECK
	public static boolean isTestAdsApp = false;

	/**
	 * Placement ids read by the ad loaders; registerToServer replaces them when changeAdsStatus is
	 * true, and LoadDefault replaces them from preferences, with empty strings if the keys were
	 * never stored.
	 */
	public static String BannerAds = "YOUR_BANNER_PLACEMENT_ID";
	public static String FullAds = "YOUR_INTERSTITIAL_PLACEMENT_ID";
	public static String NativeAds = "YOUR_NATIVE_PLACEMENT_ID";
	/**
	 * Filled from adsAccountId in the response and persisted next to the placement ids.
	 */
	public static String AccountIdAds = "";
	
	public static String AccountLink = "";
	/**
	 * Text shown in the upgrade dialog; the server value replaces it only when non-empty.
	 */
	public static String SharingText = "";

	
	/**
	 * Cleared and refilled from the applist array on each parsed response, before the success flag
	 * is checked.
	 */
	public static List<Verona_Hot_AppList> arrAppList = new ArrayList<Verona_Hot_AppList>();
	/**
	 * Cleared and refilled from specialapplist in the same pass as arrAppList.
	 */
	public static List<Verona_Hot_AppList> arrSpecialAppList = new ArrayList<Verona_Hot_AppList>();
	public static List<Verona_Hot_AppList> arrShareAppList = new ArrayList<Verona_Hot_AppList>();

	//INITIALIZATION FACEBOOK ADS
	public static void setINIT(){
		// Runs at the start of every ad loader, so the test device is added again on each call
		// while isTestAdsApp is true.
		if(isTestAdsApp){
			AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		}
	}
	
	 //Banner Ads
	 public static RelativeLayout adViewBannerContainer;
	 public static AdView adViewBanner;

	 /**
	  * The context must be an Activity whose layout has a RelativeLayout with id adView; a failed
	  * cast or lookup lands in the catch and only prints the trace. The old banner is destroyed
	  * even when offline, so going offline leaves no live banner.
	  */
	 public static void GetBannerAds(Context context){
		 if(AdsStatus) {
			 try {
				 setINIT();
				 if(adViewBanner !=null){
					 adViewBanner.destroy();
					 adViewBanner = null;
				 }
				 // Looked up on each call because the calling activity, and therefore the
				 // container, can differ between calls.
				 adViewBannerContainer = (RelativeLayout) ((Activity) context).findViewById(R.id.adView);
				 if (isOnline(context)) {
					 // The is_tablet boolean resource picks the 90 dp banner height for tablets
					 // and 50 dp otherwise.
					 boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
					 adViewBanner = new AdView(context, BannerAds, isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
					 adViewBannerContainer.addView(adViewBanner);
					 adViewBanner.loadAd();
				 }
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
	 }

	 public static InterstitialAd interstitialAd;
	 /**
	  * Dismissed when the interstitial loads or fails; the surrounding try blocks also absorb the
	  * NullPointerException when it was never assigned.
	  */
	 static AlertDialog loading;

	 /**
	  * The interstitial is shown as soon as it loads rather than held for later. The online check
	  * comes before the old ad is destroyed, so offline calls keep the previous instance.
	  */
	 public static void GetInterstitialAds(Context context){
		 if(AdsStatus) {
			 try{
				setINIT();
				 if (isOnline(context)) {
					 if(interstitialAd !=null){
						 interstitialAd.destroy();
						 interstitialAd = null;
					 }
					 interstitialAd = new InterstitialAd(context, FullAds);
					 // Set listeners for the Interstitial Ad
					 interstitialAd.setAdListener(new InterstitialAdListener() {
						 @Override
						 public void onInterstitialDisplayed(Ad ad) {
							 // Interstitial displayed callback

						 }

						 @Override
						 public void onInterstitialDismissed(Ad ad) {
							 // Interstitial dismissed callback
						 }

						 @Override
						 public void onError(Ad ad, AdError adError) {
							 try {
							 	loading.dismiss();
							 }catch (Exception e){}
							 // Ad error callback
						 }

						 @Override
						 public void onAdLoaded(Ad ad) {
							 // Interstitial ad is loaded and ready to be displayed
							 if (ad == interstitialAd) {
								 interstitialAd.show();
								 try {
									 loading.dismiss();
								 }catch (Exception e){}
							 }
						 }

						 @Override
						 public void onAdClicked(Ad ad) {
							 // Ad clicked callback
						 }

						 @Override
						 public void onLoggingImpression(Ad ad) {
							 // Ad impression logged callback
						 }
					 });

					 Log.d("Facebook","run full");
					 // CacheFlag.VIDEO asks the SDK to preload video assets before onAdLoaded
					 // fires.
					 interstitialAd.loadAd(
							 EnumSet.of(CacheFlag.VIDEO));
				 }
			 }catch(Exception e) {
				 e.printStackTrace();
			 }
		 }
	 }

	/**
	 * Reassigned on each GetNativeAds call; the load callback compares against it to ignore stale
	 * ads.
	 */
	public static NativeAd nativeAd;
	private static AdOptionsView adOptionsView;
	public static MediaView nativeAdMedia;
	private static NativeAdLayout nativeAdLayout;
	private static LinearLayout adChoicesContainer;
	public static LinearLayout adView;

	/**
	 * The context must be an Activity with native_ad_container and ad_choices_container views, and
	 * the listener keeps that context to build the AdOptionsView. Errors are only logged, so a
	 * failed load leaves the container as it was.
	 */
	public static void GetNativeAds(Context context){
		 if(AdsStatus) {
			 try{
			 	setINIT();
				 if (nativeAd != null)
					 nativeAd.destroy();
				 nativeAd = new NativeAd(context, NativeAds);
				 nativeAdLayout = (NativeAdLayout) ((Activity) context).findViewById(R.id.native_ad_container);
				 adChoicesContainer = (LinearLayout) ((Activity) context).findViewById(R.id.ad_choices_container);
				 nativeAd.setAdListener(new NativeAdListener() {
					 @Override
					 public void onMediaDownloaded(Ad ad) {
						 // Native ad finished downloading all assets
					 }

					 @Override
					 public void onError(Ad ad, AdError adError) {
						 // Native ad failed to load
						 Log.e("ERROR Native ads", adError.getErrorCode()+":"+adError.getErrorMessage());
					 }

					 @Override
					 public void onAdLoaded(Ad ad) {
						 // Native ad is loaded and ready to be displayed
						 if (nativeAd == null || nativeAd != ad) {
							 return;
						 }
						 // Inflate Native Ad into Container
						 if(nativeAdLayout==null)
							 return;
						 // Clears any earlier view registration before inflateAd registers the
						 // views again.
						 nativeAd.unregisterView();

						 if (adChoicesContainer != null) {
							 adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
							 // Emptied first so repeated loads leave a single choices view at
							 // index 0.
							 adChoicesContainer.removeAllViews();
							 adChoicesContainer.addView(adOptionsView, 0);
						 }

						 inflateAd(nativeAd,nativeAdLayout);
						 nativeAd.setOnTouchListener(new View.OnTouchListener() {
							 @Override
							 public boolean onTouch(View view, MotionEvent event) {
								 if(event.getAction()==MotionEvent.ACTION_DOWN) {
									 view.getId();
								 }
								 // Returning false leaves the touch unconsumed, so the SDK's own
								 // click handling still receives it.
								 return false;
							 }
						 });
					 }

					 @Override
					 public void onAdClicked(Ad ad) {
						 // Native ad was clicked
					 }

					 @Override
					 public void onLoggingImpression(Ad ad) {
						 // Native ad impression
					 }
				 });

				 // Request an ad
				 nativeAd.loadAd();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
	 }
	
	/**
	 * The adView argument is only used to find child views; registration uses the static
	 * nativeAdLayout, so GetNativeAds must have set it first. Each looked-up id must exist in
	 * adView, or the first call on a null view throws.
	 */
	public static void inflateAd(NativeAd nativeAd, View adView) {

		// Create native UI using the ad metadata.
		MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
		TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
		TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
		Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
		nativeAdMedia = adView.findViewById(R.id.native_ad_media);
		nativeAdMedia.setListener(new MediaViewListener() {
			@Override
			public void onVolumeChange(MediaView mediaView, float volume) {

			}

			@Override
			public void onPause(MediaView mediaView) {

			}

			@Override
			public void onPlay(MediaView mediaView) {

			}

			@Override
			public void onComplete(MediaView mediaView) {

			}

			@Override
			public void onEnterFullscreen(MediaView mediaView) {

			}

			@Override
			public void onExitFullscreen(MediaView mediaView) {

			}

			@Override
			public void onFullscreenBackground(MediaView mediaView) {

			}

			@Override
			public void onFullscreenForeground(MediaView mediaView) {

			}
		});

		// Setting the Text
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());

		sponsoredLabel.setText(R.string.sponsored);
		// Clickable areas of the ad
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdIcon);
		clickableViews.add(nativeAdMedia);
		clickableViews.add(nativeAdCallToAction);
		nativeAd.registerViewForInteraction(
				nativeAdLayout,
				nativeAdMedia,
				nativeAdIcon,
				clickableViews);
		// Tag the Ad Icon as a Native Component.
		NativeComponentTag.tagView(
				nativeAdIcon,
				NativeComponentTag.AD_ICON);
		// Tag the Ad Title as a Native Component.
		NativeComponentTag.tagView(
				nativeAdTitle,
				NativeComponentTag.AD_TITLE);
		// Tag the Ad Body as a Native Component.
		NativeComponentTag.tagView(
				nativeAdBody,
				NativeComponentTag.AD_BODY);
		// Tag the Ad Social Context as a Native Component.
		NativeComponentTag.tagView(
				nativeAdSocialContext,
				NativeComponentTag.AD_SOCIAL_CONTEXT);
		// Tag the Ad Call To Action as a Native Component.
		NativeComponentTag.tagView(
				nativeAdCallToAction,
				NativeComponentTag.AD_CALL_TO_ACTION);
	}
		
	/**
	 * Reports true for a network that is still connecting, not only a connected one; a null active
	 * network, as in airplane mode, gives false.
	 */
	public static boolean isOnline(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
		    return true;
		}else{
			return false;
		}
	}
	
	static String DeviceId = "";
	/**
	 * Scans the interfaces for wlan0 and formats its hardware address as lowercase hex pairs
	 * joined by colons, e.g. bytes 0x0A,0xFF give "0a:ff". If wlan0 has no hardware address it
	 * returns "123" without touching DeviceId. With no wlan0, or after an exception, it returns
	 * whatever DeviceId already held, initially the empty string.
	 */
	public static String getMacAddress(Context context) {
		try {
	        List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
	        for (NetworkInterface intf : interfaces) {
	            if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
	            byte[] mac = intf.getHardwareAddress();
	            StringBuilder buf = new StringBuilder();
	            if (mac==null){
	            	return "123";
	            }
	            for (int idx=0; idx<mac.length; idx++){
	            	// Masking turns the signed byte into an int from 0 to 255, so byte -1 prints
	            	// as ff.
	            	buf.append(String.format("%02x:", mac[idx] & 0xFF));
	            }
	            // Removes the trailing colon left by the loop.
	            if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
	            DeviceId = buf.toString();
	        }
		} catch (Exception ex) {
		        ex.printStackTrace();
		}
		return DeviceId;
	    }
	
	static String email="",Model="",track_country="";
	/**
	 * Name of the preference file; the keys below are written by registerToServer and read back by
	 * LoadDefault.
	 */
	public static final String MyPREFERENCES = "MyPREFERENCES";

	public static final String PREF_SHARING_TEXT = "sharingText";
	public static final String PREF_APP_STATUS = "appStatus";
	public static final String PREF_ADS_STATUS = "adsStatus";
	public static final String PREF_NEW_APP_LINK = "newAppLink";
	public static final String PREF_CHANGE_ADS_STATUS = "changeAdsStatus";
	public static final String PREF_CHANGE_ADS_BANNER_STATUS = "bannerAds";
	public static final String PREF_CHANGE_ADS_FULL_STATUS = "fullAds";
	public static final String PREF_CHANGE_ADS_NATIVE_STATUS = "nativeAds";
	public static final String PREF_CHANGE_ADS_ACCOUNTID= "accountIdAds";
	public static final String PREF_ACCOUNT_LINK= "accountLink";


	/**
	 * DeviceId is computed before the request is queued, and getParams reads it when Volley sends
	 * the body. Every outcome (success, false success flag, JSON error or network error) ends in
	 * the upgrade dialog or LoadDefault, so the caller should expect to be finished or covered by
	 * the dialog.
	 */
	public static void registerToServer(final Context context, final String regId){
		
			DeviceId= getMacAddress(context);

		StringRequest strReq = new StringRequest(Request.Method.POST, URL_REGISTER_USER, new Response.Listener<String>() {
			
	        @Override
	        public void onResponse(String response) {
				SharedPreferences.Editor Editor = context.getSharedPreferences(MyPREFERENCES ,Context.MODE_PRIVATE).edit();
				try {
					JSONObject jObj = new JSONObject(response);
					// Any missing required key throws JSONException, which shows the toast and
					// falls back to LoadDefault.
					boolean success = jObj.getBoolean("success");

					JSONArray arrHotApp = jObj.getJSONArray("applist");
					arrAppList.clear();
					for(int i=0;i<arrHotApp.length();i++){
						arrAppList.add(convertAppList(arrHotApp.getJSONObject(i)));
					}

					JSONArray arrSpecialApp = jObj.getJSONArray("specialapplist");
					arrSpecialAppList.clear();
					for(int i=0;i<arrSpecialApp.length();i++){
						arrSpecialAppList.add(convertAppList(arrSpecialApp.getJSONObject(i)));
					}
					
					if (success) {
						// All five values are read before anything is put into the editor, so a
						// missing key here aborts with no preference changes staged.
						String newSharingText = jObj.getString("sharingText");							
						boolean changeAdsStatus = jObj.getBoolean("changeAdsStatus");
						boolean adsStatus = jObj.getBoolean("adsStatus");
						boolean appStatus = jObj.getBoolean("status");
						String newAppLink = jObj.getString("newApplink");

						Editor.putBoolean(PREF_ADS_STATUS,adsStatus);
						Editor.putBoolean(PREF_APP_STATUS,appStatus);
						Editor.putString(PREF_NEW_APP_LINK,newAppLink);
						Editor.putBoolean(PREF_CHANGE_ADS_STATUS,changeAdsStatus);

						if(!newSharingText.isEmpty()){
							Editor.putString(PREF_SHARING_TEXT,newSharingText);
							SharingText = newSharingText;
						}

						// Ids are assigned in memory one at a time, so a missing key, e.g.
						// adsFull, leaves BannerAds already replaced while none of the four ids
						// are put into the editor.
						if(changeAdsStatus){
							try{
								BannerAds = jObj.getString("adsBanner");
								FullAds = jObj.getString("adsFull");
								NativeAds = jObj.getString("adsNative");
								AccountIdAds = jObj.getString("adsAccountId");

								Editor.putString(PREF_CHANGE_ADS_BANNER_STATUS,BannerAds);
								Editor.putString(PREF_CHANGE_ADS_FULL_STATUS,FullAds);
								Editor.putString(PREF_CHANGE_ADS_NATIVE_STATUS,NativeAds);
								Editor.putString(PREF_CHANGE_ADS_ACCOUNTID,AccountIdAds);

							}catch(Exception e){
								Log.i("ads key ", "NOT FOUND-"+ e.getStackTrace());
							}
						}					

						// If accountLink is missing, the JSONException path still runs the finally
						// commit, saving the status values already put above.
						AccountLink = jObj.getString("accountLink");
						Editor.putString(PREF_ACCOUNT_LINK, AccountLink);
						Editor.commit();
						// AppStatus is assigned here only when false; when true, LoadDefault reads
						// both flags back from the preferences just committed.
						AdsStatus = adsStatus;
						if(!appStatus){
							AppStatus = appStatus;
							NewAppLink = newAppLink;
							openCloseAddNote(context,SharingText,NewAppLink);
						}else{
							LoadDefault(context);
						}

					}else{
						LoadDefault(context);
					}
				}catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "Database Problem!",Toast.LENGTH_LONG).show();
					LoadDefault(context);
				}finally{
					Editor.commit();
				}
	        }
	    }, new Response.ErrorListener() {
	    	
	        @Override
	        public void onErrorResponse(VolleyError error) {
	            Log.e("Error", "Register Error: " + error.getMessage());
				LoadDefault(context);
	        }
	    }) {
	        @Override
	        protected Map<String, String> getParams() {
	            Map<String, String> params = new HashMap<String, String>();
	            params.put("fcmRegId", "");
	            params.put("accountCode", ACCOUNTID);
				params.put("applicationCode", ApplicationID);
				params.put("deviceId", DeviceId);
	            return params;
	        }
 
	    };	
	    // A new queue per call, stopped once this single request finishes so its worker threads do
	    // not linger.
	    final RequestQueue requestQueue = Volley.newRequestQueue(context);
		requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
			@Override
			public void onRequestFinished(Request<String> request) {
				requestQueue.stop();
			}
		});
		requestQueue.add(strReq);
	
	}
	
	
	/**
	 * Defaults leave ads and the app enabled and the texts empty; the stored ad ids replace the
	 * in-memory ones only when the saved changeAdsStatus flag is true. The context must be an
	 * Activity, since the start path casts it to finish it.
	 */
	static void LoadDefault(Context context){
		// read from SharedPreference and use default value from memory
		SharedPreferences sh = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		SharingText = sh.getString(PREF_SHARING_TEXT, "");
		AdsStatus = sh.getBoolean(PREF_ADS_STATUS, true);
		AppStatus = sh.getBoolean(PREF_APP_STATUS, true);
		NewAppLink = sh.getString(PREF_NEW_APP_LINK, "");
		if(sh.getBoolean(PREF_CHANGE_ADS_STATUS,false)){
			BannerAds = sh.getString(PREF_CHANGE_ADS_BANNER_STATUS, "");
			FullAds = sh.getString(PREF_CHANGE_ADS_FULL_STATUS, "");
			NativeAds = sh.getString(PREF_CHANGE_ADS_NATIVE_STATUS, "");
			AccountIdAds = sh.getString(PREF_CHANGE_ADS_ACCOUNTID, "");
		}

		if(!AppStatus){
			openCloseAddNote(context, SharingText, NewAppLink);
		}else{
			Intent intent = new Intent(context, Verona_Hot_StartActivity.class);
			context.startActivity(intent);
			((Activity)(context)).finish();
		}
	}
	
	/**
	 * The title is HTML-decoded to plain text; all five keys are required, and a missing one
	 * throws up to the caller's JSONException handler.
	 */
	private static final Verona_Hot_AppList convertAppList(JSONObject jobject) throws JSONException {
		
		final int code = jobject.getInt("code");
		final String title = Html.fromHtml(jobject.getString("title")).toString();
		final String packageName = jobject.getString("packagename");
		final String imagePath = jobject.getString("imgpath");
		final String buttonColor = jobject.getString("buttoncolor");
		return new Verona_Hot_AppList(code, title, packageName, imagePath, buttonColor);
	}

	/**
	 * Touches outside the dialog do not dismiss it, and tapping the upgrade button leaves it open.
	 * The button tries the store app's market scheme first, then the web store page, and shows a
	 * toast only when both fail.
	 */
	public static void openCloseAddNote(final Context context, String SharingText, final String PackageName) {
		final Dialog alertDialog = new Dialog(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.verona_hot_helper_popup, null,false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setContentView(view);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView textview = view.findViewById(R.id.txt_info);
		textview.setText(SharingText);
		view.findViewById(R.id.btn_upgrade).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("market://details?id=" + PackageName));
				if (!MyStartActivity(context, marketIntent)) {
					marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PackageName));
					if (!MyStartActivity(context, marketIntent)) {
						Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		alertDialog.show();

	}
		
	/**
	 * Reports false only when no activity can handle the intent; other exceptions still propagate.
	 */
	private static boolean MyStartActivity(Context context, Intent aIntent) {
		try {
			context.startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

}
