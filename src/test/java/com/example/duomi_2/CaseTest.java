/*
 * Runs the case screens under Robolectric. Each test starts with 17 stored cases, each with a
 * small and a big picture. The first test checks that the grid pages 15 cases per page with one
 * dot per page, that the dots follow the page, that deleting cases shrinks the pages, and that
 * each tab opens its section. The second test opens a case and checks that the detail pages start
 * at it, that the title and note follow the page, and that the text panel can be hidden and shown.
 */
package com.example.duomi_2;

import static com.example.duomi_2.Support.loadedPager;
import static com.example.duomi_2.Support.opens;
import static com.example.duomi_2.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dao.CaseDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The case grid and the case pages. */
@RunWith(RobolectricTestRunner.class)
public class CaseTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** 17 cases, newest first: 案例1 to 案例17. */
	@Before
	public void cases() throws Exception {
		// Solid-colour test pictures at a small and a large size, whose paths are stored with
		// every case.
		File small = Support.picture("case.png", 0xFFEC407A, 240, 180);
		File big = Support.picture("case_big.png", 0xFFAD1457, 800, 600);
		for (int i = 1; i <= 17; i++) {
			// The operate time counts down as i rises: 案例1 gets "49" and 案例17 gets "33", so 案例1
			// has the latest time.
			new CaseDAO(context).addCase(row("c_id", 100 + i, "case_title", "案例" + i, "case_pic_big", big.getPath(),
					"case_pic_small", small.getPath(), "case_note", "说明" + i, "operate_time", String.format("%02d", 50 - i)));
		}
	}

	@Test
	public void theGridPagesTheCasesAndItsTabsOpenTheSections() throws Exception {
		ProductCaseActivity activity = Robolectric.buildActivity(ProductCaseActivity.class).setup().get();
		ViewPager pager = loadedPager(activity);
		// 17 cases at 15 per page make two pages, 15 and 2.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(15, ((GridView) pager.getChildAt(0)).getAdapter().getCount());
		assertEquals(2, ((GridView) pager.getChildAt(1)).getAdapter().getCount());
		ViewGroup dots = activity.findViewById(R.id.viewGroup);
		// One dot per page.
		assertEquals(2, dots.getChildCount());
		Screens.save(activity, "cases");
		// Turning to the second page should make its dot the focused one and the first dot
		// blurred.
		pager.setCurrentItem(1);
		assertEquals(R.drawable.banner_dian_focus, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.banner_dian_blur, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

		// Removing 案例16 and 案例17 leaves exactly 15, so one page and one dot.
		new CaseDAO(context).delCase("116");
		new CaseDAO(context).delCase("117");
		ProductCaseActivity fifteen = Robolectric.buildActivity(ProductCaseActivity.class).setup().get();
		assertEquals(1, loadedPager(fifteen).getAdapter().getCount());
		assertEquals(1, ((ViewGroup) fifteen.findViewById(R.id.viewGroup)).getChildCount());

		opens(activity, R.id.image_zt, ProductShowActivity.class, ProductShowActivity.CASE_ACTION);
		// Every other tab is tried on a freshly built grid, whose pager is loaded before clicking.
		for (Object[] tab : new Object[][] {{R.id.image_jj, CompanyActivity.class},
				{R.id.image_sp, VideoListActivity.class}, {R.id.image_main, MainActivity.class}}) {
			ProductCaseActivity again = Robolectric.buildActivity(ProductCaseActivity.class).setup().get();
			loadedPager(again);
			opens(again, (Integer) tab[0], (Class<?>) tab[1], null);
		}
	}

	@Test
	public void aCaseOpensItsPageWhoseTextFollowsThePages() throws Exception {
		ProductCaseActivity grid = Robolectric.buildActivity(ProductCaseActivity.class).setup().get();
		GridView first = (GridView) loadedPager(grid).getChildAt(0);
		// Clicking position 1 on the first page picks the second newest case, 案例2.
		first.performItemClick(first.getChildAt(1), 1, first.getAdapter().getItemId(1));
		Intent open = shadowOf(grid).getNextStartedActivity();
		assertEquals(CaseDetailActivity.class.getName(), open.getComponent().getClassName());

		CaseDetailActivity activity = Robolectric.buildActivity(CaseDetailActivity.class, open).setup().get();
		ViewPager pages = loadedPager(activity);
		TextView title = activity.findViewById(R.id.caseTitle);
		TextView note = activity.findViewById(R.id.case_description);
		// The detail screen pages all 17 cases and opens at the clicked index 1.
		assertEquals(17, pages.getAdapter().getCount());
		assertEquals(1, pages.getCurrentItem());
		assertEquals("案例2", title.getText().toString());
		// Page 5 is the sixth case, so the title and the note both change to that case.
		pages.setCurrentItem(5);
		assertEquals("案例6", title.getText().toString());
		assertEquals("说明6", note.getText().toString());

		View panel = activity.findViewById(R.id.description);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// detailBtn hides the text panel and detailBtnRl shows it again.
		activity.findViewById(R.id.detailBtn).performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		activity.findViewById(R.id.detailBtnRl).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		// A plain touch on the screen is not consumed.
		assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

		// The back button returns to the case grid.
		opens(activity, R.id.pDBack, ProductCaseActivity.class, null);
	}
}
