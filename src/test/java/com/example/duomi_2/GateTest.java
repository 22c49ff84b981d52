/*
 * Tests the licence gate in front of MainActivity's four tiles. With an empty company table, each
 * tile pops up a window holding buyBtn, and that button dismisses it without starting any screen.
 * With a company row whose password is not this device's id, a tile shows the illicitBtn window
 * instead. Both windows are found in the shadow window manager and awaited with idleUntil.
 */
package com.example.duomi_2;

import static com.example.duomi_2.Support.idleUntil;
import static com.example.duomi_2.Support.row;
import static com.example.duomi_2.Support.window;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dao.CompanyDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licence gate on the home tiles. */
@RunWith(RobolectricTestRunner.class)
public class GateTest {

	@Test
	public void neverSyncedOpensTheHintWhichItsButtonCloses() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int tile : new int[] {R.id.image_jj, R.id.image_zt, R.id.image_sp, R.id.image_al}) {
			activity.findViewById(tile).performClick();
			// The test waits until the window both exists and is shown before clicking it. It then
			// waits for the window to be removed, so the next tile's hint is not confused with
			// this one.
			idleUntil(() -> window(R.id.buyBtn) != null && window(R.id.buyBtn).isShown());
			window(R.id.buyBtn).findViewById(R.id.buyBtn).performClick();
			idleUntil(() -> window(R.id.buyBtn) == null);
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void anotherDevicesCompanyOpensTheIllicitDialog() throws Exception {
		// The password differs from DeviceShadow.DEVICE_ID, the value the screen reads as the
		// device id.
		new CompanyDAO(RuntimeEnvironment.getApplication()).addCompany(row("cid", 1,
				"password", "another-device", "cname", "c", "cpic", "", "jianjie", "", "operate_time", "t"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.image_zt).performClick();
		idleUntil(() -> window(R.id.illicitBtn) != null);
		assertNull(window(R.id.buyBtn));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
