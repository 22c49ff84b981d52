/*
 * Binds a list of ProductDetail records to grid cells, each showing one picture read from the file
 * path the record gives. getView inflates a cell once, keeps its ImageView in a ViewHolder stored
 * as the view's tag, and reuses that holder when the list passes the view back. Before reading the
 * disk it looks the path up in a map of soft references. Each decoded bitmap is stored there, so
 * later binds of the same path skip the file. When the collector has cleared a reference, the
 * entry is dropped and the bind is retried.
 */
package come.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.duomi_2.R;

import come.bean.ProductDetail;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridAdapter extends BaseAdapter {

	ImageView imageView;
	private List<ProductDetail> detail_list=new ArrayList<ProductDetail>();;
	private Context context;
	LayoutInflater inflater;
	TextView textView_name;
	TextView textView_id;
	TextView flag_textView_id;
	Integer flag_id;
	View view;
	FileInputStream is;;
	/**
	 * Keyed by file path. Values are soft references, so the collector may free bitmaps under
	 * memory pressure and leave empty entries, which getView removes when it meets them.
	 */
	private HashMap<String, SoftReference<Bitmap>>imageCache;
	 Bitmap bitmap;

	public GridAdapter(Context context, int arg, List<ProductDetail> detail_list) {
		this.context = context;
		this.detail_list = detail_list;
		imageCache=new HashMap<String, SoftReference<Bitmap>>();
		// Starts out as the launcher icon; every successful decode in getView replaces it.
		this.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
	}

	@Override
	public int getCount() {
		return detail_list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the record's detail id, not the position.
		return detail_list.get(position).getP_d_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String imagePath = detail_list.get(position).getP_ref_picture();
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.grid_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.case_pic_big);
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
				// The entry was just removed, so re-entering with the same, now tagged convertView
				// takes the decode branch.
				return getView(position, convertView, parent);
			}
		}else{
			BitmapFactory.Options opt = new BitmapFactory.Options();  
	        // RGB_565 stores two bytes per pixel, half of ARGB_8888, at the cost of the alpha
	        // channel.
	        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
	        opt.inInputShareable = true;
	        opt.inPurgeable = true;
	        try {
	        	is = new FileInputStream(imagePath);
				 this.bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opt);
				 holder.icon.setImageBitmap(bitmap);
				 imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap));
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
	
	private Resources getResource() {
		return null;
	}

	static class ViewHolder {
		ImageView icon;
		TextView text;
	}
	
}
