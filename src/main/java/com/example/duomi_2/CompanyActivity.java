/*
 * Shows a full-screen landscape company page. onCreate reads the home page rows first, so that
 * buildCompanyXML can set the tab background and the three tab images from their file paths. It
 * then fills in the name, text and picture of the first company row. A shared click listener swaps
 * this screen for the main, product, video or case screen, and finishes this one each time.
 * onResume puts the landscape orientation back if it has been changed.
 */
package com.example.duomi_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.CompanyService;
import com.service.HomePageService;

import come.bean.Company;
import come.bean.HomePage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Landscape company introduction: the company's name, picture and text from the company table,
 * the tab background and tab images from the home page row, and the tabs to the other sections.
 */
public class CompanyActivity extends Activity {
	private RelativeLayout linearLayout;
	private ImageView imageView_main, img_zt, img_sp, img_al, img_c;
	private TextView txt_name, txt_c;
	private List<Company> companyList = new ArrayList<Company>();
	private List<HomePage> homePageList = new ArrayList<HomePage>();
	/**
	 * Set as the action on the intent that opens ProductShowActivity from this screen, so that
	 * screen gets a marker of where it was opened from.
	 */
	public static final String COMPANY_ACTION = "com.example.duomi_2.COMPANY_ACTION";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires title and window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
		setContentView(R.layout.company);
		linearLayout = (RelativeLayout) findViewById(R.id.companyTab);
		imageView_main = (ImageView) findViewById(R.id.image_main);
		img_zt = (ImageView) findViewById(R.id.image_zt);
		img_sp = (ImageView) findViewById(R.id.image_sp);
		img_al = (ImageView) findViewById(R.id.image_al);
		img_c = (ImageView) findViewById(R.id.image_c);
		txt_name = (TextView) findViewById(R.id.company);
		txt_c = (TextView) findViewById(R.id.txt_c);
		imageView_main.setOnClickListener(buttonOnClickListener);
		img_zt.setOnClickListener(buttonOnClickListener);
		img_sp.setOnClickListener(buttonOnClickListener);
		img_al.setOnClickListener(buttonOnClickListener);

		// homePageList must be loaded before buildCompanyXML, which only iterates it. The views it
		// paints were found above.
		HomePageService homePageService = new HomePageService(CompanyActivity.this);
		homePageList = homePageService.getHomePage();
		buildCompanyXML();
		CompanyService companyService = new CompanyService(CompanyActivity.this);
		companyList = companyService.getCompany();
		// 第一家公司的名称、图片和简介
		if (companyList.size() > 0) {
			Company company = companyList.get(0);
			txt_name.setText(company.getCname());
			txt_c.setText(company.getJianjie());
			// The file check skips decoding when no file exists at the stored path.
			if (new File(company.getCpic()).exists()) {
				img_c.setImageBitmap(BitmapFactory.decodeFile(company.getCpic()));
			}
		}
	}

	/**
	 * The main-page tab returns early and uses the in/out transition. The other tabs fall through
	 * to the shared start, finish and enter/exit transition below. The picture view img_c never
	 * gets this listener.
	 */
	private OnClickListener buttonOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.image_main:
				intent.setClass(CompanyActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in, R.anim.out);
				return;
			case R.id.image_zt:
				intent.setClass(CompanyActivity.this, ProductShowActivity.class);
				// The action lets ProductShowActivity be told apart when it is opened from this
				// screen rather than from elsewhere.
				intent.setAction(COMPANY_ACTION);
				break;
			case R.id.image_sp:
				intent.setClass(CompanyActivity.this, VideoListActivity.class);
				break;
			case R.id.image_al:
				intent.setClass(CompanyActivity.this, ProductCaseActivity.class);
				break;
			}
			// finish() removes this screen, so moving between tabs does not pile up screens on the
			// back stack.
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.enter, R.anim.exit);
		}
	};

	/**
	 * The last home page row decides; with none, the layout's default art stays.
	 */
	public void buildCompanyXML() {
		// Each row overwrites the background and all three tab images, so with two rows only the
		// second row's paths count.
		for (HomePage homePage : homePageList) {
			if (exists(homePage.getCompany_tab())) {
				// The background comes from the decoded file. A null, empty or missing path falls
				// back to the bundled drawable.
				linearLayout.setBackground(new BitmapDrawable(getResources(),
						BitmapFactory.decodeFile(homePage.getCompany_tab())));
			} else {
				linearLayout.setBackgroundResource(R.drawable.top_jianjie);
			}
			setTabImage(img_zt, homePage.getZhanting_img(), R.drawable.small_chanpin);
			setTabImage(img_sp, homePage.getShipin_img(), R.drawable.small_shipin);
			setTabImage(img_al, homePage.getAnli_img(), R.drawable.small_anli);
		}
	}

	/**
	 * Shows the file at the path when exists() accepts it; otherwise it shows the given drawable
	 * resource.
	 */
	private void setTabImage(ImageView imageView, String path, int defaultImage) {
		if (exists(path)) {
			imageView.setImageBitmap(BitmapFactory.decodeFile(path));
		} else {
			imageView.setImageResource(defaultImage);
		}
	}

	private static boolean exists(String path) {
		// A null or empty path is rejected before new File is built.
		return path != null && !path.equals("") && new File(path).exists();
	}

	@Override
	public void onResume() {
		// The orientation is only set again when it differs, which avoids a redundant request on
		// every resume.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏
		}
		super.onResume();
	}
}
