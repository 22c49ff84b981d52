/*
 * Tests the product list screen, using the rows from Catalog. start builds the activity with an
 * optional action, waits through loadedPager until the worker thread has filled the pager, and
 * keeps the pager and the category tree in fields for the helpers. products counts the cells on
 * every pager page after a layout pass. click taps a tree row and reports the visible titles and
 * the product count that results. The tests cover paging by fifteen with dots, the drawer, tree
 * filtering, the type filter, reloading a reclaimed picture, name search, back navigation by
 * action and opening a product.
 */
package com.example.duomi_2;

import static com.example.duomi_2.Support.layout;
import static com.example.duomi_2.Support.loadedPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dao.ProductShowDAO;
import com.service.ProductShowService;

import come.my.view.TreeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.ref.SoftReference;
import java.util.Map;

/** The product screen, started as the home tile or another section starts it. */
@RunWith(RobolectricTestRunner.class)
public class ProductShowTest {
	/**
	 * Set by start and read by products and click, so these always refer to the most recently
	 * started screen.
	 */
	private ViewPager pager;
	private TreeView tree;

	@Before
	public void seed() throws Exception {
		Catalog.seed(RuntimeEnvironment.getApplication());
	}

	private ProductShowActivity start(String action) throws Exception {
		ProductShowActivity activity = Robolectric.buildActivity(ProductShowActivity.class,
				new Intent(action)).setup().get();
		// The same message fills the pager and the tree.
		pager = loadedPager(activity);
		tree = activity.findViewById(R.id.tree_view);
		return activity;
	}

	/** The products on the pager's pages (all of them, as the catalogue has two pages at most). */
	private int products() {
		layout();
		int count = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Summing each page's adapter counts every cell on that page, including cells not laid
			// out on screen.
			count += ((GridView) pager.getChildAt(i)).getAdapter().getCount();
		}
		return count;
	}

	private String focusedDots(ProductShowActivity activity) {
		ViewGroup dots = activity.findViewById(R.id.viewGroup);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < dots.getChildCount(); i++) {
			// A dot is "o" when its background came from banner_dian_focus and "." otherwise, so
			// "o." means the first of two pages has focus.
			int res = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
			s.append(res == R.drawable.banner_dian_focus ? "o" : ".");
		}
		return s.toString();
	}

	@Test
	public void showsTheFirstCategoryInPagesOfFifteenWithDots() throws Exception {
		ProductShowActivity activity = start(null);
		// The 16 sofas fill pages of fifteen: 15 on the first page and 1 on the second, which
		// makes 2 pages and 2 dots.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(15, ((GridView) pager.getChildAt(0)).getAdapter().getCount());
		assertEquals(16, products());
		assertEquals("o.", focusedDots(activity));
		Screens.save(activity, "products");
		pager.setCurrentItem(1);
		assertEquals(".o", focusedDots(activity));

		// Deleting product 16 leaves 15 sofas, exactly one page, so the restarted screen shows a
		// single dot.
		new ProductShowDAO(RuntimeEnvironment.getApplication()).delProduct("16");
		activity = start(null);
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(15, products());
		assertEquals("o", focusedDots(activity));
	}

	@Test
	public void sBtnSlidesTheDrawerInAndOut() throws Exception {
		ProductShowActivity activity = start(null);
		View drawer = activity.findViewById(R.id.treeAndBtn);
		// The drawer starts pushed off screen by a negative left margin. sBtn switches the margin
		// between 0 and that starting value.
		int hidden = ((RelativeLayout.LayoutParams) drawer.getLayoutParams()).leftMargin;
		assertTrue(hidden < 0);
		activity.findViewById(R.id.sBtn).performClick();
		assertEquals(0, ((RelativeLayout.LayoutParams) drawer.getLayoutParams()).leftMargin);
		activity.findViewById(R.id.sBtn).performClick();
		assertEquals(hidden, ((RelativeLayout.LayoutParams) drawer.getLayoutParams()).leftMargin);
	}

	private String click(int position) {
		// No cell view is passed; the position also serves as the id.
		tree.performItemClick(null, position, position);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < tree.adapter.getCount(); i++) {
			// The adapter holds only the rows shown now, with an unfolded node's children inserted
			// directly after it.
			s.append(((come.my.view.TreeElement) tree.adapter.getItem(i)).getTitle()).append(' ');
		}
		return s.toString().trim() + " " + products();
	}

	@Test
	public void treeClicksUnfoldFoldAndFilterEachLevel() throws Exception {
		start(null);
		// The count after each click follows Catalog. 沙发 unfolds and gives 16. 布艺沙发 unfolds 三人位
		// and gives 10 + 3 + 1 = 14. 三人位 gives 10 + 3 = 13. 带贵妃位 gives 10. 皮艺沙发 gives 2.
		assertEquals("沙发 布艺沙发 皮艺沙发 餐桌 16", click(0));
		assertEquals("沙发 布艺沙发 三人位 皮艺沙发 餐桌 14", click(1));
		assertEquals("沙发 布艺沙发 三人位 带贵妃位 皮艺沙发 餐桌 13", click(2));
		assertEquals("沙发 布艺沙发 三人位 带贵妃位 皮艺沙发 餐桌 10", click(3));
		assertEquals("沙发 布艺沙发 三人位 带贵妃位 皮艺沙发 餐桌 2", click(4));
		// Clicking 沙发 again folds its whole subtree, and a further click unfolds only its direct
		// children. Position 3 is then 餐桌, which shows 实木餐桌 and its 2 products.
		assertEquals("沙发 餐桌 16", click(0));
		assertEquals("沙发 布艺沙发 皮艺沙发 餐桌 16", click(0));
		assertEquals("沙发 布艺沙发 皮艺沙发 餐桌 实木餐桌 2", click(3));
	}

	@Test
	public void filtersSkipTheLevelsThatAreNotSet() {
		ProductShowService products = new ProductShowService(RuntimeEnvironment.getApplication());
		// An empty string skips its level. No filter gives all 18 products, and type1 1 with type3
		// 1 gives ids 1–13 whatever their other levels.
		assertEquals(18, products.getProductByTypeId("", "", "", "").size());
		assertEquals(13, products.getProductByTypeId("1", "", "1", "").size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aReusedCellWhosePictureWasReclaimedDecodesItAgain() throws Exception {
		start(null);
		GridView grid = (GridView) pager.getChildAt(0);
		View cell = grid.getChildAt(0);
		ImageView icon = cell.findViewById(R.id.product_pic);
		// The adapter's imageCache maps picture keys to soft references. Clearing every reference
		// acts as if memory pressure had reclaimed the bitmaps.
		Map<String, SoftReference<Bitmap>> cache = (Map<String, SoftReference<Bitmap>>) Support
				.field(grid.getAdapter(), "imageCache").get(grid.getAdapter());
		cache.values().forEach(SoftReference::clear);
		icon.setImageDrawable(null);
		// Passing the existing cell as convertView makes the adapter reuse it. The picture must
		// then be decoded again rather than left empty.
		grid.getAdapter().getView(1, cell, grid);
		assertNotNull(icon.getDrawable());
	}

	private String search(ProductShowActivity activity, String text) {
		((EditText) activity.findViewById(R.id.type_name)).setText(text);
		activity.findViewById(R.id.image_search).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The screen shows an alert dialog when nothing matches, so a showing dialog counts as "no
		// result"; otherwise the helper returns the product count.
		return dialog != null && dialog.isShowing() ? "no result" : String.valueOf(products());
	}

	@Test
	public void searchesByName() throws Exception {
		ProductShowActivity activity = start(null);
		// Only products 17 and 18 are named 餐桌.
		assertEquals("2", search(activity, "餐桌"));
		// Empty text is treated as no result, not as match-all.
		assertEquals("no result", search(activity, ""));
		// The dialog is dismissed so that the next search cannot mistake it for its own.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		assertEquals("no result", search(activity, "书柜"));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		assertEquals("no result", search(activity, "   "));
	}

	@Test
	public void backReturnsToTheLaunchingSection() throws Exception {
		// Each action is paired by index with the screen that back should open. A null action, as
		// the home tile sends, leads back to MainActivity.
		String[] actions = {ProductShowActivity.COMPANY_ACTION, ProductShowActivity.VIDEO_ACTION,
				ProductShowActivity.CASE_ACTION, null};
		Class<?>[] screens = {CompanyActivity.class, VideoListActivity.class, ProductCaseActivity.class,
				MainActivity.class};
		for (int i = 0; i < actions.length; i++) {
			ProductShowActivity activity = start(actions[i]);
			activity.findViewById(R.id.image_main).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void aProductOpensItsDetail() throws Exception {
		ProductShowActivity activity = start(null);
		GridView grid = (GridView) pager.getChildAt(0);
		View cell = grid.getChildAt(0);
		// The first cell is product 1, so the detail intent carries pId "1" and the name 沙发1.
		grid.performItemClick(cell, 0, grid.getAdapter().getItemId(0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("pId"));
		assertEquals("沙发1", next.getStringExtra("pName"));
		assertEquals("沙发1", ((TextView) cell.findViewById(R.id.p_name)).getText().toString());
	}
}
