/*
 * Shows a grid of frame thumbnails taken from Verona_Hot_Glob.verona_frame and opens
 * Verona_Hot_EditActivity with the tapped position. A custom action-bar back icon returns to
 * Verona_Hot_StartActivity. Both navigations finish this screen first. A banner ad is loaded only
 * when online, and onDestroy tears down and clears the static ad references held in
 * Verona_Hot_CommonUtilities.
 */
package com.tallemex.hot.couplephotosuit;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import master.viewhelper.Verona_Hot_CommonUtilities;

public class Verona_Hot_GridView_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verona_hot_activity_grid_view);

		GridView gridView = (GridView) findViewById(R.id.mainlistgridview);

		ActionBar mActionBar = getActionBar();
		// Showing only the custom view hides the default title and home icon.
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		View mCustomView = getLayoutInflater().inflate(R.layout.verona_hot_custome_toolbar, null);
		mActionBar.setCustomView(mCustomView);

		View ivBack = mCustomView.findViewById(R.id.iv_back);

		ivBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent mIntent = new Intent(getApplicationContext(), Verona_Hot_StartActivity.class);
				// CLEAR_TOP removes any activities above an existing start screen instead of
				// stacking a new copy.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(mIntent);
			}
		});

		gridView.setAdapter(new FrameAdapter(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				Intent intent = new Intent(getApplicationContext(), Verona_Hot_EditActivity.class);
				// The position is the index into verona_frame, so the editor can look up the same
				// frame resource.
				intent.putExtra("id", position);
				finish();
				startActivity(intent);
			}
		});

		if (Verona_Hot_CommonUtilities.isOnline(this))
		{
			try {

				// A failed ad load is swallowed so the grid still works.
				Verona_Hot_CommonUtilities.GetBannerAds(this);
			}catch (Exception e){

			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public class FrameAdapter extends BaseAdapter {
		private Activity context;

		public FrameAdapter(Activity localContext) {
			context = localContext;
		}

		@Override
		public int getCount() {
			return Verona_Hot_Glob.verona_frame.length;
		}

		@Override
		public Object getItem(int position) {
			return Verona_Hot_Glob.verona_frame[position];
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0; the click handler relies on position, not id.
			return 0;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call, and convertView is not used.
			View gridView = context.getLayoutInflater().inflate(R.layout.verona_hot_adapter_grid_view, null, true);
			ImageView imv = (ImageView) gridView.findViewById(R.id.iv);
			imv.setImageResource(Verona_Hot_Glob.verona_frame[position]);
			return gridView;
		}
	}

	@Override
	public void onDestroy() {
		// The static ads are destroyed and set to null so the next screen that shows ads creates
		// fresh ones.
		if (Verona_Hot_CommonUtilities.interstitialAd != null) {
			Verona_Hot_CommonUtilities.interstitialAd.destroy();
			Verona_Hot_CommonUtilities.interstitialAd = null;
		}
		if (Verona_Hot_CommonUtilities.adViewBanner != null) {
			Verona_Hot_CommonUtilities.adViewBanner.destroy();
			Verona_Hot_CommonUtilities.adViewBanner = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

}
