/*
 * Builds a four-level category tree from the Type1 to Type4 services and shows it in a
 * full-screen, landscape TreeView that can be expanded and collapsed. onCreate starts a background
 * thread running run, which queries each level in nested loops and writes every node into the
 * shared buffer as one delimited string. When the string is complete, run posts message 0 to
 * mHandler. On the main thread, mHandler calls buidTreeXML, which parses the string and hands the
 * elements to treeView. Later clicks go through onItemClickListener, which opens or closes
 * branches in place; sBtn plays an exit animation and closes the screen.
 */
package com.example.duomi_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.service.Type1Service;
import com.service.Type2Service;
import com.service.Type3Service;
import com.service.Type4Service;

import come.bean.HomePage;
import come.bean.Product;
import come.bean.Type1;
import come.bean.Type2;
import come.bean.Type3;
import come.bean.Type4;
import come.my.view.TreeElement;
import come.my.view.TreeElementParser;
import come.my.view.TreeView;
import come.my.view.TreeViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TreeActivity extends Activity {

	private GestureDetector gestureScanner;
	private ImageView search_view;
	private Button sBtn;
	private LinearLayout treeLinearLayout;
	private ImageView[] dotImageViews = null;
	private AtomicInteger what = new AtomicInteger(0);
	int progressValue = 0;
	private TreeView treeView;
	public static final String CASE_ACTION = "com.example.duomi_2.CASE_ACTION";
	public static final String VIDEO_ACTION = "com.example.duomi_2.VIDEO_ACTION";
	public static final String COMPANY_ACTION = "com.example.duomi_2.COMPANY_ACTION";
	String action;
	List<View> contentGridViews;
	private EditText first_type_name;
	GridView gridView;
	int start, end;
	private ListAdapter listAdapter;
	private List<Type1> type1List = new ArrayList<Type1>();
	/**
	 * These lists are reassigned on every pass of the nested loops in run, so afterwards they hold
	 * only the children fetched last; within the loop each is used only to set a node's child flag
	 * and to iterate over it.
	 */
	private List<Type2> type2List = new ArrayList<Type2>();
	private List<Type3> type3List = new ArrayList<Type3>();
	private List<Type4> type4List = new ArrayList<Type4>();
	private List<HomePage> homePageList = new ArrayList<HomePage>();
	private List<Product> productList = new ArrayList<Product>();
	/**
	 * Written only by the background thread in run and read by buidTreeXML once message 0 arrives,
	 * so the string is parsed only after it has been fully built.
	 */
	private StringBuffer buffer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉信息栏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.tree_view);

		treeLinearLayout = (LinearLayout) this
				.findViewById(R.id.treeLinearLayout);
		sBtn = (Button) this.findViewById(R.id.sBtn);
		treeView = (TreeView) findViewById(R.id.tree_view);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.tree_move);
		// Keeps the layout at the animation's end state instead of snapping back when tree_move
		// finishes.
		animation.setFillAfter(true);
		treeLinearLayout.setAnimation(animation);
		sBtn.setOnClickListener(buttonOnClickListener);
		// The service queries run off the main thread; the views are filled later, through
		// mHandler.
		Thread thread = new Thread(run);
		thread.start();
	}

	private OnClickListener buttonOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sBtn:
				// Acts only while the button is visible on screen; the exit animation is started
				// before finish() so it plays as the activity closes.
				if (sBtn.isShown()) {

					treeLinearLayout.startAnimation(AnimationUtils
							.loadAnimation(TreeActivity.this, R.anim.tree_exit));
					treeLinearLayout.setVisibility(LinearLayout.INVISIBLE);
					TreeActivity.this.finish();
				}

				break;
			}
		}
	};

	// ****************************************************读取树形控件数据******************************************//

	// 每个节点：id-层级-名称-false-是否有子节点-是否有父节点-父id，节点之间以"&"分隔
	private Runnable run = new Runnable() {

		@Override
		public void run() {

			try {
				// Every service takes this activity as its context; one instance per level is
				// reused across all loop passes.
				Type1Service type1_service = new Type1Service(TreeActivity.this);
				Type2Service type2_service = new Type2Service(TreeActivity.this);
				Type3Service type3_service = new Type3Service(TreeActivity.this);
				Type4Service type4_service = new Type4Service(TreeActivity.this);
				type1List = type1_service.getType();
				buffer = new StringBuffer();
				// Nodes are written depth first, so each parent comes directly before its
				// children. For example, a Type1 with id 3, name A and two Type2 children starts
				// with "3-1-A-false-true-false-null&", followed at once by those children.
				for (Type1 type1 : type1List) {
					// The children are fetched before the parent node is written, because the
					// parent's has-child field depends on whether this list is empty.
					type2List = type2_service.getType(type1.getType_id());
					buffer.append(String.valueOf(type1.getType_id()));
					buffer.append("-");
					buffer.append("1");
					buffer.append("-");
					buffer.append(type1.getType_name());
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
					// For a level-2 node, the parent id field is the enclosing Type1 id and the
					// has-parent field is "true".
					for (Type2 type2 : type2List) {
						type3List = type3_service.getType(type1.getType_id(),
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
						buffer.append(String.valueOf(type1.getType_id()));
						buffer.append("&");
						// Level-3 children are looked up by the full chain of Type1, Type2 and
						// Type3 ids, but the node records only the Type2 id as its parent.
						for (Type3 type3 : type3List) {
							type4List = type4_service.getType(
									type1.getType_id(), type2.getType_id(),
									type3.getType_id());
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
							// Level-4 nodes are leaves: their has-child field is always "false",
							// so clicking one reaches the last-level callback instead of
							// expanding.
							for (Type4 type4 : type4List) {
								buffer.append(String.valueOf(type4.getType_id()));
								buffer.append("-");
								buffer.append("4");
								buffer.append("-");
								buffer.append(type4.getType_name());
								buffer.append("-");
								buffer.append("false");
								buffer.append("-");
								buffer.append("false");
								buffer.append("-");
								buffer.append("true");
								buffer.append("-");
								buffer.append(String.valueOf(type3.getType_id()));
								buffer.append("&");
							}
						}
					}
				}
				// Sent only after all four levels are written, so the handler never sees a partial
				// buffer.
				mHandler.obtainMessage(0).sendToTarget();
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Created in a field initializer while the activity is constructed on the main thread, so
	 * messages are handled on the main looper, where views may be touched; only what 0 is handled.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				TreeActivity.this.buidTreeXML();
				break;
			}
		}
	};

	// *****************************************************构建树形控件*********************************************//
	public void buidTreeXML() {
		// Turns the delimited buffer back into one TreeElement per node, in the same depth-first
		// order.
		List<TreeElement> treeElements = TreeElementParser
				.getTreeElements(buffer.toString());
		// 一个TreeElement为一个树形列表项
		// 跟列表的某一项的点击事件，需要在调用此树形控件的Activity中设置监听器
		TreeView.LastLevelItemClickListener itemCallBack = new TreeView.LastLevelItemClickListener() { // 设置跟列表的某一项的点击事件

			@Override
			public void onLastLevelItemClick(int position,
					TreeViewAdapter treeViewAdapter) {
				TreeElement te = (TreeElement) treeViewAdapter.getItem(position);
				Toast.makeText(getApplicationContext(), te.getTitle(),
						300).show();

			}
		};
		// initData must come before the listeners are set, because onItemClickListener works on
		// the element list the TreeView keeps.
		treeView.initData(TreeActivity.this, treeElements);
		treeView.setSelection(0);
		// This callback is reached only through onItemClickListener, which calls
		// tv.itemClickCallBack for nodes without children.
		treeView.setLastLevelItemClickCallBack(itemCallBack);
		treeView.setOnItemClickListener(onItemClickListener);

	}

	public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The cast requires that this listener be registered only on a TreeView.
			TreeView tv = (TreeView) parent;

			// 当前显示的所有element元素
			List<TreeElement> treeList = tv.currentElements;
			// 点击后所在的treeElement的所有数据
			TreeElement treeElement = treeList.get(position);
			// 点击的节点id
			String curId = treeElement.getId();
			// 点击的节点的父节点的id
			String parentId = treeElement.getParentId();
			// The broadcast goes out on every click, for both branch and leaf nodes, before any
			// expanding or collapsing.
			Intent intentBroadcast = new Intent("sendMyBroadcastReceiver");
			intentBroadcast.putExtra("curId", curId);
			intentBroadcast.putExtra("parentId", parentId);
			sendBroadcast(intentBroadcast);
			if (treeElement.isHasChild()) { // 是否还有下级
				// 未展开：插入下级元素
				if (!treeElement.isFold()) {
					// Inserting at position + 1 puts the children directly under the clicked node
					// in the visible list.
					tv.currentElements.addAll(position + 1,
							tv.getChildElementsFromAllById(treeElement.getId()));
				} else {

					// 已展开：隐藏所有下级子元素,递归删除孙子等Element
					if (treeElement.fold) {
						// 删除传的参数是父元素的ID
						boolean bool = tv.delAllChildElementsByParentId(treeElement
								.getId());
						// When the removal reports false, the method returns before the fold flag
						// is toggled, so the node keeps its expanded state.
						if (!bool) {
							return;
						}
					}

				}
				// The flag is toggled only after the visible list has been changed, so the next
				// click on this node takes the opposite branch.
				treeElement.setFold(!treeElement.isFold());// 点击一次后：treeElement.fold相反
				tv.adapter.notifyDataSetChanged();
			} else { // 最里面的孩子级别不再开展
				// Leaf clicks leave the list unchanged and are passed to the callback with the
				// same position and adapter.
				tv.itemClickCallBack.onLastLevelItemClick(position,
						tv.adapter);
			}
		}
	};

}
