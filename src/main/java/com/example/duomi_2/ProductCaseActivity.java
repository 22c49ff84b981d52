/*
 * Shows product cases in a full-screen landscape grid, fifteen per page, in a ViewPager with a row
 * of dots marking the current page. onCreate loads home-page records on the main thread and
 * applies their images to the tab bar and the three navigation buttons. It then starts a worker
 * thread that loads the cases and posts message 0 to mHandler, which builds the pages on the main
 * thread and hides the progress bar. Each navigation button, and each tapped case, starts another
 * activity and finishes this one.
 */
package com.example.duomi_2;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.CaseService;
import com.service.HomePageService;

import come.adapter.PageAdapter;
import come.adapter.ProductCaseAdapter;
import come.bean.HomePage;
import come.bean.ProductCase;
import come.util.ScreenValue;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductCaseActivity extends Activity{
	/**
	 * Cases per page; with the five columns set in initViewPager this fills three rows.
	 */
	private  int PAGESIZE = 15;
	private ViewPager viewPager;	
	private ImageView[] dotImageViews = null;
	private TextView txt_c;
	private EditText first_type_name;
	GridView gridView;
	/** 保存每页显示的 View */
	List<View> contentGridViews;
	/** 页中的 GridView Adapter */
	private ListAdapter listAdapter;
	/** 分别记录上一次 选中的位置 */
	private AtomicInteger what = new AtomicInteger(0);
	private ProgressBar progressBar;
	/**
	 * Bounds of the slice for the page being built, overwritten on each loop pass.
	 */
	int start,end;
	int progressValue=0;
	
	private ImageView imageView_main,img_jj,img_zt,img_sp;//主页分页按钮
	private RelativeLayout linearLayout;
	
	/**
	 * Replaced as a whole by the worker thread; it starts empty, so anything reading it before the
	 * load finishes sees no cases.
	 */
	private List<ProductCase> caseList = new ArrayList<ProductCase>();
	private List<HomePage> homePageList = new ArrayList<HomePage>();
	/**
	 * Set as the action of the intent that opens ProductShowActivity from the exhibition button.
	 */
	public static final String CASE_ACTION = "com.example.duomi_2.CASE_ACTION";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
		setContentView(R.layout.product_case);
		// These views must be found before buildProductcaseXML runs, because it writes images into
		// them.
		linearLayout = (RelativeLayout) findViewById(R.id.caseTab);
		imageView_main = (ImageView) findViewById(R.id.image_main);
		img_jj = (ImageView) findViewById(R.id.image_jj);
		img_zt = (ImageView) findViewById(R.id.image_zt);
		img_sp = (ImageView) findViewById(R.id.image_sp);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		imageView_main.setOnClickListener(buttonOnClickListener);
		img_jj.setOnClickListener(buttonOnClickListener);
		img_zt.setOnClickListener(buttonOnClickListener);
		img_sp.setOnClickListener(buttonOnClickListener);
		
		// The home-page records are read on the main thread, unlike the case list, which loads in
		// the background.
		HomePageService homePageService = new HomePageService(ProductCaseActivity.this);
		homePageList = homePageService.getHomePage();
		buildProductcaseXML();
		// The worker only loads caseList and then signals mHandler, so the grid is built after the
		// list is in place.
		Thread thread = new Thread(run);
		thread.start();
	}
	// 初始化 ViewPager
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.show_pager);
		contentGridViews = new ArrayList<View>();
		// As many pages as the cases fill, so 30 cases give 2 pages (0–14, 15–29), and an empty
		// list still gives one empty page, as (0 - 1) / 15 is 0.
		for (int i = 0; i < ((caseList.size() - 1) / PAGESIZE) + 1; i++) {
			// The gridView, start, end and listAdapter fields are reused on every pass, so after
			// the loop they hold the last page's objects.
			gridView = new GridView(ProductCaseActivity.this);
			start = PAGESIZE * i;
			// Clips the last page to the list length; with 20 cases, page 1 gets start 15 and end
			// min(30, 20) = 20.
			end = PAGESIZE * i + PAGESIZE > caseList.size() ? caseList.size() : PAGESIZE * i + PAGESIZE; 
			// Each page adapter gets a subList view of caseList, not a copy.
			listAdapter = new ProductCaseAdapter(ProductCaseActivity.this,
				android.R.layout.simple_list_item_1,caseList.subList(start, end));
			gridView.setAdapter(listAdapter);
			((BaseAdapter) listAdapter).notifyDataSetChanged();
			gridView.setNumColumns(5);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// Spacing is 1.5% of 96% of the screen width or 88% of its height; a 1280-pixel width
			// gives w = 1228 and horizontal spacing 18.
			int w = (int)(ScreenValue.getWidth(ProductCaseActivity.this)*0.96);
			int h = (int)(ScreenValue.getHeight(ProductCaseActivity.this)*0.88);
			gridView.setVerticalSpacing((int)(h*0.015));
			gridView.setHorizontalSpacing((int)(w*0.015));
			contentGridViews.add(gridView);
			gridView.setOnItemClickListener(onItemClickListener);
		}
		// 初始化需要显示的图片数量
		dotImageViews = new ImageView[contentGridViews.size()];
		// Must follow the allocation of dotImageViews, because initDots fills that array and uses
		// its length as the number of dots.
		initDots();
		viewPager.setAdapter(new PageAdapter(contentGridViews));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}
	// 初始化 点点 操作
	private void initDots() {
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
		// Clears any dots from an earlier build so that there is exactly one dot per page.
		group.removeAllViews();
		for (int i = 0; i < dotImageViews.length; i++) {
			Log.v("tag",String.valueOf(dotImageViews.length));
			ImageView imageView = new ImageView(ProductCaseActivity.this);
			// Each dot is a square 1.2% of the screen width, so a width of 1280 gives 15 pixels.
			imageView.setLayoutParams(new LayoutParams((int)(ScreenValue.getWidth(ProductCaseActivity.this)*0.012),
					(int)(ScreenValue.getWidth(ProductCaseActivity.this)*0.012)));
			imageView.setPadding(5, 5, 5, 5);
			dotImageViews[i] = imageView;
			// 第一个点点选中，其余未选中
			if (i == 0) {
				dotImageViews[i]
						.setBackgroundResource(R.drawable.banner_dian_focus);
			} else {
				dotImageViews[i]
						.setBackgroundResource(R.drawable.banner_dian_blur);
			}
			group.addView(dotImageViews[i]);
		}
	}

	// 页卡事件操作监听
	private final class GuidePageChangeListener implements
			OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			/** 改变上一次被选中 的背景图片为 没被选中的背景图片 */
			what.getAndSet(position);
			// The new page's dot gets the focus drawable, and every other dot gets the blur
			// drawable, so only one dot stays highlighted.
			for (int i = 0; i < dotImageViews.length; i++) {
				dotImageViews[position]
						.setBackgroundResource(R.drawable.banner_dian_focus);
				if (position != i) {
					dotImageViews[i]
							.setBackgroundResource(R.drawable.banner_dian_blur);
				}
			}
		}

	}
	/**
	 * Each branch starts its target, finishes this activity and then sets the transition. The home
	 * button uses the in/out animations, and the others use enter/exit.
	 */
	private OnClickListener buttonOnClickListener = new OnClickListener(){
    	public void onClick(View v) {
			switch (v.getId()) {
				case R.id.image_main:
					Intent intent_back = new Intent();
					intent_back.setClass(ProductCaseActivity.this, MainActivity.class);
					startActivity(intent_back);
					ProductCaseActivity.this.finish();
					overridePendingTransition(R.anim.in, R.anim.out);
					break;
				case R.id.image_zt:
					Intent intent_zt = new Intent();
					intent_zt.setClass(ProductCaseActivity.this, ProductShowActivity.class);
					intent_zt.setAction(CASE_ACTION);
					startActivity(intent_zt);
					ProductCaseActivity.this.finish();
			        overridePendingTransition(R.anim.enter, R.anim.exit);
					break;
				case R.id.image_sp:
					Intent intent_sp = new Intent();
					intent_sp.setClass(ProductCaseActivity.this, VideoListActivity.class);
					startActivity(intent_sp);
					ProductCaseActivity.this.finish();
			        overridePendingTransition(R.anim.enter, R.anim.exit);
					break;
				case R.id.image_jj:
					Intent intent_jj = new Intent();
					intent_jj.setClass(ProductCaseActivity.this, CompanyActivity.class);
					startActivity(intent_jj);
					ProductCaseActivity.this.finish();
			        overridePendingTransition(R.anim.enter, R.anim.exit);
					break;
			}
		}
    };
	/** 页中的 GridView 的 Item 的单击事件 */
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			// The flag is read from a TextView with id flag_id inside the tapped item, so the
			// adapter's item layout must contain that view.
			TextView flag_view = (TextView) view.findViewById(R.id.flag_id);
			String flag = flag_view.getText().toString();
			Intent intent_case = new Intent();
			intent_case.putExtra("flag_id", flag);
			// The whole list is passed, not just the tapped item. The cast succeeds only if the
			// list object returned by CaseService implements Serializable.
			intent_case.putExtra("case_list", (Serializable)caseList);
			intent_case.setClass(ProductCaseActivity.this, CaseDetailActivity.class);
			startActivity(intent_case);
			ProductCaseActivity.this.finish();
			overridePendingTransition(R.anim.enter, R.anim.exit);
		}
	};
	  /**
	    * 开启线程，获取信息。
	    */
	   private Runnable run = new Runnable(){
	    	// Runs on the worker thread, so the CaseService query stays off the main thread.
	    	public void run(){
	    		//获取案例列表
	    		CaseService caseService = new CaseService(ProductCaseActivity.this);
	    		caseList = caseService.getCase();
	    		// Sent only after caseList is reassigned, so the handler builds its pages from the
	    		// loaded list.
	    		mHandler.obtainMessage(0).sendToTarget();
	    	}
	    };
	   /**
	    * 根据线程传递的消息，更改界面显示。
	    */
		private Handler mHandler = new Handler(){
			// The Handler is created with the activity on the main thread, so this code may touch
			// views.
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch(msg.what)
				{
				case 0:
					initViewPager();
					progressBar.setVisibility(View.INVISIBLE);//隐藏progressBar
					break;
				default:
					break;
				}
			}
		};
		
		/**
		 * For each home-page record, each of the four images uses a bundled drawable when its path
		 * is null, empty or names a missing file; otherwise the file is decoded. With several
		 * records, the last one's images stay, and an empty list leaves the layout defaults.
		 */
		public void buildProductcaseXML(){
			int sdk =Build.VERSION.SDK_INT;
			for(HomePage homePage:homePageList){
				//1.设置分页键
				if(homePage.getAnli_tab()==null||homePage.getAnli_tab().equals("")||!new File(homePage.getAnli_tab()).exists()){
					linearLayout.setBackgroundResource(R.drawable.anlishow);
					linearLayout.invalidate();
				}else{
					Bitmap bitmap=BitmapFactory.decodeFile(homePage.getAnli_tab());
			    	BitmapDrawable bd = new BitmapDrawable(bitmap);  
			        // setBackgroundDrawable is used below API 16, and setBackground from Jelly
			        // Bean on.
			        if (sdk < Build.VERSION_CODES.JELLY_BEAN){   
			        	linearLayout.setBackgroundDrawable(bd);
					}else{  
						linearLayout.setBackground(bd); 
					}
			        linearLayout.invalidate();
				}
				if(homePage.getJianjie_img()==null||homePage.getJianjie_img().equals("")||!new File(homePage.getJianjie_img()).exists()){
					img_jj.setImageResource(R.drawable.small_jianjie);
					img_jj.invalidate();
				}else{
					Bitmap bitmap=BitmapFactory.decodeFile(homePage.getJianjie_img());
			    	img_jj.setImageBitmap(bitmap);
			    	img_jj.invalidate();
				}
				if(homePage.getZhanting_img()==null||homePage.getZhanting_img().equals("")||!new File(homePage.getZhanting_img()).exists()){
					img_zt.setImageResource(R.drawable.small_chanpin);
					img_zt.invalidate();
				}else{
					Bitmap bitmap=BitmapFactory.decodeFile(homePage.getZhanting_img());
			    	img_zt.setImageBitmap(bitmap);
			    	img_zt.invalidate();
				}
				if(homePage.getShipin_img()==null||homePage.getShipin_img().equals("")||!new File(homePage.getShipin_img()).exists()){
					img_sp.setImageResource(R.drawable.small_shipin);
					img_sp.invalidate();
				}else{
					Bitmap bitmap=BitmapFactory.decodeFile(homePage.getShipin_img());
			    	img_sp.setImageBitmap(bitmap);
			    	img_sp.invalidate();
				}
			}
		}
		
		@Override
			public void onResume() {
				// Landscape is requested again on resume, in case the requested orientation
				// changed while the activity was away.
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏
				}
				super.onResume();
			}
}
