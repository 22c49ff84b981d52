/*
 * Feeds a Gallery with pictures of ProductDetail records, each zoomed to a third of the screen
 * width, given rounded corners and a reflection underneath. Each bind first reads the image bounds
 * to keep its aspect ratio. It then either reuses a bitmap held by soft reference under its path,
 * or decodes, processes and stores a new one through BitmapUtil. The rotation value reaches only
 * views built after it is set, since recycled views keep the angle they were made with.
 */
package come.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import come.bean.ProductDetail;
import come.util.BitmapUtil;
import come.util.ScreenValue;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageRoteAdapter extends BaseAdapter {
	
	public static class ViewHolder {
		ImageView icon;
	}
	
	private List<ProductDetail> detailList = new ArrayList<ProductDetail>();
	private  Context mContext;
	Bitmap bitmap;
	private HashMap<String, SoftReference<Bitmap>>cacheBmp = null;
	/**
	 * Angle handed to setRotation on each newly created item view.
	 */
	public int rotation = 0;
	
	public ImageRoteAdapter(Context c,List<ProductDetail> detailList) {
		mContext = c;
		this.detailList =detailList;
		cacheBmp= new HashMap<String, SoftReference<Bitmap>>();
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public int getCount() {
		return detailList.size();
	}

	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) {
		return detailList.get(position).getP_d_id();
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		String imagePath = detailList.get(position).getPicture();
		// The size is worked out for every bind, since a reused view needs it to zoom the picture.
		int w = ScreenValue.getWidth(mContext);
		
		float bitmapScale = getBitMapWH(imagePath);
		// For a 1080 px wide screen, 1080*0.98*0.96/3 = 338.7, truncated to 338. An image 600 wide
		// and 400 high gives scale 0.667 and itemHeight 225, so the layout height is 225+112 =
		// 337.
		int itemWidth = (int) (w*0.98*0.96/3);
		int itemHeight = (int)(itemWidth*bitmapScale);
		
		if  (convertView  ==  null ) {
		// Layout size and rotation are set only here, so a recycled view keeps the size of the
		// item it was first made for, while the bitmap is zoomed to the current item's size.
		convertView=new MyImageView(mContext);
		holder = new ViewHolder();
		holder.icon = (ImageView) convertView;
		// extra half height leaves room for the reflection
		Gallery.LayoutParams lp = new Gallery.LayoutParams(itemWidth, itemHeight+itemHeight/2);
		holder.icon.setLayoutParams(lp);
		holder.icon.setRotation(getRotation());
		holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		holder.icon.setAdjustViewBounds(true);
		convertView.setTag(holder);
		}else{ 
			holder = (ViewHolder) convertView.getTag();
		}
		if(cacheBmp.containsKey(imagePath)){
			SoftReference<Bitmap> softReference = cacheBmp.get(imagePath);
			Bitmap bitmap2 = softReference.get();
			if(bitmap2 != null){
				holder.icon.setImageBitmap(bitmap2);
			}else{
				cacheBmp.remove(imagePath);
				// The entry is gone, so the repeat call decodes the file again.
				return getView(position, convertView, parent);
			}
		}else{
			BitmapFactory.Options opt = new BitmapFactory.Options();  
	        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
	        opt.inInputShareable = true;
	        opt.inPurgeable = true;
	        FileInputStream is = null;
	        try {
	        	is = new FileInputStream(imagePath);
				this.bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opt);
				
				// Zoom, rounding and reflection run in this order, so the reflection mirrors the
				// rounded picture. The corner radius is 15, and the cache stores the final
				// processed bitmap, not the raw decode.
				bitmap = BitmapUtil.zoomBitmap(bitmap, itemWidth, itemHeight);
				bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap,10*1.5f);
				bitmap = BitmapUtil.createReflectedBitmap(bitmap);
				
				holder.icon.setImageBitmap(bitmap);
				cacheBmp.put(imagePath, new SoftReference<Bitmap>(bitmap));
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if(is!=null)
						is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return convertView;
	}

	private class MyImageView extends ImageView{

		public MyImageView(Context context) {
			this(context, null);
		}

		public MyImageView(Context context, AttributeSet attrs) {
			super(context, attrs, 0);
		}
		
		public MyImageView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
		}
	}

	public float getScale(boolean focused, int offset) {
		// Halves with each step away from the centre: offset 0 gives 1, offset ±1 gives 0.5,
		// offset ±3 gives 0.125.
		return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
	}
	
	/**
	 * With inJustDecodeBounds only the header is read and no pixel memory is allocated. The result
	 * is height over width, e.g. 400/600 = 0.667.
	 */
	public float getBitMapWH(String path){
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;		
		BitmapFactory.decodeFile(path,options);
		int bitmapWidth=options.outWidth;
		int bitmapHeight=options.outHeight;
		float bitMapScroll = (float)bitmapHeight/(float)bitmapWidth;
		return bitMapScroll;
		
	}
}
