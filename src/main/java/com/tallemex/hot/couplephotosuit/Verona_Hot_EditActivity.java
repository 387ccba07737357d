/*
 * Runs the editing screen. It shows the frame chosen by the "id" extra and sends a gallery image
 * through a temp file and a crop activity into a photo sorter view. It renders typed text in a
 * chosen font and colour into a bitmap for a second sorter view. On done it captures the relsave
 * layout into Verona_Hot_Glob.bp and opens the final screen, after an interstitial ad if one has
 * loaded. Verona_Hot_Glob holds the shared sorter view, the captured bitmap and the ad across
 * screens.
 */
package com.tallemex.hot.couplephotosuit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import eu.advance.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import master.viewhelper.Verona_Hot_CommonUtilities;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class Verona_Hot_EditActivity extends Activity {

	Intent secondActivity;
	/**
	 * Asset font files. A row position in the font dialog list is used directly as an index here
	 * by AddText, so this order is the list order.
	 */
	String[] font = new String[] {
			"a.ttf","b.ttf","Channel_Slanted1.ttf","d.TTF","e.TTF","g.TTF","h.TTF","i.TTF","Inika-Regular.ttf","j.TTF","k.TTF","l.TTF","m.TTF","n.OTF"};
	ImageView gallery, iv_add_text, iv_remove_text, iv_frame, bdone, ivstickers,ivback;
	File mFileTemp;
	RelativeLayout relsave;
	Animation slideIn,out;
	/**
	 * Request codes used by onActivityResult to tell the gallery pick from the crop result.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	Drawable bitmapDrawable;
	RelativeLayout layout,layout1,rel, photoSorter_layout,bdv2,bdv3;
	Verona_Hot_Photo_SorterView photoSorterView;
	Verona_Hot_PhotoSortrView123 photosorter123;
	EditText editAddText;
	int textColor,frame;
	String path;

	/**
	 * The ivback touch handler checks trakaAnimShown first, then trakaHidePending, and resets
	 * whichever flag it acts on to 0.
	 */
	int trakaAnimShown=0,trakaHidePending=0;
	Verona_Hot_HorizontalListView hlvFrameIcon;
	Verona_Hot_Photo_SorterView photosorter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
		setContentView(R.layout.verona_hot_activity_edit);
		
		// Requires extras on the launching intent. A missing "id" reads as 0, and the value must
		// index Verona_Hot_Glob.verona_frame.
		int frameIndex = getIntent().getExtras().getInt("id");
		
		ImageView imv2 = (ImageView) findViewById(R.id.imgupimg11);
		imv2.setImageResource(Verona_Hot_Glob.verona_frame[frameIndex]);
		
		// If ads are off or the device is offline, this unloaded ad is kept and adRequest stays
		// null, so ShowInterstitialAds finds nothing loaded and opens the next screen at once.
		interstitialAd = new InterstitialAd(this);
		if(Verona_Hot_CommonUtilities.AdsStatus && Verona_Hot_Glob.isOnline(this))
		{
			try{
				adRequest = new AdRequest.Builder().build();
			}catch (Exception e) {				
			}
			LoadInterstitialAds();
		}
		
		bdv2=(RelativeLayout) findViewById(R.id.bdv2);
		bdv3=(RelativeLayout) findViewById(R.id.bdv3);
		photoSorter_layout =(RelativeLayout) findViewById(R.id.photosortr1);
		rel = (RelativeLayout)findViewById(R.id.photosortr);
		gallery = (ImageView)findViewById(R.id.bgallery);
 		iv_frame = (ImageView)findViewById(R.id.iv_frame);
 		ivback=(ImageView) findViewById(R.id.imgupimg11);
 		
		bdone=(ImageView) findViewById(R.id.bDone);
 		
		hlvFrameIcon=(Verona_Hot_HorizontalListView)findViewById(R.id.scrollTraka123);
 		
		relsave = (RelativeLayout)findViewById(R.id.relsave);
		iv_add_text = (ImageView)findViewById(R.id.iv_add_text);
		iv_remove_text =(ImageView) findViewById(R.id.iv_remove_text);
		photosorter123 = (Verona_Hot_PhotoSortrView123)findViewById(R.id.photosortr123);
		
		photoSorterView = new Verona_Hot_Photo_SorterView(getApplicationContext(), null , photoSorter_layout,bdv2,bdv3,frame);
		// The sorter view is published through the static Verona_Hot_Glob.bitmap_ps before it is
		// added to the layout.
		Verona_Hot_Glob.bitmap_ps=photoSorterView;
		rel.addView(Verona_Hot_Glob.bitmap_ps);
		
		// Text colour starts black and changes only when the colour picker's OK is pressed.
		textColor=getResources().getColor(android.R.color.black);
		
	 	gallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_GALLERY);
				} catch (Exception e) {

				}
			}
		});

		// The dialog opens on a touch event rather than a click; returning false leaves the event
		// to the view's own handling.
		iv_add_text.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				addtext();
				return false;
			}
		});

  		iv_remove_text.setOnTouchListener(new OnTouchListener() {
  		  
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				photosorter123.removeImages1();
				return false;
			}
		});
 	
  		ivback.setOnTouchListener(new OnTouchListener() {
 		  
 			@SuppressLint("ClickableViewAccessibility")
			@Override
 			public boolean onTouch(View v, MotionEvent event) {
 				// Slides the frame strip out when it was shown with animation, otherwise removes
 				// it from layout. Each branch clears only its own flag.
 				if(trakaAnimShown==1){
 					hlvFrameIcon.startAnimation(slideIn);
 					hlvFrameIcon.setVisibility(View.INVISIBLE);
 					trakaAnimShown=0;
 				}else if(trakaHidePending==1){
					hlvFrameIcon.setVisibility(View.GONE);
	  				trakaHidePending=0;
				}else{
					hlvFrameIcon.setVisibility(View.GONE);
				}
 				
 				
 				return false;
 			}
 		});
 		iv_frame.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(), Verona_Hot_GridView_Activity.class);
				startActivity(i);
			}
		});
  		  		
 		bdone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// secondActivity must be set before ShowInterstitialAds, because StartActivity
				// launches it either directly or from the ad's close listener.
				secondActivity = new Intent(getApplicationContext(), Verona_Hot_Finale_Activity.class);
				// Enabling the drawing cache first lets getDrawingCache return a bitmap of the
				// composed layout, which the next screen reads from Verona_Hot_Glob.bp.
				relsave.setDrawingCacheEnabled(true);
				Verona_Hot_Glob.bp = relsave.getDrawingCache();
				ShowInterstitialAds();			}
		});
   		
  		// The gallery image is copied to this file and the crop activity works on its path.
  		// External storage is used when mounted, otherwise the app's private files directory.
  		if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ){
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
	}

	private void addtext() {
		try {
			final Dialog dia;

 			// Full-screen translucent dialog holding the text field, the colour button and the
 			// font list.
 			dia = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
			dia.setCancelable(true);
			dia.setContentView(R.layout.verona_hot_text_tabtext_dialog);
			editAddText = (EditText) dia.findViewById(R.id.edtText);
			Button btcancel = (Button) dia.findViewById(R.id.btnClose);
			Button bcolor =(Button) dia.findViewById(R.id.bcolor);
			editAddText.setTextColor(textColor);
			bcolor.setOnClickListener(new OnClickListener() {
   				@Override
				public void onClick(View arg0) {
   					colorpicker();				}
			});
			btcancel.setOnClickListener(new OnClickListener() {

 				@Override
				public void onClick(View arg0) {
 					dia.cancel();
				}
			});
	 
			// The adapter gets the same font array, so a clicked row position maps straight to
			// font[position] in AddText.
			Verona_Hot_ListAdapter adapter = new Verona_Hot_ListAdapter(this, font);
			ListView view     = (ListView) dia.findViewById(R.id.list);
			view.setAdapter(adapter);
			view.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					// Empty text only shows a toast and builds no bitmap. In both cases the text
					// sorter view is made visible and the dialog closes.
					if (editAddText.getText().toString().equals("")) {
						Toast.makeText(Verona_Hot_EditActivity.this, "Add Text", Toast.LENGTH_SHORT).show();
					} else {
							AddText(editAddText.getText().toString(),position);
					}
					
					if (photosorter123.getVisibility() == View.GONE)
						photosorter123.setVisibility(View.VISIBLE);
					
					dia.cancel();
 				}
			});
			dia.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void colorpicker()
	{
		AmbilWarnaDialog dialog;
		// The picker starts from the current textColor. OK updates both the preview field and
		// textColor for later AddText calls, and cancel leaves both unchanged.
		dialog = new AmbilWarnaDialog(this,textColor,new OnAmbilWarnaListener() {
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				editAddText.setTextColor(color);
 				textColor=color;
			}
		});
		dialog.show();

	}
 
	/**
	 * Renders the string at size 100 into a bitmap just wide enough for it, with 50 extra pixels
	 * below the descent. For example, an ascent of -93 and a descent of 24.4 give a baseline of 93
	 * and a height of (int)(93+24.4+50)=167.
	 */
	private void AddText(String gettext,int position) {
  
		Typeface tf =  Typeface.createFromAsset(getAssets(),font[position]);
		Paint paintText = new Paint();
		paintText.setTextSize(100); // Text Size
		paintText.setTypeface(tf); // Text Font
		paintText.setTextAlign(Paint.Align.LEFT); // Text Align
		paintText.setColor(textColor); // Text Color
		 // Adding 0.5 before the cast rounds non-negative widths to the nearest pixel: 230.6
		 // becomes 231.
		 int textWidth = (int) (paintText.measureText(gettext) + 0.5f); 
		 float baseline = (int) (-paintText.ascent() + 0.5f); // ascent() is negative
		 int height = (int) (baseline + paintText.descent() + 50.0f);
		Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        // ARGB_8888 keeps the area around the glyphs transparent, so only the text shows when the
        // sorter view draws it.
        Bitmap mutableBitmap = Bitmap.createBitmap(textWidth, height, bitmapConfig);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawText(gettext, 0, baseline, paintText);
        
		BitmapDrawable textDrawable = new BitmapDrawable(getResources(), mutableBitmap);
		photosorter123.loadText(Verona_Hot_EditActivity.this,textDrawable);
  	}


	/**
	 * The cropper reads from and is given the temp file path. Aspect values of 0 are passed for
	 * both axes.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results from both requests are ignored here with no message.
		if (resultCode != RESULT_OK) return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			// Both streams are closed when this block exits. startActivityForResult only queues
			// the crop screen, so the copy is finished and closed before cropping begins.
			try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
				copyStream(inputStream, fileOutputStream);
				startCropImage();

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "plz choose again", Toast.LENGTH_LONG).show();
			}
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned extra is only checked for presence; the bitmap is always decoded from
			// mFileTemp.
			if(data.getStringExtra("image-path") != null){
				Bitmap bmp = BitmapFactory.decodeFile(mFileTemp.getPath());
				bitmapDrawable = new BitmapDrawable(getResources(), bmp);
				photoSorterView.loadText(getApplicationContext(),bitmapDrawable);
				
			}else{
				Toast.makeText(getApplicationContext(), "plz choose again", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read, so
	 * 2500 bytes are written as 1024, 1024 and 452. Neither stream is closed here.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * One grid cell per frame resource. Each call inflates a fresh view without reusing v, and
	 * every item id is 0.
	 */
	public class FrameAdapter extends BaseAdapter
	{
		private Activity context;
 		public FrameAdapter(Activity context)
		{
			this.context = context;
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

			return 0;
		}
		@Override
		public View getView(int position, View v, ViewGroup parent) {
			View lnlist = context.getLayoutInflater().inflate(R.layout.verona_hot_adapter_grid_view, null, true);
			ImageView iv = (ImageView)lnlist.findViewById(R.id.iv);			
			iv.setImageResource(Verona_Hot_Glob.verona_frame[position]);
 			return lnlist;
		}
		
	}

	InterstitialAd interstitialAd;
	AdRequest adRequest = null;

	/**
	 * Reuses the ad cached in Verona_Hot_Glob when there is one, so a new ad is built and loaded
	 * only after ShowInterstitialAds has cleared the cache. Without an adRequest nothing happens.
	 */
	public void LoadInterstitialAds(){
		try{
			if(adRequest != null){
				interstitialAd = Verona_Hot_Glob.interstitialAd;
				if(interstitialAd == null)
				{
					interstitialAd = new InterstitialAd(Verona_Hot_EditActivity.this);
					interstitialAd.setAdUnitId(((Verona_Hot_Glob.isTestAdsApp) ? Verona_Hot_Glob.AD_UNIT_ID_full_TEST : Verona_Hot_Glob.AD_UNIT_ID_full));
					interstitialAd.loadAd(adRequest);
					Verona_Hot_Glob.interstitialAd = interstitialAd;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ShowInterstitialAds(){
		try{
			// When an ad is shown, the next screen opens only after the ad closes, and the shared
			// cache is cleared so the next load creates a new ad.
			if(interstitialAd.isLoaded() && interstitialAd != null)
			{
				interstitialAd.show();
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						StartActivity();
					}
				});	
				Verona_Hot_Glob.interstitialAd = null;
			}
			else
			{
 				StartActivity();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void StartActivity()
	{
		startActivity(secondActivity);
	}
	@Override
	public void onBackPressed() {
 		// Back returns to the frame grid: this screen is finished and the grid is started with
 		// CLEAR_TOP, which removes activities above an existing grid instance.
 		Intent i=new Intent(getApplicationContext(), Verona_Hot_GridView_Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}
 }
