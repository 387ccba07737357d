/*
 * Keeps app-wide mutable state in static fields, so screens can hand each other bitmaps, URIs,
 * positions, strings and ad objects without passing them through intents. It also holds one helper
 * that checks network connectivity. Every field is shared by all callers without synchronization,
 * and a value stays until some other code overwrites it.
 */
package com.tallemex.hot.couplephotosuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Verona_Hot_Glob {

	public static String share_string = "Hey, Check Out Hot Couple Photo Suit to create photo and symbol stickers to decorate it.";
	public static int spareCounter = 0;
	public static Bitmap bmp, pass_bm;

	public static String pass_data;
	/**
	 * Fifteen frame drawables at indexes 0 to 14, so any position used to read from this array
	 * must stay within that range.
	 */
	public static Integer[] verona_frame = { R.drawable.verona_hot_frame_1,
			R.drawable.verona_hot_frame_2, R.drawable.verona_hot_frame_3,
			R.drawable.verona_hot_frame_4, R.drawable.verona_hot_frame_5,
			R.drawable.verona_hot_frame_6, R.drawable.verona_hot_frame_7,
			R.drawable.verona_hot_frame_8, R.drawable.verona_hot_frame_9,
			R.drawable.verona_hot_frame_10, R.drawable.verona_hot_frame_11,
			R.drawable.verona_hot_frame_12, R.drawable.verona_hot_frame_13,
			R.drawable.verona_hot_frame_14, R.drawable.verona_hot_frame_15 };

	public static int bmpcount = 0;
	public static String app_name = "Hot Couple Photo Suit";

	public static InterstitialAd interstitialAd;
	public static Bitmap store, bp, original;
	public static int my_gallary_pos = 0, frame_pos = 0;

	public static int passquery = 0, defaultFlag = 1;
	public static Uri bmpuri_galery, bmpuri_camera;


	public static String pass_st;
	public static boolean isTestAdsApp=false;
	public static String AD_UNIT_ID_banner="YOUR_BANNER_AD_UNIT_ID",AD_UNIT_ID_full="YOUR_INTERSTITIAL_AD_UNIT_ID" ,	AD_UNIT_ID_banner_TEST="ca-app-pub-3940256099942544/6300978111",
			AD_UNIT_ID_full_TEST="ca-app-pub-3940256099942544/1033173712";
	public static AdView adView;
	public static Verona_Hot_Photo_SorterView bitmap_ps;
	public static String screenWidth,screenHeight,mCurrentPhotoPath;

	/**
	 * Returns true only when an active network exists and is connected or connecting. Checking for
	 * null first returns false, instead of throwing, when no network is active.
	 */
	public static boolean isOnline(Context mcontext)
	{
		ConnectivityManager cm = (ConnectivityManager)mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo()!=null&&cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
}
