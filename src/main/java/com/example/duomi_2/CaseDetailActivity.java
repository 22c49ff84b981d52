/*
 * Shows one product case per page in a landscape, full-screen pager, with a sliding panel that
 * holds the selected case's title and note. onCreate reads the case list and the starting index
 * from the Intent, then starts a thread that posts message 1 to mHandler. The handler runs on the
 * UI thread, where it builds the pager, fills and animates the panel and hides the progress bar.
 * curCase is the shared state: page changes reset it, and updatePopuWin copies it into the panel,
 * while isShow records whether the panel is open.
 */
package com.example.duomi_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import come.adapter.CaseDetailAdapter;
import come.adapter.PageAdapter;
import come.bean.ProductCase;
import come.util.ScreenValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CaseDetailActivity extends Activity {
	List<View> contentGridViews;
	ImageView imageView;
	private RelativeLayout relativeLayout,detailBtnRl;
	private ListAdapter listAdapter;
	GridView gridView;
	private ViewPager viewPager;
	private ImageView imageView_main,detailBtn;
	/**
	 * Cases per pager page. At 1, the page index equals the case index, which both
	 * setCurrentItem(flag_id) and onPageSelected rely on.
	 */
	private int PAGESIZE = 1;
	int start;
	int end;
	private int PAGESIZE2 = 1;
	private ImageView[] dotImageViews = null;
	private AtomicInteger what = new AtomicInteger(0);
	private boolean flag=false;
	private List<ProductCase> caseList;
	Integer flag_id;
	private WindowManager.LayoutParams param;
	private ProgressDialog pdRef;
	private ProgressBar progressBar;
	private GestureDetector myGesture;
	private ImageButton detail_button 	, rerun_button;
	private ViewFlipper flipper;
	private GestureDetector gestureScanner;
	private WindowManager mWindowManager;
	private View detail_view,product_view, return_view, float_product_view;
	private List<ProductCase> new_case_list;
	private static final int FLING_MIN_DISTANCE = 50;
	private static final int FLING_MIN_VELOCITY = 0;
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
	private TextView txt_c, case_description_view,textTitle,textContent;
	int progressValue = 0;
	private String id;
	ProductCase pCase=new ProductCase();
	ProductCase curCase=new ProductCase();
	/**
	 * True while the description panel is open; the click handler reads it to choose between
	 * opening and closing.
	 */
	private boolean isShow=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.first_case_detail);
		imageView = (ImageView) findViewById(R.id.pDBack);
		detailBtn	=  (ImageView) findViewById(R.id.detailBtn);
		relativeLayout=(RelativeLayout) findViewById(R.id.description);
		detailBtnRl=(RelativeLayout) findViewById(R.id.detailBtnRl);
		textTitle=(TextView) findViewById(R.id.caseTitle);
		textContent=(TextView) findViewById(R.id.case_description);
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		// Sizes the button strip from the screen. On a 1280x800 screen, w is (int)83.2 = 83, h is
		// (int)58.017 = 58, and the top margin is 80.
		int w=(int) (ScreenValue.getWidth(this)*0.065);
		int h=(int) (w*0.699);
		RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(w, h);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		param.topMargin=(int) (ScreenValue.getHeight(this)*0.1);
		detailBtnRl.setLayoutParams(param);
		// The square rotating icon is 60% of the strip height, which is 34 in that example. Its
		// right margin of (58 - 34) / 2 = 12 equals the gap left above and below it by vertical
		// centring.
		int roteH=(int) (h*0.6);
		int roteW=roteH;
		RelativeLayout.LayoutParams roteParam=new RelativeLayout.LayoutParams(roteW, roteH);
		roteParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		roteParam.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		roteParam.rightMargin=(h-roteH)/2;
		detailBtn.setLayoutParams(roteParam);
		detailBtn.setScaleType(ImageView.ScaleType.FIT_XY);
		detailBtnRl.setOnClickListener(buttonOnClickListener);
		detailBtn.setOnClickListener(buttonOnClickListener);
		imageView.setOnClickListener(buttonOnClickListener);
		gestureScanner = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
		String type = getIntent().getStringExtra("flag_id");
		// flag_id arrives as a string and serves as both the index of the first case shown and its
		// pager page. A missing or non-numeric value throws here.
		flag_id = Integer.valueOf(type);
		   caseList = (List<ProductCase>) getIntent().getSerializableExtra("case_list");

		curCase=caseList.get(flag_id);
		// View setup is left to mHandler rather than done here, so the progress bar shows until
		// message 1 is handled.
		Thread thread = new Thread(run);
		thread.start();
	}
	/***
	 * Popwindow redirectForward
	 * **/
	private boolean reletiveIn(){
		relativeLayout.setVisibility(View.VISIBLE);
		//加载动画资源文件  
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.case_move);  
	    relativeLayout.startAnimation(animation);  
		isShow=true;
		return isShow;
	}
	/***
	 * Popwindow redirectReductive
	 * **/
	private boolean reletiveExit(){
		relativeLayout.setVisibility(View.INVISIBLE);
		//加载动画资源文件  
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.case_exit);  
	    relativeLayout.startAnimation(animation);  
		isShow=false;
		return isShow;
	}
	private void initViewPager() {

		// 将要分页显示的View装入数组中
		viewPager = (ViewPager) findViewById(R.id.show_pager);
		contentGridViews = new ArrayList<View>();
		// This uses integer division: with 5 cases and a page size of 2, there would be 2 pages
		// covering cases 0 to 3. At size 1, every case gets its own page.
		for (int temp = 0; temp < caseList.size() / PAGESIZE; temp++) {
			// 每个页面都是一个新的GridView实例
			gridView = new GridView(this);
			start = PAGESIZE * temp;
			end = PAGESIZE * temp + PAGESIZE;
			if (end > caseList.size()) {
				end = caseList.size();
			}
			// Each page gets its own adapter over a sublist view of caseList, and is also passed
			// flag_id.
			listAdapter=new CaseDetailAdapter(CaseDetailActivity.this,android.R.layout.simple_list_item_1, caseList.subList(start, end),flag_id);
			gridView.setAdapter(listAdapter);
		    ((BaseAdapter) listAdapter).notifyDataSetChanged();// 通知adapter数据发生改变
			gridView.setNumColumns(1);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			contentGridViews.add(gridView);			
		}
		
		viewPager.setAdapter(new PageAdapter(contentGridViews));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		// Opens on the case that was tapped, because pages map one to one onto cases.
		viewPager.setCurrentItem(flag_id);
	}
	/***
	 * rotation the detailObj
	 * **/
	private void roteViewA(){
		Animation animationA = AnimationUtils.loadAnimation(this, R.anim.rote_a);
		DecelerateInterpolator  lin= new DecelerateInterpolator ();
		animationA.setInterpolator(lin);   
		animationA.setFillAfter(true); // 设置动画执行完后，控件停留动画结束时的状态
		detailBtn.startAnimation(animationA); // 启动动画
	}
	/***
	 * rotation the detailObj
	 * **/
	private void roteViewB(){
		Animation animationA = AnimationUtils.loadAnimation(this, R.anim.rote_b);
		AccelerateInterpolator  lin= new AccelerateInterpolator ();
		animationA.setInterpolator(lin);   
		animationA.setFillAfter(true); // 设置动画执行完后，控件停留动画结束时的状态
		detailBtn.startAnimation(animationA); // 启动动画
	}
	/***
	 * OnClickListener for the self activity
	 * **/
	private View.OnClickListener buttonOnClickListener = new View.OnClickListener() {// 点击事件监听实现类
		public void onClick(View v) {
			switch (v.getId()) {
			// Returns to ProductCaseActivity. The transition override comes after startActivity
			// and finish so that it applies to this switch.
			case  R.id.pDBack:
				Intent intent_case=new Intent();
				intent_case.setClass(CaseDetailActivity.this, ProductCaseActivity.class);
				startActivity(intent_case);
				finish();
				overridePendingTransition(R.anim.in, R.anim.out);
				break;
			case  R.id.detailBtnRl:
			case  R.id.detailBtn:
				// Opening refreshes the text first, so the panel never slides in showing another
				// case's content.
				if(isShow){
					roteViewB();
					reletiveExit();
				}else{
					updatePopuWin();
					roteViewA();
					reletiveIn();
				}
				break;
			}
		}
	};
	/***
	 * Show the case description with its first animation
	 * **/
	private void initAnim() {
		View rootView = findViewById(R.id.description);  
        rootView.setVisibility(View.VISIBLE); 
		   //加载动画资源文件  
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.first_case_move);  
        rootView.startAnimation(animation);  
		isShow=true;
	}
	private Runnable run = new Runnable() {
		// Runs off the UI thread and only posts messages; mHandler, created on the UI thread, does
		// all the view work.
		public void run() {
			mHandler.obtainMessage(1).sendToTarget();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mHandler.obtainMessage(2).sendToTarget();
		}
	};
	private void updatePopuWin(){
		textTitle.setText(curCase.getCase_title());
		textContent.setText(curCase.getCase_note());
		textTitle.invalidate();
		textContent.invalidate();
	};
	private Handler mHandler = new Handler() {
		// Acts on what 1 only: it creates the pages, loads curCase into the panel, turns the icon
		// and slides the panel in, and then hides the progress bar.
		public void handleMessage(Message msg) 
		{
			switch (msg.what) {
			case 1:
				initViewPager();
				updatePopuWin();
				roteViewA();
				initAnim();
				progressBar.setVisibility(View.INVISIBLE);
				break;	
			}
		};
	};
	/**
	 * 页面切换监听
	 */
	
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
		curCase=caseList.get(position);
		updatePopuWin();
		}

	}
	@Override
	public void onResume() {
		// Requests landscape again if something changed the orientation while the activity was
		// paused.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroy() {
		isShow=false;
		finish();
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureScanner.onTouchEvent(event);
	}
}
