/*
 * Splash screen that picks a startup path by connectivity. When online it hands off to the shared
 * server registration; when offline it restores the shared static settings in
 * Verona_Hot_CommonUtilities from SharedPreferences and then either shows the app-closed note or
 * opens the start screen. The settings must be restored before AppStatus is tested.
 */
package master.viewhelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tallemex.hot.couplephotosuit.R;
import com.tallemex.hot.couplephotosuit.Verona_Hot_StartActivity;

@SuppressLint("NewApi")
public class Verona_Hot_AutoSplashActivity extends Activity {

	Verona_Hot_ConnectionDetector universaldetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verona_hot_helper_activity_auto_splash);

		// Must be created before openActivity runs, since openActivity reads it straight away.
		universaldetector = new Verona_Hot_ConnectionDetector(getApplicationContext());
		openActivity();
	}

	void openActivity(){
		if (universaldetector.isConnectingToInternet()) {
			Verona_Hot_CommonUtilities.registerToServer(Verona_Hot_AutoSplashActivity.this, "");
		} else {
			// read from SharedPreference and use default value from memory
			SharedPreferences sh = getSharedPreferences(Verona_Hot_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE);
			Verona_Hot_CommonUtilities.SharingText = sh.getString(Verona_Hot_CommonUtilities.PREF_SHARING_TEXT, "");
			Verona_Hot_CommonUtilities.AdsStatus = sh.getBoolean(Verona_Hot_CommonUtilities.PREF_ADS_STATUS, true);
			Verona_Hot_CommonUtilities.AppStatus = sh.getBoolean(Verona_Hot_CommonUtilities.PREF_APP_STATUS, true);
			Verona_Hot_CommonUtilities.NewAppLink = sh.getString(Verona_Hot_CommonUtilities.PREF_NEW_APP_LINK, "");
			// Ad identifiers are overwritten only when the stored change flag is true; otherwise
			// the static fields keep their current values.
			if(sh.getBoolean(Verona_Hot_CommonUtilities.PREF_CHANGE_ADS_STATUS,false)){				
				Verona_Hot_CommonUtilities.BannerAds = sh.getString(Verona_Hot_CommonUtilities.PREF_CHANGE_ADS_BANNER_STATUS, "");
				Verona_Hot_CommonUtilities.FullAds = sh.getString(Verona_Hot_CommonUtilities.PREF_CHANGE_ADS_FULL_STATUS, "");
				Verona_Hot_CommonUtilities.NativeAds = sh.getString(Verona_Hot_CommonUtilities.PREF_CHANGE_ADS_NATIVE_STATUS, "");
				Verona_Hot_CommonUtilities.AccountIdAds = sh.getString(Verona_Hot_CommonUtilities.PREF_CHANGE_ADS_ACCOUNTID, "");
			}

			// AppStatus defaults to true when nothing was stored, so a first offline launch goes
			// to the start screen.
			if(!Verona_Hot_CommonUtilities.AppStatus){
				Verona_Hot_CommonUtilities.openCloseAddNote(Verona_Hot_AutoSplashActivity.this, Verona_Hot_CommonUtilities.SharingText, Verona_Hot_CommonUtilities.NewAppLink);
			}else{
				Intent intent = new Intent(getApplicationContext(), Verona_Hot_StartActivity.class);
				startActivity(intent);
				// Finishing removes the splash so Back does not return to it; in the note branch
				// the splash stays open.
				finish();
			}

		}
	}
}
