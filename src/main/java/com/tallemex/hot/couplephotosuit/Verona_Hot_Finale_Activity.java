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

        image.setImageBitmap(Verona_Hot_Glob.bp);

		Environment.getExternalStorageState();

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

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




	private class SaveImgBackground extends AsyncTask<Void, Void, String> {


		@Override
		protected String doInBackground(Void... params) {
			if (saveDoneFlag == 1) {
				saveDoneFlag = 0;
			}
			image.setDrawingCacheEnabled(true);
			String path = "";

			try
			{
				Bitmap croppedImage = image.getDrawingCache();
				String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
				File dir = new File(extStorageDirectory + "/" +  Verona_Hot_Glob.app_name  );
				dir.mkdirs();
				String fileName =  Verona_Hot_Glob.app_name + System.currentTimeMillis() + ".jpg";

				File file = new File(dir, fileName);
				path = file.getPath();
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

			} catch (Exception e)
			{

				e.printStackTrace();
			}
			return path;
		}

		@Override
		protected void onPostExecute(String path) {

			Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_SHORT).show();

			try
			{
				Intent intent = new Intent(Verona_Hot_Finale_Activity.this, Verona_Hot_ShareActivity.class);
				intent.putExtra("imgpath", path);
				startActivity(intent);

			} catch (Exception e) {

				e.getStackTrace();
			}
		}
	}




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

		Bitmap croppedImage = image.getDrawingCache();

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int h = outMetrics.heightPixels;
		int w = outMetrics.widthPixels;
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
		try {
			myWallpaperManager.setBitmap(croppedImage);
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
		File dir = new File(extStorageDirectory + "/" + R.string.app_name);
		dir.mkdirs();
		String fileName = R.string.app_name + ".jpg";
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
		}

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		Uri imageUri = Uri.parse(path);
		sendIntent.setType("image/*");
		sendIntent.putExtra(Intent.EXTRA_TEXT, Verona_Hot_CommonUtilities.SharingText + " Create By : https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
		sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

		Intent shareIntent = new Intent(sendIntent);
		shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, "Share image using");
		startActivity(shareIntent);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

}
