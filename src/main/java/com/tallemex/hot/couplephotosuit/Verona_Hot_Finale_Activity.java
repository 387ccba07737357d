/*
 * Shows the edited image held in Verona_Hot_Glob.bp and lets the user save it, share it or set it
 * as wallpaper. Every action reads the ImageView's drawing cache, so what gets exported is the
 * view as it is rendered, not the stored bitmap. Saving runs in an AsyncTask: it grabs the cache
 * on the UI thread, writes a timestamped PNG on a worker thread, asks the media scanner to index
 * it, then opens Verona_Hot_ShareActivity with the path. Sharing writes a fixed-name PNG on the UI
 * thread and sends it through an ACTION_SEND chooser.
 */
package com.tallemex.hot.couplephotosuit;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import master.viewhelper.Verona_Hot_CommonUtilities;
import master.viewhelper.Verona_Hot_ShareActivity;

public class Verona_Hot_Finale_Activity extends Activity {
	ImageView image;
	RelativeLayout save1;
	RelativeLayout rlmain, savelayout;
	File mFileTemp;
	int saveDoneFlag = 0;
	Bitmap bitmap;
	LinearLayout save2;
	LinearLayout showbutton;
    int c = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verona_hot_activity_finale);

        image = (ImageView) findViewById(R.id.finaleimage);

        // The bitmap is prepared by an earlier screen and passed through a static field; if it is
        // null, the view shows nothing.
        image.setImageBitmap(Verona_Hot_Glob.bp);

		Environment.getExternalStorageState();

	}

	/**
	 * Returns true only when there is an active network that is connected or connecting;
	 * getActiveNetworkInfo is queried twice.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	/**
	 * Dispatches the three buttons by view id; any other id is ignored, and a NoSuchMethodError
	 * from share or save is only logged.
	 */
	public void editor(View v) {

		int id = v.getId();

		switch (id)
		{
			case R.id.bshare:
				try
				{
					shareimg();
				} catch (NoSuchMethodError e) {

					e.printStackTrace();
				}

				break;
			case R.id.bsave:
				try {
					new SaveImgBackground().execute();
				} catch (NoSuchMethodError e) {

					e.printStackTrace();
				}

				break;
			case R.id.btn_set_wallpaper:
				SetWallpaper();
				break;
		}
	}




	/**
	 * Returns the saved path on success and null on a failed write, which onPostExecute turns into
	 * the matching toast.
	 */
	private class SaveImgBackground extends AsyncTask<Void, Void, String> {
		Bitmap croppedImage;

		@Override
		protected void onPreExecute() {
			// The cache is enabled and read here on the UI thread; the returned bitmap is then
			// used on the worker thread and released in onPostExecute.
			image.setDrawingCacheEnabled(true);
			croppedImage = image.getDrawingCache();
		}

		@Override
		protected String doInBackground(Void... params) {
			if (saveDoneFlag == 1) {
				saveDoneFlag = 0;
			}
			String path = "";

			try
			{
				String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
				File dir = new File(extStorageDirectory + "/" +  Verona_Hot_Glob.app_name  );
				dir.mkdirs();
				// The millisecond timestamp makes each save a new file, e.g.
				// name1234567890123.png, so earlier saves are kept.
				String fileName =  Verona_Hot_Glob.app_name + System.currentTimeMillis() + ".png";

				File file = new File(dir, fileName);
				path = file.getPath();
				// With a timestamped name, an existing file is only possible for two saves in the
				// same millisecond.
				if (file.exists()) {
					file.delete();
				}
				try {
					if (!file.exists()) {
						file.createNewFile();
					}
					FileOutputStream ostream = new FileOutputStream(file);

					// PNG is lossless, so the quality argument 10 has no effect on the output.
					croppedImage.compress(Bitmap.CompressFormat.PNG, 10, ostream);
					ostream.close();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

				// The scan broadcast makes the new file visible to gallery apps.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File f = new File(path);
				Uri contentUri = Uri.fromFile(f);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);

			} catch (Exception e)
			{

				e.printStackTrace();
			}
			// An exception outside the write block is only logged; the path set so far is
			// returned, which is the empty string if the failure came before the file was named,
			// and onPostExecute checks only for null.
			return path;
		}

		@Override
		protected void onPostExecute(String path) {
			// Disabling the cache releases the bitmap captured in onPreExecute.
			image.setDrawingCacheEnabled(false);
			if (path == null) {
				Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_SHORT).show();

			try
			{
				Intent intent = new Intent(Verona_Hot_Finale_Activity.this, Verona_Hot_ShareActivity.class);
				// The share screen receives the file location under the key "imgpath".
				intent.putExtra("imgpath", path);
				startActivity(intent);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}




	/**
	 * Does the same work as SaveImgBackground but synchronously; the "Image Saved" toast is shown
	 * before the write is attempted, and the cache is disabled only when the write succeeds.
	 */
	private void saveimg() {
		if (saveDoneFlag == 1) {
			saveDoneFlag = 0;
		}
		image.setDrawingCacheEnabled(true);
		try {
			Bitmap croppedImage = image.getDrawingCache();

			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File dir = new File(extStorageDirectory + "/" +  Verona_Hot_Glob.app_name);
			dir.mkdirs();
			String fileName =  Verona_Hot_Glob.app_name + System.currentTimeMillis() + ".jpg";

			File file = new File(dir, fileName);
			String path = file.getPath();
			Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_SHORT).show();

			if (file.exists()) {
				file.delete();
			}
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream ostream = new FileOutputStream(file);

				croppedImage.compress(Bitmap.CompressFormat.PNG, 10, ostream);
				ostream.close();

				image.setDrawingCacheEnabled(false);

			} catch (Exception e) {
				e.printStackTrace();
			}

			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(path);
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void SetWallpaper() {
		image.setDrawingCacheEnabled(true);

		// The rendered view, not the original bitmap, becomes the wallpaper.
		Bitmap croppedImage = image.getDrawingCache();

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int h = outMetrics.heightPixels;
		int w = outMetrics.widthPixels;
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
		try {
			myWallpaperManager.setBitmap(croppedImage);
			// The desired wallpaper size is the display's full pixel width and height from its
			// metrics.
			myWallpaperManager.suggestDesiredDimensions(w, h);
			Toast.makeText(getApplicationContext(), "Set As Wallpaper", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void shareimg() {
		if (saveDoneFlag == 1) {
			saveDoneFlag = 0;
		}
		image.setDrawingCacheEnabled(true);
		Bitmap croppedImage = image.getDrawingCache();
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		File dir = new File(extStorageDirectory + "/" + getString(R.string.app_name));
		dir.mkdirs();
		// The fixed name means each share overwrites the previous shared file.
		String fileName = getString(R.string.app_name) + ".png";
		File file = new File(dir, fileName);
		String path = file.getPath();
		if (file.exists()) {
			file.delete();
		}
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream ostream = new FileOutputStream(file);

			croppedImage.compress(Bitmap.CompressFormat.PNG, 10, ostream);
			ostream.close();
			image.setDrawingCacheEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
			// On a write failure nothing is sent.
			return;
		}

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		Uri imageUri = Uri.fromFile(file);
		sendIntent.setType("image/*");
		// The extra text combines the shared caption with a store listing address built from this
		// app's package name.
		sendIntent.putExtra(Intent.EXTRA_TEXT, Verona_Hot_CommonUtilities.SharingText + " Create By : https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
		sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

		Intent shareIntent = Intent.createChooser(sendIntent, "Share image using");
		startActivity(shareIntent);
	}

	@Override
	public void onBackPressed() {
		// finish() before super makes sure this screen is not kept in the back stack.
		finish();
		super.onBackPressed();
	}

}
