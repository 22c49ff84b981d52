/*
 * A landscape product browser screen. On create it sets the top tab background from stored home
 * page images, then starts a worker thread. That thread loads a four-level category hierarchy,
 * flattens it into a delimited string, and fetches the products of the first top-level category. A
 * Handler message back on the main thread then builds a paged product grid and the category tree
 * from that string. Later, tree taps, name searches and the slide-out panel button replace
 * productList and rebuild the pager, while product and home taps open another activity and finish
 * this one. The fields buffer and productList are written by the worker thread and read on the
 * main thread only after message 0 arrives.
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
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.HomePageService;
import com.service.ProductShowService;
import com.service.Type1Service;
import com.service.Type2Service;
import com.service.Type3Service;
import com.service.Type4Service;

import come.adapter.PageAdapter;
import come.adapter.ProductAdapter;
import come.bean.HomePage;
import come.bean.Product;
import come.bean.ProductDetail;
import come.bean.Type1;
import come.bean.Type2;
import come.bean.Type3;
import come.bean.Type4;
import come.my.view.TreeElement;
import come.my.view.TreeElementParser;
import come.my.view.TreeView;
import come.my.view.TreeViewAdapter;
import come.util.ScreenValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductShowActivity extends Activity {
	private ListAdapter listAdapter;
	private ViewPager viewPager;// 用来放置界面切换
	GridView gridView;
	List<View> contentGridViews;
	private List first_type_list = new ArrayList();
	int start;
	int end;
	private ImageButton search_view;
	private ImageView imageView_main;
	private EditText first_type_name;

	/**
	 * Products per grid page; with the 5 columns set in initViewPager this gives three rows per
	 * page.
	 */
	private int PAGESIZE = 15;// row=3,column=5，相当于三行五列
	private int PAGESIZE2 = 12;// row=3,column=4，相当于三行四列

	private ImageView[] dotImageViews = null;
	/**
	 * Holds the index of the page last reported by onPageSelected.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	// 计算progressBar进度的辅助变量
	int progressValue = 0;

	private RelativeLayout treeLinear;
	private View view;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams param;
	private View sView;

	private Button flBtn;
	private Button sBtn;
	private GestureDetector gestureScanner;
	public static final String COMPANY_ACTION = "com.example.duomi_2.COMPANY_ACTION";
	public static final String VIDEO_ACTION = "com.example.duomi_2.VIDEO_ACTION";
	public static final String CASE_ACTION = "com.example.duomi_2.CASE_ACTION";
	private RelativeLayout linearLayout;
	String action;
	private TextView txt_c;

	private List<Type1> type1List = new ArrayList<Type1>();
	private List<Type2> type2List = new ArrayList<Type2>();
	private List<Type3> type3List = new ArrayList<Type3>();
	private List<Type4> type4List = new ArrayList<Type4>();
	private List<HomePage> homePageList = new ArrayList<HomePage>();
	private List<Product> productList = new ArrayList<Product>();
	private List<ProductDetail> detailList = new ArrayList<ProductDetail>();

	/**
	 * These four ids remember the tree path last tapped; refeshData receives them as explicit
	 * arguments, with "" for every level below the tapped node.
	 */
	private String type1Id = "";
	private String type2Id = "";
	private String type3Id = "";
	private String type4Id = "";

	/**
	 * Shared layout params of the sliding tree panel; onCreate, treeViewMove and treeViewExit only
	 * change leftMargin and reapply them.
	 */
	private RelativeLayout.LayoutParams lp;// 动画

	private RelativeLayout treeAndBtnRl;// 树形菜单
	private TreeView treeView;
	/**
	 * True while the panel is slid fully in; the sBtn click toggles on this flag.
	 */
	private boolean isShow = false;

	/**
	 * Built by the worker thread and parsed by buidTreeXML, so it must be complete before message
	 * 0 is sent.
	 */
	private StringBuffer buffer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置显示方向----横屏
		setContentView(R.layout.productshow);

		// A null action is replaced by "" so the equals comparisons in the image_main click branch
		// cannot throw.
		action = this.getIntent().getAction();
		if (action == null) {
			action = "";
		}

		linearLayout = (RelativeLayout) findViewById(R.id.productTab);
		first_type_name = (EditText) findViewById(R.id.type_name);
		search_view = (ImageButton) findViewById(R.id.image_search);
		imageView_main = (ImageView) findViewById(R.id.image_main);
		treeLinear = (RelativeLayout) findViewById(R.id.treeLinear);

		treeAndBtnRl = (RelativeLayout) findViewById(R.id.treeAndBtn);

		// Panel is 31% of screen width by 65% of height. The negative margin pushes 91% of its
		// width off the left edge. For example, at 1280 px the width is 396 and the margin is
		// -(int)(1280*0.2821) = -361, leaving about 35 px visible.
		lp = new RelativeLayout.LayoutParams(
				(int) (ScreenValue.getWidth(ProductShowActivity.this) * 0.31),
				(int) (ScreenValue.getHeight(ProductShowActivity.this) * 0.65));
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		lp.leftMargin = -(int) (ScreenValue
				.getWidth(ProductShowActivity.this)
				* 0.31 * 0.91);

		treeAndBtnRl.setLayoutParams(lp);

		treeView = (TreeView) findViewById(R.id.tree_view);

		sBtn = (Button) findViewById(R.id.sBtn);

		// 注册监听器
		imageView_main.setOnClickListener(buttonOnClickListener);
		search_view.setOnClickListener(buttonOnClickListener);
		sBtn.setOnClickListener(buttonOnClickListener);

		// Loaded synchronously before buildProductShowXML, which iterates this list.
		HomePageService homePageService = new HomePageService(this);
		homePageList = homePageService.getHomePage();
		buildProductShowXML();

		// Category and product loading runs off the main thread; the UI is touched only after
		// mHandler receives message 0.
		Thread t = new Thread(run);
		t.start();
	}

	private Runnable run = new Runnable() {
		public void run() {
			try {
				// 业务逻辑
				Type1Service type1Service = new Type1Service(
						ProductShowActivity.this);
				Type2Service type2Service = new Type2Service(
						ProductShowActivity.this);
				Type3Service type3Service = new Type3Service(
						ProductShowActivity.this);
				Type4Service type4Service = new Type4Service(
						ProductShowActivity.this);
				ProductShowService productShowService = new ProductShowService(
						ProductShowActivity.this);
				type1List = type1Service.getType();

				// 拼接树形菜单数据，字段以"-"分隔，节点以"&"分隔
				buffer = new StringBuffer();

				for (Type1 type : type1List) {
					// Overwritten on every pass; hasChildren for a node is true only when this
					// next-level lookup returns at least one row.
					type2List = type2Service.getType(type.getType_id());
					buffer.append(String.valueOf(type.getType_id()));
					buffer.append("-");
					buffer.append("1");
					buffer.append("-");
					buffer.append(type.getType_name());
					buffer.append("-");
					buffer.append("false");
					buffer.append("-");
					if (type2List.size() > 0) {
						buffer.append("true");
					} else {
						buffer.append("false");
					}
					buffer.append("-");
					buffer.append("false");
					buffer.append("-");
					buffer.append("null");
					buffer.append("&");
					for (Type2 type2 : type2List) {
						// Level-3 lookup needs both ancestor ids, and level 4 below needs all
						// three.
						type3List = type3Service.getType(type.getType_id(),
								type2.getType_id());
						buffer.append(String.valueOf(type2.getType_id()));
						buffer.append("-");
						buffer.append("2");
						buffer.append("-");
						buffer.append(type2.getType_name());
						buffer.append("-");
						buffer.append("false");
						buffer.append("-");
						if (type3List.size() > 0) {
							buffer.append("true");
						} else {
							buffer.append("false");
						}
						buffer.append("-");
						buffer.append("true");
						buffer.append("-");
						buffer.append(String.valueOf(type.getType_id()));
						buffer.append("&");
						for (Type3 type3 : type3List) {
							type4List = type4Service.getType(type.getType_id(),
									type2.getType_id(), type3.getType_id());
							buffer.append(String.valueOf(type3.getType_id()));
							buffer.append("-");
							buffer.append("3");
							buffer.append("-");
							buffer.append(type3.getType_name());
							buffer.append("-");
							buffer.append("false");
							buffer.append("-");
							if (type4List.size() > 0) {
								buffer.append("true");
							} else {
								buffer.append("false");
							}
							buffer.append("-");
							buffer.append("true");
							buffer.append("-");
							buffer.append(String.valueOf(type2.getType_id()));
							buffer.append("&");
							for (Type4 type4 : type4List) {
								buffer.append(String
										.valueOf(type4.getType_id()));
								buffer.append("-");
								buffer.append("4");
								buffer.append("-");
								buffer.append(type4.getType_name());
								buffer.append("-");
								buffer.append("false");
								buffer.append("-");
								buffer.append("false");
								buffer.append("-");
								// Level-4 nodes are leaves: their hasChildren field is always
								// written as false.
								buffer.append("true");
								buffer.append("-");
								buffer.append(String.valueOf(type3.getType_id()));
								buffer.append("&");
							}
						}
					}
				}

				// 获取第一个一级类的产品
				if(type1List.size()>0){
					productList = productShowService.getProduct(type1List.get(0)
							.getType_id());
				}
				

				// mHandler was created on the main thread with the activity instance, so
				// handleMessage runs initViewPager and buidTreeXML on the UI thread.
				mHandler.obtainMessage(0).sendToTarget();

				// 睡眠10毫秒
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Only message 0 is handled; it builds both the pager and the tree from data the worker thread
	 * has just produced.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: {
				initViewPager();
				buidTreeXML();
			}
				break;
			}
		}
	};

	/**
	 * 初始化viewPager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.show_pager);

		contentGridViews = new ArrayList<View>();

		// 每页创建一个放置内容显示的GridView
		for (int i = 0; i < (productList.size() - 1) / PAGESIZE + 1; i++) {
			gridView = new GridView(this);

			// end is clamped to the list size. For example, page 2 of 31 products uses start 30
			// and end min(45,31) = 31, so it holds one item.
			start = i * PAGESIZE;
			end = i * PAGESIZE + PAGESIZE;
			end = end > productList.size() ? productList.size() : end;

			// Each page shows a subList view of productList, so the pages reflect the list that
			// existed when they were built.
			listAdapter = new ProductAdapter(ProductShowActivity.this,
					android.R.layout.simple_list_item_1,
					productList.subList(start, end));
			gridView.setAdapter(listAdapter);
			((BaseAdapter) listAdapter).notifyDataSetChanged();
			gridView.setNumColumns(5);
			
			// Spacing is 1.5% of 94% of the width and 1.5% of 88% of the height.
			int w = (int) (ScreenValue.getWidth(ProductShowActivity.this) * 0.94);// 屏幕宽度
			int h = (int) (ScreenValue.getHeight(ProductShowActivity.this)* 0.88);// 屏幕高度
			gridView.setVerticalSpacing((int) (h*0.015));// 垂直间隔
			gridView.setHorizontalSpacing((int) (w*0.015));// 水平间隔
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 选择框透明背景
			contentGridViews.add(gridView);
			
			gridView.setOnItemClickListener(onItemClickListener);
		}

		// One dot per page; initDots fills the array and must run after it is sized.
		dotImageViews = new ImageView[contentGridViews.size()];
		initDots();// 添加圆点
		// A new adapter replaces any earlier pages on every call from the handler, refeshData or
		// search.
		PageAdapter adapter = new PageAdapter(contentGridViews);

		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		
		/**
		 * 动画效果
		 */
		Animation anim=	AnimationUtils.loadAnimation(ProductShowActivity.this,R.anim.anim_product);
		viewPager.startAnimation(anim);

	}

	/**
	 * 初始化小圆点
	 */
	private void initDots() {
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
		// Clearing first keeps repeated initViewPager calls from stacking extra dots.
		group.removeAllViews();

		for (int i = 0; i < dotImageViews.length; i++) {
			Log.v("tag", dotImageViews.length + "");
			ImageView imageView = new ImageView(this);
			// Each dot is a square 1.2% of the screen width on each side.
			imageView.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenValue
					.getWidth(ProductShowActivity.this) * 0.012), (int) (ScreenValue
					.getWidth(ProductShowActivity.this) * 0.012)));
			imageView.setPadding(5, 5, 5, 5);
			dotImageViews[i] = imageView;
			if (i == 0) {// 初始情况下选中第一个
				dotImageViews[i]
						.setBackgroundResource(R.drawable.banner_dian_focus);
			} else {
				// 初始情况下没有选中的为白色
				dotImageViews[i]
						.setBackgroundResource(R.drawable.banner_dian_blur);
			}
			group.addView(dotImageViews[i]);
		}
	}

	/**
	 * 设置换底片
	 */
	@SuppressWarnings("deprecation")
	public void buildProductShowXML() {
		// 判断当前版本号
		int sdk = Build.VERSION.SDK_INT;

		// Every entry sets the background in turn, so the last entry decides it. An empty list
		// leaves the layout's own background. A null, empty or missing file path falls back to
		// product_top.
		for (HomePage homePage : homePageList) {
			if (homePage.getProduct_tab() != null
					&& !homePage.getProduct_tab().equals("")
					&& new File(homePage.getProduct_tab()).exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(homePage
						.getProduct_tab());
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				// setBackground exists only from API 16; older versions use the deprecated
				// setBackgroundDrawable.
				if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
					linearLayout.setBackgroundDrawable(bd);
				} else {
					linearLayout.setBackground(bd);
				}

				linearLayout.invalidate();
			} else {
				linearLayout.setBackgroundResource(R.drawable.product_top);
				linearLayout.invalidate();
			}
		}

	}

	public void buidTreeXML() {
		// Reads buffer filled by the worker thread; its only caller is the handler's case 0.
		String strbuffer = buffer.toString();
		List<TreeElement> elements = TreeElementParser.getTreeElements(strbuffer);
		
		// Leaf taps reach this callback through onTreeItemClickListener, and it does nothing.
		TreeView.LastLevelItemClickListener itemClickCallBack = new TreeView.LastLevelItemClickListener() {

			@Override
			public void onLastLevelItemClick(int position, TreeViewAdapter adapter) {
			}
		};
		treeView.initData(ProductShowActivity.this, elements);
		treeView.setSelection(0);
		treeView.setLastLevelItemClickCallBack(itemClickCallBack);

		treeView.setOnItemClickListener(onTreeItemClickListener);
	}
	
	/**
	 * 树形菜单选中item时调用
	 */
	public AdapterView.OnItemClickListener onTreeItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg) {

			// currentElements is the list the tree adapter displays, so position indexes directly
			// into it.
			TreeView tv = (TreeView) adapterView;
			List<TreeElement> currentElements = tv.currentElements;
			TreeElement t = currentElements.get(position);
			String curId = t.getId();

			// Every tap reloads products for the node's path. Level 3 looks up its level-2 parent
			// to find the level-1 id. Level 4 looks up its level-3 parent to find both ancestor
			// ids. Those lookups must return at least one row because get(0) is read.
			if (t.getLevel() == 1) {
				type1Id = curId;
				refeshData(type1Id, "", "", "");
			} else if (t.getLevel() == 2) {
				type1Id = t.getParentId();
				type2Id = t.getId();

				refeshData(type1Id, type2Id, "", "");
			} else if (t.getLevel() == 3) {
				Type2Service type2Service = new Type2Service(ProductShowActivity.this);
				List<Type2> type2List = type2Service.getTypeByCurId(t.getParentId());

				type2Id = t.getParentId();
				type3Id = t.getId();

				refeshData(type2List.get(0).getParent_type1_id() + "",
						type2Id, type3Id, "");
			} else if (t.getLevel() == 4) {
				Type3Service type3Service = new Type3Service(ProductShowActivity.this);
				List<Type3> type3List = type3Service.getTypeByCurId(t.getParentId());

				type3Id = t.getParentId();
				type4Id = t.getId();

				refeshData(type3List.get(0).getParent_type1_id() + "",
						type3List.get(0).getParent_type2_id() + "", type3Id,
						type4Id);
			}

			// When isFold() is false, the node's children are inserted right after it. When it is
			// true, they are removed, and a failed removal returns before the flag is flipped or
			// the list redrawn. Products are refreshed before this branch either way.
			if (t.isHasChild()) {
				if (!t.isFold()) {
					currentElements.addAll(position + 1, tv.getChildElementsFromAllById(t.getId()));// position
																						// 相当于当前子视图
				} else {
					if (t.fold) {
						boolean success = tv.delAllChildElementsByParentId(t.getId());
						if (!success) {
							return;
						}
					}
				}

				t.setFold(!t.isFold());
				tv.adapter.notifyDataSetChanged();
			} else {
				// Nodes without children go to the last-level callback set in buidTreeXML.
				tv.itemClickCallBack.onLastLevelItemClick(position, tv.adapter);
			}
		}
	};
	
	// 按分类重新获取产品并刷新viewPager
	public void refeshData(String type1Id, String type2Id, String type3Id,
			String type4Id) {
		// Replaces productList and rebuilds every page; an empty result shows a single empty page.
		ProductShowService productShowService = new ProductShowService(ProductShowActivity.this);
		productList = productShowService.getProductByTypeId(type1Id, type2Id,
				type3Id, type4Id);

		initViewPager();
	}
	
	/**
	 * treeView视图关闭
	 */
	public void delTreeView() {
		// Removes the view from the window manager only when it exists and is currently shown.
		if (view != null) {
			if (view.isShown()) {
				mWindowManager.removeView(view);
			}
		}
	}
	
	/**
	 * 树形菜单移动
	 */
	public void treeViewMove() {
		// A margin of 0 brings the whole panel on screen before the slide-in animation plays.
		lp.leftMargin = 0;
		treeAndBtnRl.setLayoutParams(lp);
		
		Animation anim=	AnimationUtils.loadAnimation(ProductShowActivity.this,R.anim.tree_move);
		treeAndBtnRl.startAnimation(anim);
		
		isShow = true;
		
	}
	
	/**
	 * 树形菜单收回
	 */
	public void treeViewExit() {
		// Must match the margin formula in onCreate so the panel returns to the same tucked
		// position.
		lp.leftMargin = -(int) (ScreenValue.getWidth(ProductShowActivity.this) * 0.31 * 0.91);
		treeAndBtnRl.setLayoutParams(lp);
		
		Animation anim=	AnimationUtils.loadAnimation(ProductShowActivity.this,R.anim.tree_exit);
		treeAndBtnRl.startAnimation(anim);
		isShow = false;
	}

	/**
	 * 按钮点击
	 */
	private View.OnClickListener buttonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// sBtn toggles the panel; the flBtn case below only ever slides it in.
			case R.id.sBtn:
				if (!isShow) {
					treeViewMove();
				} else {
					treeViewExit();
				}

				break;
			case R.id.flBtn:
				treeViewMove();
				break;
			case R.id.image_search:
				// Blank input shows the no-result dialog without querying and leaves productList
				// unchanged.
				if(first_type_name.getText().toString().trim().equals("")){
					AlertDialog null_dialog = new AlertDialog.Builder(ProductShowActivity.this).create();
					null_dialog.setIcon(android.R.drawable.ic_search_category_default);
					null_dialog.setTitle("搜索结果");
					null_dialog.setMessage("                 未搜索到结果");
					null_dialog.setButton("确定",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {

								}
							});
					null_dialog.show();
				}else{
					ProductShowService productShowService = new ProductShowService(ProductShowActivity.this);
					// productList is replaced even when the search is empty, but the pager is
					// rebuilt only for non-empty results, so the old pages stay on screen.
					productList = productShowService.getProductByName(first_type_name.getText().toString().trim());
					if (productList.size() > 0) {
						initViewPager();
					} else {
						AlertDialog pic_dialog = new AlertDialog.Builder(ProductShowActivity.this).create();
						pic_dialog.setIcon(android.R.drawable.ic_search_category_default);
						pic_dialog.setTitle("搜索结果");
						pic_dialog.setMessage("                 未搜索到结果");
						pic_dialog.setButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {

									}
								});
						pic_dialog.show();
					}
				}				
				break;
			case R.id.image_main:
				// The destination depends on the action that launched this activity. The empty or
				// unknown action goes to MainActivity with a different transition. Every branch
				// finishes this activity.
				if (action.equals(COMPANY_ACTION)) {
					Intent intent_company = new Intent();
					intent_company.setClass(ProductShowActivity.this,
							CompanyActivity.class);
					startActivity(intent_company);
					ProductShowActivity.this.finish();
					ProductShowActivity.this.overridePendingTransition(
							R.anim.enter, R.anim.exit);
				} else if (action.equals(VIDEO_ACTION)) {
					Intent intent_company = new Intent();
					intent_company.setClass(ProductShowActivity.this,
							VideoListActivity.class);
					startActivity(intent_company);
					ProductShowActivity.this.finish();
					ProductShowActivity.this.overridePendingTransition(
							R.anim.enter, R.anim.exit);
				} else if (action.equals(CASE_ACTION)) {
					Intent intent_company = new Intent();
					intent_company.setClass(ProductShowActivity.this,
							ProductCaseActivity.class);
					startActivity(intent_company);
					ProductShowActivity.this.finish();
					ProductShowActivity.this.overridePendingTransition(
							R.anim.enter, R.anim.exit);
				} else {
					Intent intent_zt = new Intent();
					intent_zt.setClass(ProductShowActivity.this,
							MainActivity.class);
					startActivity(intent_zt);
					ProductShowActivity.this.finish();
					ProductShowActivity.this.overridePendingTransition(
							R.anim.in, R.anim.out);
				}

				break;
			}
		}
	};

	/**
	 * gridView点击
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The extras pass the adapter's item id as pId and the text of the tapped cell's
			// p_name view as pName. This screen is finished so it is not left behind the detail
			// screen.
			TextView pName = (TextView) view.findViewById(R.id.p_name);

			Intent intent_zt = new Intent();
			intent_zt.putExtra("pId", String.valueOf(id));
			intent_zt.putExtra("pName", pName.getText().toString());
			intent_zt.putExtra("styleNum", "1");
			intent_zt.setClass(ProductShowActivity.this,
					ProductDetailActivity.class);
			startActivity(intent_zt);
			ProductShowActivity.this.finish();
			ProductShowActivity.this.overridePendingTransition(R.anim.enter,
					R.anim.exit);

		}
	};

	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Records the selected page index. The dots are then set so that only that page's dot
			// shows focus.
			what.getAndSet(position);

			for (int i = 0; i < dotImageViews.length; i++) {
				dotImageViews[position]
						.setBackgroundResource(R.drawable.banner_dian_focus);

				if (position != i) {
					dotImageViews[i]
							.setBackgroundResource(R.drawable.banner_dian_blur);
				}

			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Landscape is requested again on every resume in case the requested orientation was
		// changed while paused.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置显示方向----横屏
		}
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
