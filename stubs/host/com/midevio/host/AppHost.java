// Host stand-in: starts the app as Android would, under Robolectric (the app's host here). It
// starts the replacement server of stubs/server, points the geocoder setting at it, launches the
// launcher activity from the launcher intent and follows each activity that the app starts, to the
// home screen; then it prints what the home screen shows and writes its picture under target/.
// Its static helpers (launch, follow, waitUntil) are what tests use to drive the app the same way.
package com.midevio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.utils.ConfigData;
import com.midevio.stubserver.StubServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp")
public class AppHost {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppHost.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts the replacement server once and points the app's geocoder setting at it. */
	public static int startServer() throws Exception {
		int port = StubServer.start(Integer.getInteger("stub.server.port", 8765));
		ConfigData.GOOGLE_MAP_URL = "http://localhost:" + port + "/maps/geo?key=";
		return port;
	}

	/** Idles the main looper until the condition holds, giving worker threads time; false after 20 s. */
	public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/** Creates, starts and shows the activity that the intent names, as Android does. */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Launches the app from its launcher intent. */
	public static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return open(launcher);
	}

	/** Waits for the next activity that this one starts and opens it; null when none starts. */
	public static Activity follow(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return next[0] != null || (dialog != null && dialog.isShowing());
			}
		});
		return next[0] == null ? null : open(next[0]);
	}

	@Test
	public void start() throws Exception {
		startServer();
		Activity activity = launch();
		while (activity != null && !activity.getClass().getSimpleName().equals("HomeScreenActivity")) {
			System.out.println("Screen: " + activity.getClass().getSimpleName());
			activity = follow(activity);
		}
		if (activity == null) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("Dialog: " + (dialog == null ? "none" : shadowOf(dialog).getTitle() + " "
					+ shadowOf(dialog).getMessage()));
			return;
		}
		System.out.println("Screen: HomeScreenActivity");
		System.out.println("Location bar: " + ((TextView) activity.findViewById(R.id.txt_saved_location)).getText());
		System.out.println("Search field hint: " + ((TextView) activity.findViewById(R.id.search_field_textView)).getHint());
		TableLayout table = (TableLayout) activity.findViewById(R.id.tabelViewButtons);
		for (int row = 0; row < table.getChildCount(); row++) {
			TableRow tableRow = (TableRow) table.getChildAt(row);
			for (int i = 0; i < tableRow.getChildCount(); i++) {
				ImageButton button = (ImageButton) tableRow.getChildAt(i);
				if (button.getVisibility() == View.VISIBLE) {
					button.performClick();
					Intent opened = shadowOf(activity).getNextStartedActivity();
					System.out.println("Quick-access button " + activity.getResources().getResourceEntryName(button.getId())
							+ " opens " + (opened == null ? "nothing" : opened.getComponent().getShortClassName()));
				}
			}
		}
		Button followUs = (Button) activity.findViewById(R.id.btn_follow_us);
		System.out.println("Follow-us button: " + (followUs.getVisibility() == View.VISIBLE ? followUs.getText() : "hidden"));
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		OutputStream out = new FileOutputStream("target/home-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture: target/home-screen.png");
	}
}
