/*
 * Supplies ListView rows that each show one ProductDetail picture, read from a local file path, in
 * a DragImageView. getView reuses rows through a ViewHolder tag and serves bitmaps from a
 * path-keyed map of soft references. On a miss it decodes the file in RGB_565, sizes the view from
 * BitmapZoom and caches the result. Each newly inflated row registers a layout listener that
 * records the status bar offset once in state_height and hands the drag view the usable screen
 * size.
 */
package come.adapter;

import android.app.Activity;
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

import com.example.duomi_2.R;

import come.bean.ProductDetail;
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
 * 产品的详情说明图片的ListView的Adapter
 */
public class DetailAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Replaced by the constructor's list, which getCount and getView read directly.
	 */
	private List<ProductDetail> detailList = new ArrayList<ProductDetail>();
	//内存中的图片缓存
	private HashMap<String, SoftReference<Bitmap>> imageCache;
	private ViewTreeObserver viewTreeObserver;
	// 状态栏的高度
	private int state_height;
	Bitmap bitmap;
    ImageView imageView;
	FileInputStream is;
	// 传递Activity和产品详细信息的集合
	public DetailAdapter(Activity activity, int code,
			List<ProductDetail> detailList) {
		this.activity = activity;
		this.detailList = detailList;
		imageCache=new HashMap<String, SoftReference<Bitmap>>();
	}

	@Override
	public int getCount() {
		return detailList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows are reached through detailList instead.
		return null;
	}

	

	@Override
	public long getItemId(int position) {
		// 传递ID
		return detailList.get(position).getP_id();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//将detail对应的界面拥有的所有的控件存在ViewHodler
		ViewHolder viewHolder;
		String imagePath=detailList.get(position).getPicture();
		// Only freshly inflated rows get a holder, a listener and a tag; recycled rows reuse them.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);// 取得Activity实例运行中的service的引用
			convertView = inflater.inflate(R.layout.my_detail, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (DragImageView) convertView
					.findViewById(R.id.pDetail);
			viewHolder.icon.setmActivity(activity);
			// The listener is added once per inflated row. state_height is shared across rows and
			// read once; each row's drag view gets the size.
			viewTreeObserver = viewHolder.icon.getViewTreeObserver(); 
			
			final ViewHolder holder1=viewHolder;
			//addOnGlobalLayoutListener:视图与用户从新交互的时候要提交对象他们所希望的属性
			//getViewTreeObserver:用来监视ImageView视图树，包括大小和可视性的改变
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		        
		        @Override  
		        public void onGlobalLayout() {  
		            // 获取状况栏高度  
		            if (state_height == 0) {  
		               
		                Rect frame = new Rect();  
		                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
		                // frame.top is the height above the visible frame, normally the status
		                // bar; a 0 leaves the guard open for the next pass.
		                state_height = frame.top; 
		            }  
		                // Set on each layout pass, so size changes reach the drag view.
		                holder1.icon.setScreen_H(ScreenValue.getHeight(activity)-state_height);  
		                holder1.icon.setScreen_W(ScreenValue.getWidth(activity));  
		           
		        }  
		    }); 
			viewHolder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);//之后listview的Item中就是全屏的了。如果只不过有的页面的图片过高，所以就自动填充了listview了
			viewHolder.icon.setAdjustViewBounds(true);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//如果图片存在内存中，则从内存中取出，否则从硬盘取出，并存到内存缓存中
		if(imageCache.containsKey(imagePath)){
			// A cleared entry is removed and the row is bound again, which decodes the file.
			SoftReference<Bitmap>softReference=imageCache.get(imagePath);
			//不让图片释放得太快
			Bitmap bitmap=softReference.get();
			if(bitmap!=null){
				viewHolder.icon.setImageBitmap(bitmap);//直接将缓存在HashMap中的图片加载出来
			}else{
				imageCache.remove(imagePath);
				// After the removal the key is gone, so this inner call decodes the file and
				// cannot recurse again.
				return getView(position, convertView, parent);
			}
		}else{
			
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and drops alpha: 800 by 600
				// pixels take 960,000 bytes.
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inInputShareable = true;
				opt.inPurgeable = true;
			try {
				is = new FileInputStream(imagePath);//打算加载的文件
				
				bitmap=BitmapFactory.decodeFileDescriptor(is.getFD(), null, opt);
				// zoom[0] and zoom[1] become the view's width and height; the margins come from
				// zoom[2] or zoom[3] below.
				int[] zoom=BitmapZoom.zoomBitmap(bitmap, ScreenValue.getWidth(activity), ScreenValue.getHeight(activity));
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(zoom[0],zoom[1]);
				// Only one pair of margins is set: the sides when zoom[2] is positive, otherwise
				// top and bottom from zoom[3].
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
				// Cached after display; the soft reference does not stop the bitmap from being
				// collected.
				imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap));
			} catch (FileNotFoundException e) {
				// A missing file is only logged, and the row is returned without a new image.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if(is!=null){
					is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		return convertView;
	}
	/**
	 * Holds the drag view found once per inflated row.
	 */
	public static class ViewHolder {
		DragImageView icon;

	}
}
