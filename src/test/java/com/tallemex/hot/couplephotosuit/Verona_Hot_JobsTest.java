/*
 * Drives the app's screens from start to finish under Robolectric: the start screen, the frame
 * grid, the editor with photos and text, the final screen's save, share and wallpaper actions, the
 * gallery, the share screen and the exit screen. Each test builds activities with open, clicks
 * their views, and reads the screen the app started next through nextStarted, which idles the main
 * looper and waits for intents sent from other threads. The tests share static state with the app
 * (the CommonUtilities lists, SharingText, Glob.bp and Glob.bitmap_ps) and set it up themselves
 * before the screen that reads it. The @Before step empties the queue of started activities so
 * that each test sees only the intents it causes.
 */
package com.tallemex.hot.couplephotosuit;

import static master.viewhelper.Verona_Hot_LaunchTest.nextStarted;
import static master.viewhelper.Verona_Hot_LaunchTest.storeMissing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;

import eu.advance.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.viewhelper.Verona_Hot_AppList;
import master.viewhelper.Verona_Hot_CommonUtilities;
import master.viewhelper.Verona_Hot_ExitActivity;
import master.viewhelper.Verona_Hot_ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Verona_Hot_JobsTest {

	@Before
	public void clearScreens() {
		// Each call removes one recorded intent, so the loop ends when the queue is empty.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start and resume, so the returned activity is showing and its views
		// exist.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void touch(View view) {
		// Only a down at (1, 1) is sent, with no up, so views react only if they act on the down
		// itself; no click follows.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/* Start screen -> Start (permissions granted) -> a frame tapped: the editor. */
	static Verona_Hot_EditActivity editor() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		open(Verona_Hot_StartActivity.class, null).findViewById(R.id.btn_start).performClick();
		Verona_Hot_GridView_Activity frames = open(Verona_Hot_GridView_Activity.class, nextStarted());
		GridView grid = (GridView) frames.findViewById(R.id.mainlistgridview);
		grid.performItemClick(null, 3, 0);
		return open(Verona_Hot_EditActivity.class, nextStarted());
	}

	@Test
	public void startScreenOpensItsScreens() throws Exception {
		Verona_Hot_StartActivity start = open(Verona_Hot_StartActivity.class, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.findViewById(R.id.btn_start).getGlobalVisibleRect(new Rect()));
		start.findViewById(R.id.btn_start).performClick();
		// The permission request shows up as a started ACTION_REQUEST_PERMISSIONS intent.
		// nextStarted takes it off the queue, so the assertNull that follows proves no screen was
		// opened as well.
		assertEquals(1, shadowOf(start).getLastRequestedPermission().requestCode);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
		assertNull(shadowOf(start).getNextStartedActivity());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		start.findViewById(R.id.btn_start).performClick();
		assertEquals(Verona_Hot_GridView_Activity.class.getName(), screen(nextStarted()));
		start.findViewById(R.id.btn_mywork).performClick();
		assertEquals(Verona_Hot_MyGallary_Activity.class.getName(), screen(nextStarted()));

		start.findViewById(R.id.btn_share).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(start.getString(R.string.share_content)));

		// The row comes from the static list, so replacing the list here decides what row 0 shows
		// and which package its click opens.
		Verona_Hot_CommonUtilities.arrSpecialAppList.clear();
		Verona_Hot_CommonUtilities.arrSpecialAppList.add(new Verona_Hot_AppList(1, "Other", "some.pkg", "file:///none.png", "#ff0000"));
		GridView special = (GridView) start.findViewById(R.id.grid_view);
		special.getAdapter().getView(0, null, special).performClick();
		assertEquals("market://details?id=some.pkg", nextStarted().getDataString());

		// Back on the start screen opens the exit screen rather than leaving the app.
		start.onBackPressed();
		assertEquals(Verona_Hot_ExitActivity.class.getName(), screen(nextStarted()));

		// With the store link now unresolvable, the same click falls back to the store's web page
		// for the same package.
		storeMissing("some.pkg");
		special.getAdapter().getView(0, null, special).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=some.pkg", nextStarted().getDataString());
	}

	@Test
	public void frameChooserOpensTheEditorWithThatFrame() throws Exception {
		Verona_Hot_EditActivity editor = editor();
		assertEquals(3, editor.getIntent().getIntExtra("id", -1));
		ImageView frame = (ImageView) editor.findViewById(R.id.imgupimg11);
		// Constant states are compared because each getDrawable call makes a new Drawable object,
		// so comparing the drawables themselves would fail.
		assertEquals(editor.getDrawable(Verona_Hot_Glob.verona_frame[3]).getConstantState(), frame.getDrawable().getConstantState());

		Verona_Hot_GridView_Activity frames = open(Verona_Hot_GridView_Activity.class, new Intent());
		assertEquals(15, ((GridView) frames.findViewById(R.id.mainlistgridview)).getAdapter().getCount());
		// The back arrow sits in the action bar's custom view and opens the start screen.
		frames.getActionBar().getCustomView().findViewById(R.id.iv_back).performClick();
		assertEquals(Verona_Hot_StartActivity.class.getName(), screen(nextStarted()));
	}

	@Test
	public void pickedPhotoIsCroppedIntoTheSorter() throws Exception {
		// A stream that throws on its first read must produce the toast and still be closed. A
		// readable 40x20 PNG then leads to the crop screen, and the crop result, passed back to
		// the editor, must add one image to the shared sorter.
		Verona_Hot_EditActivity editor = editor();
		editor.findViewById(R.id.bgallery).performClick();
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/1");
		// An array so the anonymous stream can set the flag from inside.
		boolean[] closed = { false };
		shadowOf(editor.getContentResolver()).registerInputStream(picked, new InputStream() {
			public int read() throws IOException {
				throw new IOException("unreadable");
			}

			public void close() {
				closed[0] = true;
			}
		});
		// receiveResult delivers onActivityResult to the editor as if the gallery had answered the
		// pick request.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals("plz choose again", ShadowToast.getTextOfLatestToast());
		assertTrue(closed[0]);
		shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		Intent crop = nextStarted();
		assertNotNull(crop.getStringExtra("image-path"));
		// Only create is run; Robolectric records what CropImage passes to setResult, and that
		// result is handed on unchanged to the editor.
		CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).create().get();
		shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		assertEquals(1, Verona_Hot_Glob.bitmap_ps.images.size());
		// a touch on the frame falls through to the photo below it
		View picture = editor.findViewById(R.id.relsave);
		// true here means the sorter accepted the down, which happens only when the point hits one
		// of its images.
		assertTrue(picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picture.getWidth() / 2f, picture.getHeight() / 2f, 0)));
		assertNotNull(Verona_Hot_Glob.bitmap_ps.selected);
	}

	@Test
	public void textIsAddedColouredAndRemoved() throws Exception {
		Verona_Hot_EditActivity editor = editor();
		Verona_Hot_PhotoSortrView123 texts = (Verona_Hot_PhotoSortrView123) editor.findViewById(R.id.photosortr123);
		touch(editor.findViewById(R.id.iv_add_text));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ListView) dialog.findViewById(R.id.list)).performItemClick(null, 0, 0);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertEquals(0, texts.images.size());

		touch(editor.findViewById(R.id.iv_add_text));
		dialog = ShadowDialog.getLatestDialog();
		EditText text = (EditText) dialog.findViewById(R.id.edtText);
		text.setText("Us");
		dialog.findViewById(R.id.bcolor).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setProgress(255);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets work posted to the main thread finish before the colour is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.RED, text.getCurrentTextColor());
		((ListView) dialog.findViewById(R.id.list)).performItemClick(null, 2, 0);
		assertEquals(View.VISIBLE, texts.getVisibility());
		assertEquals(1, texts.images.size());

		touch(editor.findViewById(R.id.iv_remove_text));
		assertEquals(0, texts.images.size());
	}

	@Test
	public void doneShowsTheCapturedPicture() throws Exception {
		Verona_Hot_EditActivity editor = editor();
		// Done stores the captured picture in Verona_Hot_Glob.bp, and the final screen must show
		// that bitmap.
		editor.findViewById(R.id.bDone).performClick();
		Verona_Hot_Finale_Activity finale = open(Verona_Hot_Finale_Activity.class, nextStarted());
		assertNotNull(Verona_Hot_Glob.bp);
		assertEquals(Verona_Hot_Glob.bp, ((BitmapDrawable) ((ImageView) finale.findViewById(R.id.finaleimage)).getDrawable()).getBitmap());
	}

	@Test
	public void finalScreenSavesSharesAndSetsWallpaper() throws Exception {
		Verona_Hot_Glob.bp = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		Verona_Hot_Finale_Activity finale = open(Verona_Hot_Finale_Activity.class, new Intent());
		// a file where the folder goes: nothing can be written
		File blocked = new File(Environment.getExternalStorageDirectory(), Verona_Hot_Glob.app_name);
		blocked.getParentFile().mkdirs();
		blocked.createNewFile();
		finale.findViewById(R.id.bsave).performClick();
		// At most 400 rounds of 50 ms, so up to 20 s, for the toast; each round idles the main
		// looper so results posted from other threads can reach it.
		for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		finale.findViewById(R.id.bshare).performClick();
		assertNull(shadowOf(finale).getNextStartedActivity());
		blocked.delete();

		finale.findViewById(R.id.bsave).performClick();
		Intent share = nextStarted();
		assertEquals(Verona_Hot_ShareActivity.class.getName(), screen(share));
		File saved = new File(share.getStringExtra("imgpath"));
		assertTrue(saved.length() > 0);
		// The deleted file's path now names the folder that the save created.
		assertEquals(blocked, saved.getParentFile());
		assertTrue(saved.getName().endsWith(".png"));

		finale.findViewById(R.id.bshare).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Share sends a fixed file name inside the app folder, not the timestamped name the save
		// returned.
		assertEquals(Uri.fromFile(new File(blocked, "Hot Couple Photo Suit.png")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		finale.findViewById(R.id.btn_set_wallpaper).performClick();
		// The wallpaper manager's shadow records the bitmap that was set.
		assertNotNull(shadowOf(WallpaperManager.getInstance(finale)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void galleryListsSavedWorkAndOpensIt() throws Exception {
		// A saved work is faked by writing an 8x8 JPEG into the app folder before the gallery
		// opens and reads the folder.
		File dir = new File(Environment.getExternalStorageDirectory(), Verona_Hot_Glob.app_name);
		dir.mkdirs();
		File work = new File(dir, "work.jpg");
		try (FileOutputStream out = new FileOutputStream(work)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Verona_Hot_MyGallary_Activity gallery = open(Verona_Hot_MyGallary_Activity.class, new Intent());
		GridView grid = (GridView) gallery.findViewById(R.id.grid_view);
		assertTrue(gallery.paths.contains(work.getPath()));
		grid.performItemClick(null, gallery.paths.indexOf(work.getPath()), 0);
		Intent share = nextStarted();
		assertEquals(Verona_Hot_ShareActivity.class.getName(), screen(share));
		assertEquals(work.getPath(), share.getStringExtra("imgpath"));

		Verona_Hot_CommonUtilities.SharingText = "Look at us";
		open(Verona_Hot_ShareActivity.class, share).findViewById(R.id.btn_share).performClick();
		// The share screen starts a chooser, and the ACTION_SEND intent is inside it as
		// EXTRA_INTENT.
		Intent sent = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(Uri.fromFile(work), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Look at us", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void exitScreenShowsThePublishersApps() throws Exception {
		// Three entries with ids 8, 10 and 7. The ratings checked below follow the rows in that
		// order, and row 1's install button takes its colour from "#00ff00".
		Verona_Hot_CommonUtilities.arrAppList.clear();
		Verona_Hot_CommonUtilities.arrAppList.add(new Verona_Hot_AppList(8, "Four", "app.four", "file:///none.png", "#ff0000"));
		Verona_Hot_CommonUtilities.arrAppList.add(new Verona_Hot_AppList(10, "Ten", "app.ten", "file:///none.png", "#00ff00"));
		Verona_Hot_CommonUtilities.arrAppList.add(new Verona_Hot_AppList(7, "Other", "app.other", "file:///none.png", "#0000ff"));
		Verona_Hot_ExitActivity exit = open(Verona_Hot_ExitActivity.class, new Intent());
		RecyclerView apps = (RecyclerView) exit.findViewById(R.id.recycler_view);
		// getChildCount counts rows that were laid out, so all three entries must fit on screen.
		assertEquals(3, apps.getChildCount());
		float[] ratings = { 4.5f, 4.0f, 5.0f };
		for (int i = 0; i < 3; i++)
			assertEquals(ratings[i], ((RatingBar) apps.getChildAt(i).findViewById(R.id.ratingBar)).getRating(), 0.01);
		assertEquals(Color.GREEN, ((ColorDrawable) apps.getChildAt(1).findViewById(R.id.btn_intall).getBackground()).getColor());
		apps.getChildAt(1).performClick();
		assertEquals("market://details?id=app.ten", nextStarted().getDataString());
		storeMissing("app.ten");
		apps.getChildAt(1).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=app.ten", nextStarted().getDataString());
		// No returns to the start screen; Yes, on a fresh exit screen, finishes it.
		exit.findViewById(R.id.btn_no).performClick();
		assertEquals(Verona_Hot_StartActivity.class.getName(), screen(nextStarted()));
		exit = open(Verona_Hot_ExitActivity.class, new Intent());
		exit.findViewById(R.id.btn_yes).performClick();
		assertTrue(exit.isFinishing());
	}
}
