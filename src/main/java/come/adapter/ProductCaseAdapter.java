/*
 * Lays out ProductCase records in a grid; each cell shows the case's small picture, its title,
 * case id and flag id. The flow matches ProductAdapter: cells are sized from the screen, inflated
 * once and reused through a ViewHolder. Pictures come from a path-keyed map of soft references,
 * falling back to decoding the file. The screen width factor here is 0.96, so cells come out
 * slightly wider than product cells on the same screen.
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

import come.bean.ProductCase;
import come.util.ScreenValue;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCaseAdapter extends BaseAdapter {

	int arg;
	ImageView imageView;
	private List<ProductCase> caseList=new ArrayList<ProductCase>();;
	private Context context;
	LayoutInflater inflater;
	TextView textView_name;
	TextView textView_id;
	TextView flag_textView_id;
	View view;
	FileInputStream is;;
	private HashMap<String, SoftReference<Bitmap>>imageCache;
	 Bitmap bitmap;

	public ProductCaseAdapter(Context context, int arg, List<ProductCase> caseList) {
		this.context = context;
		this.caseList = caseList;
		imageCache=new HashMap<String, SoftReference<Bitmap>>();
	}

	@Override
	public int getCount() {
		return caseList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return caseList.get(position).getC_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String imagePath = caseList.get(position).getCase_pic_small();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.first_case, null);
			holder = new ViewHolder();
			////设置每个产品框的大小
			int screenW =  (int) (ScreenValue.getWidth(context)*0.96);
			int screenH =  (int) (ScreenValue.getHeight(context)*0.88);

			convertView.setLayoutParams(new AbsListView.LayoutParams((int) (screenW*0.94/5), (int) (screenH*0.97/3)));
			
			// Picture height is 0.743 of the cell width: 230.864*0.743 truncates to 171 in that
			// example.
			LinearLayout.LayoutParams ivLayPms = new LinearLayout.LayoutParams((int) (screenW*0.94/5), (int) (screenW*0.94/5*0.743));
			holder.icon = (ImageView) convertView.findViewById(R.id.case_pic);
			holder.icon.setLayoutParams(ivLayPms);
			// FIT_XY stretches the bitmap to fill the fixed box exactly, so pictures with another
			// aspect ratio are distorted to fit.
			holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.icon.setAdjustViewBounds(true);
			
			holder.text = (TextView) convertView.findViewById(R.id.case_title);
			holder.text_id = (TextView) convertView.findViewById(R.id.c_id);
			holder.flag_id = (TextView) convertView.findViewById(R.id.flag_id);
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
				// The entry is removed, so the repeated call takes the decode branch.
				return getView(position, convertView, parent);
			}
		}else{
			BitmapFactory.Options opt = new BitmapFactory.Options();  
	        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
	        opt.inInputShareable = true;
	        opt.inPurgeable = true;
	        try {
	        	is = new FileInputStream(imagePath);
				 this.bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opt);
				 holder.icon.setImageBitmap(bitmap);
				 imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap));
			} catch (FileNotFoundException e1) {
				// Blanks the picture so a reused cell does not show the previous case's image when
				// this file is missing.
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
		// All three texts are rebound each time because reused cells still hold the earlier case's
		// values; case id and flag id must be non-null for toString.
		holder.text.setText(caseList.get(position).getCase_title());
		holder.text_id.setText(caseList.get(position).getC_id().toString());
		holder.flag_id.setText(caseList.get(position).getFlag_id().toString());
		return convertView;
	}
	
	static class ViewHolder {
		TextView flag_id;
		ImageView icon;
		TextView text;
		TextView text_id;
	}
	
}
