package master.viewhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tallemex.hot.couplephotosuit.Verona_Hot_StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Verona_Hot_LaunchTest {

	/* Starts the app as Android does: the launcher intent from the manifest, then the main looper until a screen opens. */
	@Test
	public void launcherOpensTheStartScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		Intent next = nextStarted();
		System.out.println("Reached screen: " + next.getComponent().getClassName());
		assertEquals(Verona_Hot_StartActivity.class.getName(), next.getComponent().getClassName());
	}

	/* The next screen the app started, waiting up to 20 s for answers that come from other threads. */
	public static Intent nextStarted() throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}
}
