/*
 * Launches the app the way Android does and checks what the splash screen does with the publisher
 * backend's replies. It registers over Volley, saves settings to shared preferences and static
 * fields, fills the app lists and opens the start screen, and when offline, refused or answered
 * with non-JSON it goes on with the saved settings. backend makes sure a server answers before a
 * test that needs it, backendAnswers plants a reply in Volley's disk cache, and storeMissing makes
 * store links unresolvable. nextStarted, also used by JobsTest, idles the main looper until a
 * screen is started.
 */
package master.viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.toolbox.DiskBasedCache;
import com.tallemex.hot.couplephotosuit.R;
import com.tallemex.hot.couplephotosuit.Verona_Hot_StartActivity;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Verona_Hot_LaunchTest {

	Context context = RuntimeEnvironment.getApplication();
	/**
	 * The same preferences file the app writes, read here to check what the splash stored.
	 */
	SharedPreferences saved = context.getSharedPreferences(Verona_Hot_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE);

	/* Starts the app as Android does: the launcher intent from the manifest, then the main looper until a screen opens. */
	@Test
	public void launcherRegistersAndOpensTheStartScreen() throws Exception {
		// The server must answer before the splash registers. The lists are emptied so that their
		// sizes count only what this launch loads.
		backend();
		Verona_Hot_CommonUtilities.arrAppList.clear();
		Verona_Hot_CommonUtilities.arrSpecialAppList.clear();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class is loaded by its name from the manifest's launcher intent, so the
		// test follows whatever the manifest declares.
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		Intent next = nextStarted();
		System.out.println("Reached screen: " + next.getComponent().getClassName());
		assertEquals(Verona_Hot_StartActivity.class.getName(), next.getComponent().getClassName());

		String serverText = "Hot Couple Photo Suit: put the two of you in a frame and share it";
		// The default is true, so this assert passes only if false was actually stored.
		assertFalse(saved.getBoolean(Verona_Hot_CommonUtilities.PREF_ADS_STATUS, true));
		assertFalse(Verona_Hot_CommonUtilities.AdsStatus);
		assertEquals(serverText, saved.getString(Verona_Hot_CommonUtilities.PREF_SHARING_TEXT, ""));
		assertEquals(serverText, Verona_Hot_CommonUtilities.SharingText);
		assertEquals("STANDIN_NATIVE_PLACEMENT", Verona_Hot_CommonUtilities.NativeAds);

		Verona_Hot_StartActivity start = Robolectric.buildActivity(Verona_Hot_StartActivity.class, next).setup().get();
		GridView special = (GridView) start.findViewById(R.id.grid_view);
		assertEquals(2, special.getAdapter().getCount());
		assertEquals("Selfie \"Pro\" Camera", title(special.getAdapter().getView(0, null, special)));
		// the splash again, as the notification screen's back opens it: the lists are replaced, not repeated
		Robolectric.buildActivity(Verona_Hot_AutoSplashActivity.class, launch).setup();
		nextStarted();
		// A second splash leaves two entries, not four, so a load replaces the lists rather than
		// appending to them.
		assertEquals(2, Verona_Hot_CommonUtilities.arrSpecialAppList.size());
		start.onBackPressed();
		Activity exit = Robolectric.buildActivity(Verona_Hot_ExitActivity.class, nextStarted()).setup().get();
		RecyclerView apps = (RecyclerView) exit.findViewById(R.id.recycler_view);
		assertEquals(3, apps.getChildCount());
		assertEquals("Love & Frames", title(apps.getChildAt(0)));
	}

	/* The backend refuses (success false) or answers with what is not JSON: the splash goes on with the saved settings. */
	@Test
	public void refusedOrBrokenReplyStillOpensTheStartScreen() throws Exception {
		// The reply is passed as the assert message, so a failure names which reply broke the
		// launch.
		for (String reply : new String[] { "{\"success\":false,\"applist\":[],\"specialapplist\":[]}", "Database error" }) {
			backendAnswers(reply);
			Robolectric.buildActivity(Verona_Hot_AutoSplashActivity.class).setup();
			assertEquals(reply, Verona_Hot_StartActivity.class.getName(), nextStarted().getComponent().getClassName());
		}
	}

	/* Puts a reply of the backend in the app's Volley cache, which then answers the next registration with it. */
	void backendAnswers(String reply) {
		// The cache directory "volley" under the app's cache directory is the one the app's
		// request queue reads.
		DiskBasedCache cache = new DiskBasedCache(new File(context.getCacheDir(), "volley"));
		cache.initialize();
		Cache.Entry entry = new Cache.Entry();
		entry.data = reply.getBytes(StandardCharsets.UTF_8);
		entry.ttl = entry.softTtl = Long.MAX_VALUE;
		// The key is the method number, a colon and the URL, as Volley keys a POST request. With
		// both lifetimes at Long.MAX_VALUE the entry never counts as expired or due for refresh,
		// so the registration is answered from it.
		cache.put(Request.Method.POST + ":" + Verona_Hot_CommonUtilities.URL_REGISTER_USER, entry);
	}

	@Test
	public void offlineLaunchFollowsTheSavedSettings() throws Exception {
		// With no active network, the splash skips registration and uses the saved preferences.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// commit writes the values before the splash reads them. A false app status makes the
		// splash show the upgrade popup with the saved text, whose button opens the store link of
		// the saved package.
		saved.edit().putBoolean(Verona_Hot_CommonUtilities.PREF_APP_STATUS, false).putString(Verona_Hot_CommonUtilities.PREF_SHARING_TEXT, "Please upgrade")
				.putString(Verona_Hot_CommonUtilities.PREF_NEW_APP_LINK, "new.pkg").commit();
		Robolectric.buildActivity(Verona_Hot_AutoSplashActivity.class).setup();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals("Please upgrade", ((TextView) popup.findViewById(R.id.txt_info)).getText().toString());
		popup.findViewById(R.id.btn_upgrade).performClick();
		assertEquals("market://details?id=new.pkg", nextStarted().getDataString());

		// With the status true, the same offline launch opens the start screen.
		saved.edit().putBoolean(Verona_Hot_CommonUtilities.PREF_APP_STATUS, true).commit();
		Robolectric.buildActivity(Verona_Hot_AutoSplashActivity.class).setup();
		assertEquals(Verona_Hot_StartActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void notificationScreenPromotesAnApp() throws Exception {
		backend();
		Verona_Hot_CommonUtilities.arrShareAppList.clear();
		// Dispatcher threads running before the screen opens, the baseline for checking that its
		// queue's threads end.
		long running = volleyThreads();
		Intent intent = new Intent(context, Verona_Hot_NotificationActivity.class).putExtra("title", "New app").putExtra("body", "Try it")
				.putExtra("launchUrl", "https://play.google.com/store/apps/details?id=some.pkg")
				.putExtra("bigPicture", "https://www.sample-publisher.example/icons/garden-frames.png");
		Activity screen = Robolectric.buildActivity(Verona_Hot_NotificationActivity.class, intent).setup().get();
		assertEquals("New app", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals("Try it", ((TextView) screen.findViewById(R.id.body)).getText().toString());
		screen.findViewById(R.id.installBtn).performClick();
		assertEquals("market://details?id=some.pkg", nextStarted().getDataString());

		GridView shared = (GridView) screen.findViewById(R.id.grid_view);
		for (int i = 0; i < 400 && shared.getAdapter().getCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("Garden & Flower Frames", title(shared.getAdapter().getView(0, null, shared)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("market://details?id=some.pkg", nextStarted().getDataString());
		storeMissing("com.samplepublisher.gardenframes");
		shared.getAdapter().getView(0, null, shared).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.samplepublisher.gardenframes", nextStarted().getDataString());
		screen.onBackPressed();
		assertEquals(Verona_Hot_AutoSplashActivity.class.getName(), nextStarted().getComponent().getClassName());

		// opened again and left at once: its list is fetched once more, the store does not open and the screen is let go
		ActivityController<Verona_Hot_NotificationActivity> again = Robolectric.buildActivity(Verona_Hot_NotificationActivity.class, intent).setup();
		again.get().onBackPressed();
		again.pause().stop().destroy();
		// Destroying the screen clears the static grid reference.
		assertNull(Verona_Hot_NotificationActivity.customGrid);
		// Waits up to 200 rounds of 50 ms for the dispatcher threads to fall back to the baseline.
		for (int i = 0; i < 200 && volleyThreads() > running; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(volleyThreads() <= running);
		assertEquals(2, Verona_Hot_CommonUtilities.arrShareAppList.size());
		// Only the splash opened by the back press follows; the two-second store opening must not
		// fire for a screen already left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Verona_Hot_AutoSplashActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/* Running threads of Volley's request queues. */
	static long volleyThreads() {
		// getAllStackTraces lists only live threads, so this counts running Volley cache and
		// network dispatchers.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
	}

	static String title(android.view.View item) {
		return ((TextView) item.findViewById(R.id.txt_title)).getText().toString();
	}

	/* The publisher backend stand-in (stubs/backend), started as its own process when www.backend.example:443 does not answer yet. */
	static void backend() throws Exception {
		// If a connection already succeeds, nothing is started. Otherwise the running JVM's java
		// launcher runs the single source file as its own process, destroyed when the test JVM
		// exits. The wait is at most 600 rounds of 100 ms; if the server never answers, the later
		// asserts are what fail.
		if (answers())
			return;
		Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/backend/PublisherBackend.java").inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		for (int i = 0; i < 600 && !answers(); i++)
			Thread.sleep(100);
	}

	static boolean answers() {
		try (Socket socket = new Socket()) {
			// A plain TCP connect with a 500 ms timeout; an unknown host, a refusal or a timeout
			// all count as not answering.
			socket.connect(new InetSocketAddress("www.backend.example", 443), 500);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/* A device with no store app: startActivity fails for market: links, a browser opens the store's page of the package. */
	public static void storeMissing(String packageName) {
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
		// Only the web page gets an activity. checkActivities(true) makes startActivity throw for
		// intents with no matching activity, which the market: link now is; this lasts for the
		// rest of the test.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	/* The next screen the app started, waiting up to 20 s for answers that come from other threads. */
	public static Intent nextStarted() throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			// Idling first lets work posted to the main thread start its screen. Each found intent
			// is taken off the queue, and null means nothing came within the wait.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}
}
