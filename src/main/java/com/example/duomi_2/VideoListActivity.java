/*
 * Shows the video library as swipeable pages of five-column grids, with one indicator dot per page
 * and image buttons that lead to the other screens. onCreate reads the HomePage records on the
 * main thread and applies their background and navigation images through buildVideoListXML. It
 * then starts a thread that loads the videos and posts message 0. mHandler answers by building the
 * pages in initViewPager and hiding the progress bar. Tapping a grid item opens VideoPlayActivity
 * when the item's file path exists and shows a dialog when it does not. GuidePageChangeListener
 * keeps the focused dot in step with the current page.
 */
package com.example.duomi_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.HomePageService;
import com.service.VideoService;

import come.adapter.PageAdapter;
import come.adapter.VideoAdapter;
import come.bean.HomePage;
import come.bean.Video;
import come.util.ScreenValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoListActivity extends Activity {

	private RelativeLayout linearLayout;
	private ImageView imageView_main, img_al, img_jj, img_zt, search_view;
	public static final String VIDEO_ACTION = "com.example.duomi_2.VIDEO_ACTION";
	private ViewPager viewPager;
	private TextView txt_c;
	private ListAdapter listAdapter;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams param;
	List<View> contentGridViews;
	private EditText first_type_name;
	private List result_list = new ArrayList();
	/**
	 * Number of videos per grid page; with five columns this makes three rows per page.
	 */
	private int PAGESIZE = 15;
	private int PAGESIZE2 = 12;
	int start, end;
	GridView gridView;
	private ImageButton rerun_button;
	private ImageView[] dotImageViews = null;
	private ProgressBar progressBar;
	/**
	 * Holds the index of the page most recently selected in the pager.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	int progressValue = 0;
	private View return_view;
	/**
	 * Replaced by the loading thread before message 0 is sent; initViewPager reads it only after
	 * that message arrives.
	 */
	private List<Video> videoList = new ArrayList<Video>();
	private List<HomePage> homePageList = new ArrayList<HomePage>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉信息栏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.video_list);

		linearLayout = (RelativeLayout) this.findViewById(R.id.videoListTab);
		imageView_main = (ImageView) this.findViewById(R.id.image_main);
		img_jj = (ImageView) this.findViewById(R.id.image_jj);
		img_zt = (ImageView) this.findViewById(R.id.image_zt);
		img_al = (ImageView) this.findViewById(R.id.image_al);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		imageView_main.setOnClickListener(buttonOnClickListener);
		img_jj.setOnClickListener(buttonOnClickListener);
		img_zt.setOnClickListener(buttonOnClickListener);
		img_al.setOnClickListener(buttonOnClickListener);
		HomePageService homePageService_video = new HomePageService(
				VideoListActivity.this);
		// Loaded synchronously, before the video thread starts, so the background and navigation
		// images are in place before the video pages appear.
		homePageList = homePageService_video.getHomePage();
		buildVideoListXML();
		// Video loading runs off the main thread; the pages are built from mHandler once it
		// finishes.
		Thread thread = new Thread(run);
		thread.start();

	}

	// 点击事件
	private OnClickListener buttonOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.image_main:
				// Each navigation case starts the target activity and then finishes this one. The
				// main screen uses the in/out transition, and the other three use enter/exit.
				Intent intent_return = new Intent();
				intent_return.setClass(VideoListActivity.this,
						MainActivity.class);
				VideoListActivity.this.startActivity(intent_return);
				VideoListActivity.this.finish();
				VideoListActivity.this.overridePendingTransition(R.anim.in,
						R.anim.out);
				break;
			case R.id.image_jj:
				Intent intent_jj = new Intent();
				intent_jj.setClass(VideoListActivity.this,
						CompanyActivity.class);
				VideoListActivity.this.startActivity(intent_jj);
				VideoListActivity.this.finish();
				VideoListActivity.this.overridePendingTransition(R.anim.enter,
						R.anim.exit);
				break;
			case R.id.image_zt:
				Intent intent_zt = new Intent();
				intent_zt.setClass(VideoListActivity.this,
						ProductShowActivity.class);
				// Only this case sets an action on its intent, so ProductShowActivity receives
				// VIDEO_ACTION as the intent action.
				intent_zt.setAction(VIDEO_ACTION);
				VideoListActivity.this.startActivity(intent_zt);
				VideoListActivity.this.finish();
				VideoListActivity.this.overridePendingTransition(R.anim.enter,
						R.anim.exit);
				break;
			case R.id.image_al:
				Intent intent_al = new Intent();
				intent_al.setClass(VideoListActivity.this,
						ProductCaseActivity.class);
				VideoListActivity.this.startActivity(intent_al);
				VideoListActivity.this.finish();
				VideoListActivity.this.overridePendingTransition(R.anim.enter,
						R.anim.exit);
				break;
			}
		}

	};

	// *****************************************************获取视频数据*********************************************//
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The file path is read back from the video_path TextView inside the tapped item view,
			// not from videoList.
			TextView video_path = (TextView) view.findViewById(R.id.video_path);

			File file = new File(video_path.getText().toString());
			// The player is opened only for a path that exists on disk, and the path is passed
			// under the extra key "videopath".
			if (file.exists()) {
				Intent intent_sp = new Intent();
				intent_sp.putExtra("videopath", video_path.getText().toString());
				intent_sp.setClass(VideoListActivity.this,
						VideoPlayActivity.class);
				VideoListActivity.this.startActivity(intent_sp);
				VideoListActivity.this.finish();
				VideoListActivity.this.overridePendingTransition(R.anim.enter,
						R.anim.exit);
			} else {
				AlertDialog video_dialog = new AlertDialog.Builder(
						VideoListActivity.this)
						.create();
				video_dialog
						.setIcon(android.R.drawable.btn_star);
				video_dialog
						.setTitle("\ufffd\ufffd\u02be\ufffd\ufffd");
				video_dialog.setMessage("                 \ufffd\ufffd\ufffd\ufffd\u01b5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				// The button's handler is empty, so pressing it only dismisses the dialog.
				video_dialog
						.setButton(
								"\u0237\ufffd\ufffd",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								});
				video_dialog.show();
			}

		}
	};
	private Runnable run = new Runnable() {

		@Override
		public void run() {

			try {
				VideoService video_service = new VideoService(
						VideoListActivity.this);
				// Loads every video in a single call; only after it returns is message 0 posted.
				videoList = video_service.getVideo();
				mHandler.obtainMessage(0).sendToTarget();
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Created in a field initializer during construction on the main thread, so initViewPager and
	 * the progress bar change both run on the main looper.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The pages are built before the progress bar is hidden, so the bar stays visible
				// until the grids exist.
				initViewPager();
				progressBar.setVisibility(ProgressBar.INVISIBLE);
				break;
			}
		}
	};

	/**
	 * 初始化viewPage切屏
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.show_pager);
		contentGridViews = new ArrayList<View>();

		// As many pages as the videos fill; 0 videos give one empty page, as (0 - 1) / 15 is 0.
		for (int i = 0; i < (videoList.size() - 1) / PAGESIZE + 1; i++) {
			gridView = new GridView(this);
			// Example: with 32 videos there are (31 / 15) + 1 = 3 pages, and the third page gets
			// start 30 and end 45, clamped to 32, so it shows 2 videos.
			start = PAGESIZE * i;
			end = PAGESIZE * i + PAGESIZE;
			end = end > videoList.size() ? videoList.size() : end;
			// subList returns a view backed by videoList, so each page's adapter reads the shared
			// list rather than a copy.
			listAdapter = new VideoAdapter(this,
					android.R.layout.simple_list_item_1,
					videoList.subList(start, end));// 视频适配器
			gridView.setAdapter(listAdapter);
			((BaseAdapter) listAdapter).notifyDataSetChanged();
			gridView.setNumColumns(5);
			int gridView_width = (int) (ScreenValue.getWidth(this) * 0.96);
			int gridView_height = (int) (ScreenValue.getHeight(this) * 0.88);
			// Spacing is 1.5% of the grid size, taken as 96% of the screen width and 88% of its
			// height; on a 1280-pixel-wide screen, the horizontal gap is (int) (1228 * 0.015) = 18
			// pixels.
			gridView.setVerticalSpacing((int) (gridView_height * 0.015));
			gridView.setHorizontalSpacing((int) (gridView_width * 0.015));
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

			contentGridViews.add(gridView);
			gridView.setOnItemClickListener(onItemClickListener);
		}
		// 每页一个指示点
		dotImageViews = new ImageView[contentGridViews.size()];
		Log.v("", "geg" + dotImageViews.length);
		// 开始加载图片
		initDots();
		viewPager.setAdapter(new PageAdapter(contentGridViews));

		// Page changes move the focused dot; no dot changes until the user swipes.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener()); // 添加监听器

	}

	/**
	 * 初始化点图片
	 */
	private void initDots() {
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
		// Clears old dots so that building the pages again never leaves extra indicators behind.
		group.removeAllViews(); // 清除所有的子组件
		for (int i = 0; i < dotImageViews.length; i++) {
			Log.v("tag", String.valueOf(dotImageViews.length));
			ImageView imageView = new ImageView(this);
			// Both sides are 1.2% of the screen width, so the dots are square; a width of 1280
			// gives 15 pixels.
			imageView.setLayoutParams(new LayoutParams((int) (ScreenValue
					.getWidth(this) * 0.012), (int) (ScreenValue.getWidth(this) * 0.012)));
			imageView.setPadding(5, 5, 5, 5); // 设置内边距
			dotImageViews[i] = imageView;
			// The first dot starts focused because the pager opens on page 0.
			if (i == 0) { // 默认启动时，选中第一个ImageView
				dotImageViews[i].setBackgroundResource(R.drawable.banner_dian_focus);

			} else {
				dotImageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);

			}
			group.addView(dotImageViews[i]);

		}

	}

	public void buildVideoListXML() {
		int sdk = Build.VERSION.SDK_INT;
		// 加载背景图
		for (HomePage homePage_result : homePageList) {
			// A stored image is used only when its path is non-null, non-empty and names an
			// existing file; otherwise a bundled drawable is used instead.
			if (homePage_result.getShipin_tab() != null
					&& !homePage_result.getShipin_tab().equals("")
					&& new File(homePage_result.getShipin_tab()).exists()) {
				Bitmap stringtoBitmap = BitmapFactory.decodeFile(
						homePage_result.getShipin_tab());
				BitmapDrawable bd = new BitmapDrawable(stringtoBitmap);
				// setBackground exists only from API 16 (JELLY_BEAN), so older devices take the
				// setBackgroundDrawable path.
				if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
					linearLayout.setBackgroundDrawable(bd);
				} else {
					linearLayout.setBackground(bd);
				}
				linearLayout.invalidate();
			} else {
				linearLayout.setBackgroundResource(R.drawable.shipinshow);
				linearLayout.invalidate();
			}
			// 加载导航图片
			if (homePage_result.getJianjie_img() != null
					&& !homePage_result.getJianjie_img().equals("")
					&& new File(homePage_result.getJianjie_img()).exists()) {
				Bitmap stringtoBitmap = BitmapFactory.decodeFile(
						homePage_result.getJianjie_img());
				img_jj.setImageBitmap(stringtoBitmap);
				img_jj.invalidate();
			} else {
				img_jj.setImageResource(R.drawable.small_jianjie);
				img_jj.invalidate();
			}
			if (homePage_result.getZhanting_img() != null
					&& !homePage_result.getZhanting_img().equals("")
					&& new File(homePage_result.getZhanting_img()).exists()) {
				Bitmap stringtoBitmap = BitmapFactory.decodeFile(
						homePage_result.getZhanting_img());
				img_zt.setImageBitmap(stringtoBitmap);
				img_zt.invalidate();
			} else {
				img_zt.setImageResource(R.drawable.small_chanpin);
				img_zt.invalidate();
			}
			if (homePage_result.getAnli_img() != null
					&& !homePage_result.getAnli_img().equals("")
					&& new File(homePage_result.getAnli_img()).exists()) {
				Bitmap stringtoBitmap = BitmapFactory.decodeFile(
						homePage_result.getAnli_img());
				img_al.setImageBitmap(stringtoBitmap);
				img_al.invalidate();
			} else {
				img_al.setImageResource(R.drawable.small_anli);
				img_al.invalidate();
			}
		}
	}

	// 翻页时更新指示点
	private final class GuidePageChangeListener implements
			OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			Log.v("--", "\u05b4\ufffd\ufffd1");
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Records the new page index before the dots are updated.
			what.getAndSet(position);
			// 循环所有指示点
			for (int i = 0; i < dotImageViews.length; i++) {

				// The selected dot is set to focused, and every other index is set to blurred, so
				// exactly one dot looks active afterwards.
				dotImageViews[position].setBackgroundResource(R.drawable.banner_dian_focus);
				// 非当前页的点设为未选中
				if (position != i) {
					dotImageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
				}

			}

		}

	}

	@Override
	public void onResume() {
		// Landscape is requested again before super.onResume() in case the requested orientation
		// changed while the activity was in the background.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
}
