/*
 * Gathers the helpers the tests share. idleUntil and layout drive the paused main looper while the
 * app's own threads run. windows, window and message read the pop-up views that Robolectric's
 * window manager holds. opens checks a navigation. picture writes one-colour PNGs into the app's
 * cache directory, row builds the maps the DAO add methods take, field opens a private field by
 * reflection, and deleteTree removes a directory.
 */
package com.example.duomi_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the app's threads, its pop-up windows, files and rows. */
public class Support {

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// The deadline uses the wall clock, so time that background threads spend counts toward
		// the ten seconds. Running out raises an AssertionError, which fails the test.
		long end = System.currentTimeMillis() + 10000;
		// The looper is drained once before the first check, so a condition already met by pending
		// work returns without sleeping.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The 20 ms sleep gives worker threads time to post their results before the looper is
			// drained again.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper long enough for a layout pass. */
	public static void layout() {
		// idleFor advances the paused looper's clock by 100 ms and runs the messages that fall due
		// in that time, such as a layout pass.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The screen's pager once its worker thread has loaded it and a layout pass has filled it. */
	public static ViewPager loadedPager(Activity activity) throws InterruptedException {
		ViewPager pager = activity.findViewById(R.id.show_pager);
		// The adapter is set only once the worker's result reaches the main looper, so the layout
		// pass must wait for it.
		idleUntil(() -> pager.getAdapter() != null);
		layout();
		return pager;
	}

	/** The views that the app added to the window manager, the last one added last. */
	public static List<View> windows() {
		Context app = RuntimeEnvironment.getApplication();
		ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		return windowManager.getViews();
	}

	/** The last pop-up window holding a view with this id, or null. */
	public static View window(int id) {
		List<View> views = windows();
		// Searching from the end returns the newest window when several windows hold the id.
		for (int i = views.size() - 1; i >= 0; i--) {
			if (views.get(i).findViewById(id) != null) {
				return views.get(i);
			}
		}
		return null;
	}

	/** The text of MainActivity's last message window, or null. */
	public static String message() {
		View window = window(R.id.ts);
		return window == null ? null : ((TextView) window.findViewById(R.id.ts)).getText().toString();
	}

	/** Clicks the view and checks that the activity leaves for the screen, with the action. */
	public static Intent opens(Activity activity, int viewId, Class<?> screen, String action) {
		// getNextStartedActivity takes the intent from the queue, so the click's start must be the
		// next one not yet read.
		activity.findViewById(viewId).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// A null action asserts that the intent has no action at all.
		assertEquals(action, next.getAction());
		assertTrue(activity.isFinishing());
		return next;
	}

	public static File picture(String name, int color, int width, int height) throws Exception {
		// Files live in the app's cache directory, and reusing a name overwrites the file.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Every pixel is set to the colour, so a test may check any pixel of the decoded picture.
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The object's own field of that name, open to the test whatever its access. */
	public static Field field(Object target, String name) throws NoSuchFieldException {
		// getDeclaredField looks only at the object's own runtime class, not its superclasses, and
		// throws NoSuchFieldException if the name is not declared there.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	public static HashMap<String, Object> row(Object... keysAndValues) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			// Keys sit at even positions and must be Strings. Any other key type throws
			// ClassCastException, and an odd count throws ArrayIndexOutOfBoundsException.
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	public static void deleteTree(File file) {
		// listFiles returns null for a plain file or a missing path. Recursion stops there, and
		// the result of delete is ignored, so a missing path raises no error.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}
}
