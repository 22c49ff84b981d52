/*
 * Tests product 1's detail gallery and the full-screen picture viewer, using the rows from
 * Catalog. detail starts ProductDetailActivity with the pId, pName and styleNum extras and then
 * drains the main looper, so posted loading has run. The tests check the three reflected gallery
 * pictures and the rotation each style sets. They check the home button toggling the level2 menu,
 * whose hide is delayed, and the back button. They also make a round trip: picture 2 opens
 * DetailActivity on that page, a drag moves the picture, and back rebuilds the detail screen with
 * the same extras.
 */
package com.example.duomi_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import come.my.view.DragImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The product detail gallery and the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

	@Before
	public void seed() throws Exception {
		Catalog.seed(RuntimeEnvironment.getApplication());
	}

	/**
	 * Reads the strings as key and value pairs. An odd count throws ArrayIndexOutOfBoundsException
	 * at the last key.
	 */
	private static Intent extras(Intent intent, String... keysAndValues) {
		for (int i = 0; i < keysAndValues.length; i += 2) {
			intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
		}
		return intent;
	}

	private ProductDetailActivity detail(String styleNum) {
		Intent intent = extras(new Intent(), "pId", "1", "pName", "沙发1", "styleNum", styleNum);
		ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
		// Draining the looper runs the work the activity posted during setup before any view is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void theGalleryShowsTheDetailPicturesWithReflectionsInEachStyle() throws Exception {
		ProductDetailActivity activity = detail("2");
		assertEquals(3, activity.mGallery.getAdapter().getCount());
		ImageView first = (ImageView) activity.adapter.getView(0, null, activity.mGallery);
		BitmapDrawable picture = (BitmapDrawable) first.getDrawable();
		int width = picture.getBitmap().getWidth();
		// The detail files are 400x300, so the picture part is width*300/400 tall. The bitmap adds
		// a reflection half that height below it: a 400-wide picture gives 300 + 150 = 450. A
		// delta of 1 allows for rounding.
		int height = width * 300 / 400;
		assertEquals(height + height / 2, picture.getBitmap().getHeight(), 1);
		// The centre of the upper part lies in the picture, not in the reflection, so it shows the
		// first detail colour.
		assertEquals(0xFFAB47BC, picture.getBitmap().getPixel(width / 2, height / 2));
		activity.findViewById(R.id.first_style).performClick();
		assertEquals(0, activity.adapter.getRotation());
		// Running a layout pass gives the views their sizes before the screenshot is drawn.
		Support.layout();
		Screens.save(activity, "product-detail");
		activity.findViewById(R.id.third_style).performClick();
		// The third style sets a rotation of 30, and any cell that getView builds afterwards
		// carries it.
		assertEquals(30, activity.adapter.getRotation());
		assertEquals(30f, activity.adapter.getView(1, null, activity.mGallery).getRotation(), 0);
	}

	@Test
	public void homeShowsAndHidesTheStyleMenu() {
		ProductDetailActivity activity = detail("1");
		View menu = activity.findViewById(R.id.level2);
		assertEquals(View.GONE, menu.getVisibility());
		activity.findViewById(R.id.home).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		activity.findViewById(R.id.home).performClick();
		// The second click hides the menu only after a delay, so the looper clock is advanced two
		// seconds before checking that it is GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void backReturnsToTheProducts() {
		ProductDetailActivity activity = detail("1");
		activity.findViewById(R.id.pDBack).performClick();
		assertEquals(ProductShowActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPictureOpensTheViewerAtItThroughWhichBackReturns() {
		ProductDetailActivity activity = detail("3");
		// Position 2 is the third detail, whose row id is 13 (Catalog uses 11–13). The viewer
		// therefore gets itemNum "2" and pdId "13".
		activity.mGallery.performItemClick(activity.mGallery.getChildAt(0), 2, activity.adapter.getItemId(2));
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("2", viewer.getStringExtra("itemNum"));
		assertEquals("13", viewer.getStringExtra("pdId"));

		DetailActivity pictures = Robolectric.buildActivity(DetailActivity.class, viewer).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = pictures.findViewById(R.id.show_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		DragImageView picture = null;
		// The pager keeps several pages as children. The page on screen is the one whose left edge
		// equals the pager's scroll offset, and its first cell holds the picture.
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView page = (GridView) pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX() && page.getChildCount() > 0) {
				picture = page.getChildAt(0).findViewById(R.id.pDetail);
			}
		}
		BitmapDrawable shown = (BitmapDrawable) picture.getDrawable();
		// The page shown is the third detail, so it has the third colour.
		assertEquals(0xFF9CCC65, shown.getBitmap().getPixel(10, 10));
		// A press at (100,100) followed by a move to (130,90) drags right and up. The check
		// accepts either direction of movement.
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 90, 0));
		assertTrue(picture.getTranslationX() > 0 || picture.getTranslationY() < 0);

		pictures.findViewById(R.id.pDBack).performClick();
		Intent back = shadowOf(pictures).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("1", back.getStringExtra("pId"));
		assertEquals("沙发1", back.getStringExtra("pName"));
		// styleNum "3" survives the trip through the viewer, so the rebuilt detail screen keeps
		// the chosen style.
		assertEquals("3", back.getStringExtra("styleNum"));
		ProductDetailActivity again = Robolectric.buildActivity(ProductDetailActivity.class, back).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, again.mGallery.getAdapter().getCount());
	}
}
