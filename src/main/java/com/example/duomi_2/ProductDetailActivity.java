/*
 * Shows the detail images of one product, chosen by the pId extra of the launching intent, in a
 * GalleryFlow drawn in one of three styles. onCreate reads the pName, pId and styleNum extras and
 * loads the product details on the main thread. It also sets the page background from the
 * home-page records and sizes the two bottom menu levels. A thread then posts message 0, and the
 * handler builds the gallery in the style named by styleNum. The style buttons rebuild the
 * gallery, the home button animates the second menu level in or out, and tapping an image opens
 * DetailActivity with this product's data and the chosen style.
 */
package com.example.duomi_2;

import android.annotation.SuppressLint;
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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.animation.MyAnimation;
import com.service.HomePageService;
import com.service.ProductDetailService;

import come.adapter.GridAdapter;
import come.adapter.ImageRoteAdapter;
import come.adapter.PageAdapter;
import come.bean.HomePage;
import come.bean.ProductDetail;
import come.my.view.GalleryFlow;
import come.util.ScreenValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends Activity {
	private View view = null;
	ImageRoteAdapter adapter;
	private ImageButton imageView_main;
	private RelativeLayout level1;
	private ViewPager viewPager;
	private ImageView backImg;
	private TextView first_style,second_style,third_style;
	private RelativeLayout relativeLayout;
	private WindowManager mWindowManager;

	private GridView gridView;
	/** 保存每页显示的 View */
	private List<View> contentGridViews;
	/** 页中的 GridView Adapter */
	private ListAdapter listAdapter;

	private ProgressBar progressBar;
	int start,end;
	GalleryFlow mGallery=null;
	Bitmap bitmap;
	/**
	 * Items per grid page; with three columns in initGridView this is two rows.
	 */
	private int PAGESIZE = 6;// ItemShow页码大小
	private Button styleBtn;
	private WindowManager.LayoutParams param;
	private ListView listView;
	private TextView txt_c;
	
	private List<ProductDetail> detailList=new ArrayList<ProductDetail>();
	private List<HomePage> homePageList = new ArrayList<HomePage>();
	String pId="";
	String pName="";
	private boolean isShow=false;
	/**
	 * "1", "2" and "3" select the gallery parameters; the handler treats any other value as style
	 * 3.
	 */
	private String styleNum = "1";
	
	/**
	 *top_level
	 */
	private TextView home = null;
	private TextView menu = null;
	//home2
	private RelativeLayout level2 = null;
	/**
	 * Starts false to match level2 being set to GONE in init, and is flipped on every tap of the
	 * home button.
	 */
	private boolean isLevelShow = false;

	/**
	 * Must run after setContentView, since it looks up the menu views and replaces their layout
	 * params.
	 */
	public void init() {

		home = (TextView) findViewById(R.id.home);
		first_style = (TextView) findViewById(R.id.first_style);
		second_style = (TextView) findViewById(R.id.second_style);
		third_style = (TextView) findViewById(R.id.third_style);
		first_style.setOnClickListener(onClickListener);
		second_style.setOnClickListener(onClickListener);
		third_style.setOnClickListener(onClickListener);
		home.setOnClickListener(onClickListener);

		level1 = (RelativeLayout) findViewById(R.id.level1);
		level2 = (RelativeLayout) findViewById(R.id.level2);
		// level1 is 8% of the screen width wide and 0.443 of that high, so a width of 1280 gives
		// 102 by 45. level2 is 20% wide and 0.451 of that high, giving 256 by 115. Both are
		// centred at the bottom.
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams((int)(ScreenValue.getWidth(this)*0.08),(int)(0.443*ScreenValue.getWidth(this)*0.08));
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		RelativeLayout.LayoutParams lp2=new RelativeLayout.LayoutParams((int)(ScreenValue.getWidth(this)*0.2),(int)(0.451*ScreenValue.getWidth(this)*0.2));
		lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		level1.setLayoutParams(lp);
		level2.setLayoutParams(lp2);
		level2.setVisibility(View.GONE);
	}

	/**
	 * Each style button passes the same rotation, zoom, spacing and self-rotation values that
	 * mHandler uses for that style, so the two places must be kept in step.
	 */
	private OnClickListener onClickListener=new OnClickListener(){
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.first_style:
				styleNum="1";
				initView(0, 0, getSpace(),0);
				break;
			case R.id.second_style:
				styleNum="2";
				initView(20, 0, 30,0);
				break;
			case R.id.third_style:
				styleNum="3";
				initView(0, 0, 20,30);
				break;
			case R.id.home:
				// The flag changes as soon as the animation starts, so a second tap during the
				// animation starts the reverse one.
				if(isLevelShow){
					MyAnimation.startAnimationOut(level2, 800, 500);
					isLevelShow = false;
				}else{
					MyAnimation.startAnimationIn(level2, 800);
					isLevelShow = true;
				}
				break;
			}
		}
	};
	
	/** 
	 * 设置页面背景
	 */
	@SuppressLint("NewApi") @SuppressWarnings("deprecation")
	public void buildDetailXML(){
		// For each home-page record, the bundled p_back background is used when the file is
		// missing or has zero length; otherwise the file is decoded. The last record's image is
		// the one that stays.
		int sdk =Build.VERSION.SDK_INT;
		for(HomePage homePage:homePageList){
			//1.设置背景
			if(!new File(homePage.getProduct_list_bg()).exists()||new File(homePage.getProduct_list_bg()).length()<=0){
				relativeLayout.setBackgroundResource(R.drawable.p_back);
				relativeLayout.invalidate();
			}else{
				Bitmap bitmap=BitmapFactory.decodeFile(homePage.getProduct_list_bg());
		    	BitmapDrawable bd = new BitmapDrawable(bitmap);  
		        if (sdk < Build.VERSION_CODES.JELLY_BEAN){   
		        	relativeLayout.setBackgroundDrawable(bd);
				}else{  
					relativeLayout.setBackground(bd); 
				}
		        relativeLayout.invalidate();
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Lets this window appear above the lock screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏
		setContentView(R.layout.productshow_detail);
		relativeLayout = (RelativeLayout) findViewById(R.id.pd);
		backImg = (ImageView) findViewById(R.id.pDBack);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		backImg.setOnClickListener(buttonOnClickListener);
		TextView flyTxtView=(TextView)findViewById(R.id.pName);
		pName = this.getIntent().getStringExtra("pName");
		flyTxtView.setText(pName);
		pId = this.getIntent().getStringExtra("pId");
		// Loads detailList on the main thread before the gallery is built.
		initData(pId);
		styleNum = this.getIntent().getStringExtra("styleNum");
		HomePageService homePageService = new HomePageService(ProductDetailActivity.this);
		homePageList = homePageService.getHomePage();
		buildDetailXML();
		init();
		Thread thread = new Thread(run);
		thread.start();
	}
	private OnClickListener buttonOnClickListener = new OnClickListener(){
    	public void onClick(View v) {
			switch (v.getId()){
			case R.id.pDBack:
				// Any bubble is removed before leaving for ProductShowActivity.
				dissMiss();
				Intent intent = new Intent();
				intent.setClass(ProductDetailActivity.this, ProductShowActivity.class);
				startActivity(intent);
				ProductDetailActivity.this.finish();
			    overridePendingTransition(R.anim.in, R.anim.out);
			    
				break;
			}
		}
	};
   private Runnable run = new Runnable(){
    	public void run(){
    		// The thread only posts message 0, so the gallery is built on the main thread in a
    		// later pass of its message loop, after onCreate returns.
    		mHandler.obtainMessage(0).sendToTarget();
    	}
    };
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				if(styleNum.equals("1")){
					initView(0, 0, getSpace(), 0);
				}else if(styleNum.equals("2")){
					initView(20, 0, 30, 0);
				}else{
					initView(0, 0, 20, 30);
				}
				progressBar.setVisibility(View.INVISIBLE);//隐藏progressBar
				break;
			}
		}
	};
	/**
	 * 更多数据开始方法
	 */
	private void initGridView(){
		// Hides the gallery and switches styleNum to "3". It builds detailList.size() / PAGESIZE
		// grid pages, so 12 details give 2 pages of six.
		mGallery.setVisibility(View.INVISIBLE);
			styleNum = "3";
			viewPager = (ViewPager) findViewById(R.id.show_pager);
			contentGridViews = new ArrayList<View>();
			for (int i = 0; i < (detailList.size() / PAGESIZE); i++) {
				gridView = new GridView(ProductDetailActivity.this);
				start = PAGESIZE * i;
				end = PAGESIZE * i + PAGESIZE > detailList.size() ? detailList.size() : PAGESIZE * i + PAGESIZE; 
				listAdapter = new GridAdapter(ProductDetailActivity.this,
					android.R.layout.simple_list_item_1,detailList.subList(start, end));
				gridView.setAdapter(listAdapter);
				((BaseAdapter) listAdapter).notifyDataSetChanged();
				gridView.setNumColumns(3);
				gridView.setVerticalSpacing(30);
				gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
				contentGridViews.add(gridView);
			}
			viewPager.setAdapter(new PageAdapter(contentGridViews));
			viewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	private final class GuidePageChangeListener implements
	OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}

	}
	/**
	 * 初始化数据列表
	 */
	private void initView(final int rotation,final int zoom,final int spc,final int selfRotation){
		// Looks up the same GalleryFlow each time and gives it a new ImageRoteAdapter over
		// detailList. A style change therefore replaces the adapter and rebinds the click
		// listener.
		mGallery = (GalleryFlow) findViewById(R.id.gallery_flow);
		mGallery.setMaxRotationAngle(rotation);
		mGallery.setMaxZoom(zoom);
		mGallery.setSpacing(spc);
		mGallery.setFadingEdgeLength(0);  
		mGallery.setGravity(Gravity.CENTER_VERTICAL);
		adapter=new ImageRoteAdapter(ProductDetailActivity.this,detailList);
		adapter.setRotation(selfRotation);
		mGallery.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mGallery.setOnItemClickListener(itemClickListener);
	}
	/**
	 * 获取产品详情数据
	 */
	private void initData(String pId){
		ProductDetailService productDetailService = new ProductDetailService(ProductDetailActivity.this);
		detailList = productDetailService.getProductDetail(pId);
	}
	
	private int getSpace(){
		// Spacing is 2% of 98% of the screen width; a width of 1280 gives 1254 and then 25.
		int w = ScreenValue.getWidth(this); 
		int glaryW=(int) (w*0.98);
		int space=(int) (glaryW*0.02);
		return space;
	}
	/**
	 * 设置item触发事件
	 */
	private OnItemClickListener itemClickListener= new OnItemClickListener() {			
		// Position and id are sent as strings. id is whatever ImageRoteAdapter reports for the
		// tapped item.
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			dissMiss();
			Intent intent=new Intent();
			/**加入到bundle中传递数据*/
		    intent.putExtra("pId", pId);//商品编号
		    intent.putExtra("itemNum", String.valueOf(position));//第几个，从0开始
		    intent.putExtra("pdId", String.valueOf(id));//商品中详细属性中的ID
		    intent.putExtra("pName", pName);//商品名称
		    intent.putExtra("styleNum", styleNum);//显示样式
		    intent.setClass(ProductDetailActivity.this, DetailActivity.class);
			startActivity(intent);
			ProductDetailActivity.this.finish();
		    overridePendingTransition(R.anim.enter, R.anim.exit);
		}

	};
	
	   @Override
	   public boolean onTouchEvent(MotionEvent event) {
		    dissMiss();
			return true;
	   }
	   
	   /**
	     * 销毁气泡
	     */
	   public void dissMiss() {
		   // The bubble is removed through the window manager only when a view is set and on
		   // screen. isShow is cleared in every case.
		   if(view!=null){
			   if (view != null&&view.isShown()) {

				   mWindowManager.removeView(view);

		        }
		   }
		   isShow=false;
	   }

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		// Landscape is requested again on resume, in case the requested orientation changed while
		// the activity was away.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏
		}
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		ProductDetailActivity.this.finish();
		super.onDestroy();
	}
}
