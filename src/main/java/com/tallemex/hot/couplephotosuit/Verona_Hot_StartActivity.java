package com.tallemex.hot.couplephotosuit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.Random;

import master.viewhelper.Verona_Hot_AppList;
import master.viewhelper.Verona_Hot_CommonUtilities;
import master.viewhelper.Verona_Hot_ExitActivity;

public class Verona_Hot_StartActivity extends Activity
{
    private Random randomGenerator;

    private GridView grid_view;

    InterstitialAd interstitialAd;
    /**
     * Stays null unless ads are enabled and the device is online, and LoadInterstitialAds does
     * nothing while it is null.
     */
    AdRequest adRequest = null;
    /**
     * The destination for the next navigation, set by a button tap and started later by
     * StartActivity after an ad closes, when no ad is ready, or after permissions are granted.
     */
    Intent secondActivity;

    /**
     * The order matters: onRequestPermissionsResult reads grant results by index 0, 1 and 2, which
     * follow this array.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.verona_hot_helper_activity_start);

        // Creating an unloaded ad here keeps the field non-null even when ads are off or offline,
        // so ShowInterstitialAds finds it not loaded and goes straight to StartActivity.
        interstitialAd = new InterstitialAd(this);

        if (Verona_Hot_CommonUtilities.AdsStatus && Verona_Hot_Glob.isOnline(this))
        {
            try
            {
                adRequest = new AdRequest.Builder().build();
            }
            catch (Exception e)
            {

            }

            LoadInterstitialAds();
        }

        grid_view = (GridView) findViewById(R.id.grid_view);
        CustomGrid gridAdapter = new CustomGrid(this);
        grid_view.setAdapter(gridAdapter);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The target is stored in the field before the permission check because a granted
                // request reaches StartActivity later through onRequestPermissionsResult, which
                // has no other way to know which button was tapped.
                secondActivity = new Intent(Verona_Hot_StartActivity.this, Verona_Hot_GridView_Activity.class);
                try {
                    // API level 23 and above grant these permissions at runtime, while lower
                    // levels grant them at install time, so those devices skip the check.
                    if (Build.VERSION.SDK_INT > 22) {
                        if (
                                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                                        (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                                        (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                                ) {

                            ShowInterstitialAds();

                        } else {
                            // Request code 1 is the only code onRequestPermissionsResult acts on,
                            // and the ad and navigation happen there once all three permissions
                            // are granted.
                            requestPermissions(permissions, 1);
                        }

                    } else {
                        ShowInterstitialAds();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        findViewById(R.id.btn_mywork).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                secondActivity = new Intent(Verona_Hot_StartActivity.this, Verona_Hot_MyGallary_Activity.class);
                try {
                    if (Build.VERSION.SDK_INT > 22) {
                        if (
                                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                                        (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                                        (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                                ) {

                            ShowInterstitialAds();

                        } else {
                            requestPermissions(permissions, 1);
                        }

                    } else {
                        ShowInterstitialAds();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The store link is built from this app's package name, so the shared text
                    // always points at the running app.
                    String shareText = getString(R.string.share_content) + " : https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, "sharing link"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Native ads are fetched whenever the device is online, and a failure is ignored so the
        // screen still loads.
        if (Verona_Hot_CommonUtilities.isOnline(this)) {
            try {
                Verona_Hot_CommonUtilities.GetNativeAds(this);
            } catch (Exception e) {
            }
        }
    }

    /**
     * If any of the three permissions is denied, nothing happens and the user has to tap the
     * button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A cancelled request delivers empty result arrays
        if (requestCode == 1 && grantResults.length >= 3)
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                ShowInterstitialAds();
            }
    }

    public void LoadInterstitialAds()
    {
        try {
            if (adRequest != null)
            {
                // An ad already held in Verona_Hot_Glob is reused without a new load, so only the
                // first load with no stored ad creates and requests one.
                interstitialAd = Verona_Hot_Glob.interstitialAd;

                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(this);
                    if (Verona_Hot_Glob.isTestAdsApp) {
                        interstitialAd.setAdUnitId(Verona_Hot_Glob.AD_UNIT_ID_full_TEST);
                    } else {
                        interstitialAd.setAdUnitId(Verona_Hot_Glob.AD_UNIT_ID_full);
                    }
                    interstitialAd.loadAd(adRequest);
                    // Storing the ad globally lets it keep loading after this screen is gone and
                    // be reused on a later visit.
                    Verona_Hot_Glob.interstitialAd = interstitialAd;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void ShowInterstitialAds()
    {
        try
        {
            // If the ad has not finished loading, the user is taken straight to the destination
            // instead of waiting.
            if (interstitialAd.isLoaded() && (interstitialAd != null))
            {
                interstitialAd.show();
                // The listener is attached after show(), and navigation happens only from
                // onAdClosed, so the next screen opens once the ad is dismissed.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        StartActivity();

                    }
                });
                // Clearing the global reference means the next LoadInterstitialAds call creates
                // and loads a new ad instead of reusing the one already shown.
                Verona_Hot_Glob.interstitialAd = null;
            }
            else
            {
                StartActivity();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This launches whatever secondActivity was last set to, so a button handler has to assign it
     * first.
     */
    public void StartActivity()
    {
        startActivity(secondActivity);
    }

    @Override
    public void onDestroy() {
        // The native ad objects are held in static fields, so they are released here and the check
        // skips teardown when no native ad was loaded.
        if (Verona_Hot_CommonUtilities.nativeAdMedia != null) {
            Verona_Hot_CommonUtilities.nativeAdMedia.destroy();
            Verona_Hot_CommonUtilities.nativeAd.unregisterView();
            Verona_Hot_CommonUtilities.nativeAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Pressing back opens the exit screen and closes this one instead of simply returning to
        // the previous screen.
        startActivity(new Intent(Verona_Hot_StartActivity.this, Verona_Hot_ExitActivity.class));
        finish();
        super.onBackPressed();
    }

    /**
     * Adapter over the shared special-app list, where each cell shows a title and an image and
     * opens that app's store page.
     */
    public class CustomGrid extends BaseAdapter {

        private Context mContext;

        public CustomGrid(Context c) {
            mContext = c;
        }

        public int getCount() {
            // The grid size always follows the current length of the shared list, so an empty list
            // gives an empty grid.
            return Verona_Hot_CommonUtilities.arrSpecialAppList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The item is looked up directly by position, so the list must not shrink between
            // getCount and getView.
            final Verona_Hot_AppList app = Verona_Hot_CommonUtilities.arrSpecialAppList.get(position);

            // A new cell view is inflated for each call, and convertView is not reused.
            View grid = inflater.inflate(R.layout.verona_hot_helper_adaper_gridview, null);

            TextView txtTitle = (TextView) grid.findViewById(R.id.txt_title);
            ImageView imageView = (ImageView) grid.findViewById(R.id.iv);

            // The package name is kept in the view tag so the click handler can read it from the
            // clicked view.
            grid.setTag(app.getPackgeName());
            grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + view.getTag()));

                        startActivity(goToMarket);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If starting the market URI throws, for example when no app handles that
                        // scheme, the same package is opened as a web store URL instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + view.getTag())));
                    }
                }
            });
            txtTitle.setText(app.getTitle());
            // Picasso loads the image path into the cell's image view.
            Picasso.with(mContext).load(app.getImgPath()).into(imageView);
            return grid;
        }
    }

}
