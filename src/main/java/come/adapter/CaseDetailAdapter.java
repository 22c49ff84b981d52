/*
 * Feeds a ListView with rows that each show one ProductCase's big picture, read from a local file
 * path, inside a DragImageView. getView reuses rows through a ViewHolder kept as the row's tag and
 * looks the path up in a map of soft references. On a miss it decodes the file, sizes the view
 * from BitmapZoom's result and caches the bitmap. Each newly inflated row registers a layout
 * listener that records the status bar offset in state_height and passes the usable screen size to
 * the drag view. The fields is and bitmap are overwritten by every decode, so calls must come one
 * at a time, as ListView makes them.
 */
package come.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.duomi_2.R;

import come.bean.ProductCase;
import come.my.view.DragImageView;
import come.util.BitmapZoom;
import come.util.ScreenValue;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 传递进来CaseDetailActivity，和这个案列的ID，所显示案例的图片的ListView的Adapter
 */
public class CaseDetailAdapter extends BaseAdapter {
	// 上下文
	private Activity activity;
	// 图片地址的存放集合
	private List<ProductCase> case_list = new ArrayList<ProductCase>();
	// 加载出的图片，主要是用于使图片进行回收
	Bitmap bitmap;
	/**
	 * Keyed by file path; soft references let the collector reclaim bitmaps under memory pressure,
	 * so a hit may still return null.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache;//定义一个存储图片的池子
	//监视ImageView的一些属性怎么样的一个监视器，能够监视到图片的长宽是多少
	private ViewTreeObserver viewTreeObserver;
	// 状态栏的高度
	private int state_height;
    LayoutInflater inflater;
    TextView textView_name;
	TextView textView_id;
	TextView flag_textView_id;
	Integer flag_id;
	ImageView imageView;
	FileInputStream is;
	View view;//得到view对象
	//创建一个适配器对象
	public CaseDetailAdapter(Activity activity, int code,
			List<ProductCase> case_list,Integer flag_id) {
		this.activity = activity;
		this.case_list = case_list;
		this.flag_id=flag_id;
		imageCache=new HashMap<String, SoftReference<Bitmap>>();
		// Starts as the launcher icon; each uncached decode below replaces it.
		bitmap=BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
	}
	@Override
	public int getCount() {
		// The row count follows the list passed to the constructor, which is held without copying.
		return case_list.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so getItemAtPosition on the list yields null for these rows.
		return null;
	}

	/**
	 * The row id is the case's c_id, which ListView hands to item click listeners.
	 */
	@Override
	public long getItemId(int position) {
		// 传递ID
		return case_list.get(position).getC_id();

	}

	private Resources getResource() {
		return null;
	}
    
	 /**
	 * 重写getView的方法
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		String imagePath = case_list.get(position).getCase_pic_big();
		//如果convertView为空从listview中去一个view的作用是优化listview
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);// 取得Activity实例运行中的service的引用
			convertView = inflater.inflate(R.layout.second_case, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (DragImageView) convertView
					.findViewById(R.id.case_pic_big);
			viewHolder.icon.setmActivity(activity);
			// The listener is added once per inflated row. state_height belongs to the adapter and
			// is read once; each row's drag view gets the screen size.
			viewTreeObserver = viewHolder.icon.getViewTreeObserver(); 
			final ViewHolder holder1=viewHolder;
			//addOnGlobalLayoutListener:视图与用户从新交互的时候要提交对象他们所希望的属性
			//getViewTreeObserver:用来监视ImageView视图树，包括大小和可视性的改变
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		        
		        @Override  
		        public void onGlobalLayout() {  
		            // 获取状况栏高度  
		          if (state_height == 0) {  
		        	  //取得包含应用程序窗口可视区域 Rect类用于定义一个矩形（Rectangle）
		        	 
		        	  Rect frame = new Rect();  
		        	  //getWindow()所有窗口全局的很多方法在他里面都能找到
		        	  //getDecorView()能获得当前window内的 DecorView 对象也就是修饰view，它包含一个标题栏
		        	  //获得窗口可视区域，放在一个矩形内
		        	 
		        	  activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
		        	  // The top of the visible frame lies below the status bar; if it reads 0, the
		        	  // check above runs again on the next layout pass.
		        	  state_height = frame.top; 
		        	  //他在getHeight中获得整个应用程序的高度
		        	  //这里得到的top是不包括标题的高度
		          	} 
		        	  // Runs on every layout pass, so the drag view's size is refreshed each time.
		        	  holder1.icon.setScreen_H(ScreenValue.getHeight(activity)-state_height);  
		        	  holder1.icon.setScreen_W(ScreenValue.getWidth(activity));  
		        }  
		    });
			viewHolder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);//之后listview的Item中就是全屏的了。如果只不过有的页面的图片过高，所以就自动填充了listview了
			viewHolder.icon.setAdjustViewBounds(true);
			convertView.setTag(viewHolder);//判断每个item具体需要加载什么内容
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 如果图片存在内存中，则从内存中取出，否则从硬盘取出，并存到内存缓存中
		if (imageCache.containsKey(imagePath)) {
			SoftReference<Bitmap> softReference = imageCache.get(imagePath);
			// 不让图片释放得太快
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				viewHolder.icon.setImageBitmap(bitmap);// 直接将缓存在HashMap中的图片加载出来
			} else {
				// The cleared entry is removed and the row is bound again, which decodes the file.
				imageCache.remove(imagePath);
				// The second call finds no cache key and takes the decode branch, so this recurses
				// at most once.
				return getView(position, convertView, parent);
			}
		} else {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, with no alpha
				// channel: a 1080 by 1920 picture takes about 4.1 MB instead of 8.3 MB.
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inInputShareable = true;
				opt.inPurgeable = true;
			try {
				is = new FileInputStream(imagePath);//打算加载的文件
				
				bitmap=BitmapFactory.decodeFileDescriptor(is.getFD(), null, opt);
				int[] zoom=BitmapZoom.zoomBitmap(bitmap, ScreenValue.getWidth(activity), ScreenValue.getHeight(activity));
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(zoom[0],zoom[1]);
				// A positive zoom[2] becomes equal left and right margins, so 40 gives 40 on each
				// side; otherwise zoom[3] sets the top and bottom margins.
				if(zoom[2]>0){
					params.leftMargin=zoom[2];
					params.rightMargin=zoom[2];
					
				}else{
					params.topMargin=zoom[3];
					params.bottomMargin=zoom[3];
				}
				viewHolder.icon.setLayoutParams(params);
				viewHolder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
				viewHolder.icon.setAdjustViewBounds(true);
				viewHolder.icon.setImageBitmap(bitmap);
				imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap));// 把图片存放到缓存中
			} catch (FileNotFoundException e) {
				// Clearing the image keeps a reused row from showing the previous row's picture
				// when the file is missing.
				viewHolder.icon.setImageDrawable(null);
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// The stream stays open until decoding from its descriptor ends, and it is closed
				// here on success or failure.
				try {
					if(is!=null){
					is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		return convertView;// 返回convertView
	}
	/**
	 * Holds the row's views so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		DragImageView icon;
		TextView text;
	}
}
