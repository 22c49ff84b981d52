/*
 * Shows a grid of Product records; each cell holds a picture loaded from the record's mid-picture
 * path plus the product's name and id. Cells are sized from the screen so that five fit across and
 * three down. They are inflated once and reused through a ViewHolder tag. Bitmaps are looked up by
 * path in a soft-reference map before decoding. A cleared reference is removed and the bind
 * repeated, so the file is decoded again.
 */
package come.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.duomi_2.R;

import come.bean.Product;
import come.util.ScreenValue;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

	ImageView imageView;
	private List<Product> productList=new ArrayList<Product>();;
	private Context context;
	LayoutInflater inflater;
	TextView textView_name;
	TextView textView_id;
	View view;
	FileInputStream is;;
	private HashMap<String, SoftReference<Bitmap>>imageCache;
	 Bitmap bitmap;

	public ProductAdapter(Context context, int arg, List<Product> productList) {
		this.context = context;
		this.productList = productList;
		imageCache=new HashMap<String, SoftReference<Bitmap>>();
		this.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return productList.get(position).getP_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String imagePath = productList.get(position).getMid_picture();
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.product, null);
			// On a 1280x800 screen, screenW is 1203 and screenH 704, giving cells 226 wide and 227
			// high.
			int screenW =  (int) (ScreenValue.getWidth(context)*0.94);
			int screenH =  (int) (ScreenValue.getHeight(context)*0.88);
			
			convertView.setLayoutParams(new AbsListView.LayoutParams((int) (screenW*0.94/5), (int) (screenH*0.97/3)));
			
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.product_pic);
			holder.textName = (TextView) convertView.findViewById(R.id.p_name);
			holder.textId = (TextView) convertView.findViewById(R.id.product_id);
			
			// The picture takes the cell width and 0.743 of it as height: 226.164*0.743 truncates
			// to 168 in the 1280 px example.
			LinearLayout.LayoutParams ivLayPms = new LinearLayout.LayoutParams((int) (screenW*0.94/5), (int) (screenW*0.94/5*0.743));
			holder.icon.setLayoutParams(ivLayPms);
			
			convertView.setTag(holder);
		}else{ 
			holder = (ViewHolder) convertView.getTag();
		}
		if(imageCache.containsKey(imagePath)){
			SoftReference<Bitmap> softReference = imageCache.get(imagePath);
			Bitmap bitmap2 = softReference.get();
			if(bitmap2 != null){
				holder.icon.setImageBitmap(bitmap2);
			}else{
				imageCache.remove(imagePath);
				// The retry finds no entry and decodes the file afresh.
				return getView(position, convertView, parent);
			}
		}else{
			BitmapFactory.Options opt = new BitmapFactory.Options();  
	        // Two bytes per pixel instead of four keeps the decoded grid bitmaps smaller.
	        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
	        opt.inInputShareable = true;
	        opt.inPurgeable = true;
	        try {
	        	is = new FileInputStream(imagePath);
				 this.bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opt);
				 holder.icon.setImageBitmap(bitmap);
				 imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap));
			} catch (FileNotFoundException e1) {
				// Clears the picture so that, when this product's file is missing, a recycled cell
				// does not keep showing the previous product's image.
				holder.icon.setImageDrawable(null);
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
		
		// Text is set on every bind, cached or not, because reused cells still carry the old
		// product's values; the id must be non-null for toString.
		holder.textName.setText(productList.get(position).getP_name());
		holder.textId.setText(productList.get(position).getP_id().toString());
		return convertView;
	}
	
	static class ViewHolder {
		ImageView icon;
		TextView textName;
		TextView textId;
	}
	
}
