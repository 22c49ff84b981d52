/*
 * Tests MainActivity as the app's launcher entry. launch builds it from the package's launch
 * intent, so this only works while the manifest names MainActivity as the launcher. With no
 * home-page row, the tiles and background show their packaged drawables, the refresh button is
 * shown and loginView is invisible. With a synced row, a column that points at an existing file
 * replaces its tile's art. A column that is empty or points at a missing file keeps the packaged
 * drawable.
 */
package com.example.duomi_2;

import static com.example.duomi_2.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dao.HomePageDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher activity on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	private static final int[] TILES = {R.id.image_jj, R.id.image_zt, R.id.image_sp, R.id.image_al};
	private final Context context = RuntimeEnvironment.getApplication();

	private MainActivity launch() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	@Test
	public void theLauncherOpensTheFourTilesWithTheDefaultArt() throws Exception {
		MainActivity activity = launch();
		// art[i] is the packaged drawable expected on TILES[i], so both arrays must keep the same
		// order.
		int[] art = {R.drawable.jianjie, R.drawable.chanpin, R.drawable.shipin, R.drawable.anli};
		for (int i = 0; i < TILES.length; i++) {
			ImageView tile = activity.findViewById(TILES[i]);
			assertEquals(art[i], shadowOf(tile.getDrawable()).getCreatedFromResId());
			assertTrue(tile.isShown());
		}
		assertEquals(R.drawable.mainback,
				shadowOf(activity.findViewById(R.id.mainBackGround).getBackground()).getCreatedFromResId());
		assertTrue(activity.findViewById(R.id.refresh_data).isShown());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.loginView).getVisibility());
		Screens.save(activity, "home");
	}

	@Test
	public void syncedHomePagePicturesReplaceTheArt() throws Exception {
		String company = Support.picture("jianjie.png", 0xFF0D47A1, 200, 164).getPath();
		// jianjie_img points at a real one-colour file. shipin_img names a file that does not
		// exist, which is why the shipin tile below still shows R.drawable.shipin.
		new HomePageDAO(context).addHomePage(row("home_id", 1, "jianjie_img", company, "zhanting_img", "",
				"shipin_img", "/none.png", "anli_img", "", "home_back_img", "", "quanjing_img", "", "company_tab", "",
				"product_tab", "", "shipin_tab", "", "anli_tab", "", "product_list_bg", "", "quanjing_tab", "",
				"operate_time", "1"));
		MainActivity activity = launch();
		BitmapDrawable synced = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_jj)).getDrawable();
		// A pixel of the file's colour shows that the tile was decoded from the synced path.
		assertEquals(0xFF0D47A1, synced.getBitmap().getPixel(1, 1));
		assertEquals(R.drawable.shipin,
				shadowOf(((ImageView) activity.findViewById(R.id.image_sp)).getDrawable()).getCreatedFromResId());
	}
}
