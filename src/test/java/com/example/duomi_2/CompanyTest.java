/*
 * Tests the company screen under Robolectric. The @Before inserts one company row whose picture is
 * a one-colour file, and start builds a fresh CompanyActivity that reads it. The first test checks
 * the name, the blurb, the picture and the default tab art, then clicks each tab. Because opens
 * expects the click to finish the activity, every later tab click runs on a newly started one. The
 * second test adds a home-page row whose company_tab file replaces the tab background.
 */
package com.example.duomi_2;

import static com.example.duomi_2.Support.opens;
import static com.example.duomi_2.Support.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dao.CompanyDAO;
import com.dao.HomePageDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The company screen. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void company() throws Exception {
		// cpic names a 480x360 file filled with one colour, so any pixel read from the shown
		// picture must equal that colour.
		new CompanyDAO(context).addCompany(row("cid", 1, "password", "", "cname", "示例家居", "cpic",
				Support.picture("company.png", 0xFF5C6BC0, 480, 360).getPath(), "jianjie", "专注实木家具。",
				"operate_time", "1"));
	}

	private CompanyActivity start() {
		return Robolectric.buildActivity(CompanyActivity.class).setup().get();
	}

	@Test
	public void showsTheCompanyAndItsTabsOpenTheSections() throws Exception {
		CompanyActivity activity = start();
		assertEquals("示例家居", ((TextView) activity.findViewById(R.id.company)).getText().toString());
		assertEquals("专注实木家具。", ((TextView) activity.findViewById(R.id.txt_c)).getText().toString());
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_c)).getDrawable();
		// Matching the file's colour shows that the image came from cpic and not from a packaged
		// drawable.
		assertEquals(0xFF5C6BC0, picture.getBitmap().getPixel(1, 1));
		assertEquals(R.drawable.top_jianjie,
				shadowOf(activity.findViewById(R.id.companyTab).getBackground()).getCreatedFromResId());
		Screens.save(activity, "company");

		// Only the products tab sends an action. ProductShowTest checks that COMPANY_ACTION sends
		// the product screen's back button to CompanyActivity.
		opens(activity, R.id.image_zt, ProductShowActivity.class, ProductShowActivity.COMPANY_ACTION);
		opens(start(), R.id.image_sp, VideoListActivity.class, null);
		opens(start(), R.id.image_al, ProductCaseActivity.class, null);
		opens(start(), R.id.image_main, MainActivity.class, null);
	}

	@Test
	public void theTabBackgroundComesFromTheHomePageRow() throws Exception {
		String tab = Support.picture("tab.png", 0xFF64B5F6, 64, 16).getPath();
		// Only company_tab names a file; every other picture column is empty.
		new HomePageDAO(context).addHomePage(row("home_id", 1, "jianjie_img", "", "zhanting_img", "",
				"shipin_img", "", "anli_img", "", "home_back_img", "", "quanjing_img", "", "company_tab", tab,
				"product_tab", "", "shipin_tab", "", "anli_tab", "", "product_list_bg", "", "quanjing_tab", "",
				"operate_time", "1"));
		CompanyActivity activity = start();
		BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.companyTab).getBackground();
		assertEquals(0xFF64B5F6, background.getBitmap().getPixel(1, 1));
		// The products tab image keeps its resource small_chanpin because its column, product_tab,
		// is empty.
		assertEquals(R.drawable.small_chanpin, shadowOf(((ImageView) activity.findViewById(R.id.image_zt))
				.getDrawable()).getCreatedFromResId());
	}
}
