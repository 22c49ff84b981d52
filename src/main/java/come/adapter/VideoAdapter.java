/*
 * Binds a list of Video records to grid cells, one per entry, each showing a thumbnail decoded
 * from the record's picture path plus its name, id and path as text. getView inflates and sizes a
 * cell only when no recycled view is passed, keeps its child views in a ViewHolder tag, then binds
 * data on every call. Decoded thumbnails go into a path-keyed map of soft references, so a path is
 * decoded once until memory pressure clears its bitmap, after which the entry is dropped and the
 * file is read again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.duomi_2.R;

import come.bean.Video;
import come.util.ScreenValue;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends BaseAdapter{
		/**
		 * Stream for the thumbnail being decoded; it lives on the adapter rather than in getView,
		 * and the finally block there closes whatever it points to.
		 */
		FileInputStream is;
	 	private List<Video> videoList = new ArrayList<Video>();
		 private Context context;
		 
		 /**
		  * Maps a thumbnail path to a soft reference to its bitmap, so the garbage collector may
		  * clear bitmaps under memory pressure while the key stays; getView treats a cleared
		  * reference as a miss, and that is the only case that removes a key.
		  */
		 private HashMap<String, SoftReference<Bitmap>> imageCache;
		 Bitmap bitmap;
		 LayoutInflater inflater;
		 View view;
		 ImageView imageView; 
		 int arg;
		 TextView textView_name,textView_id,textView_path;
			
		/**
		 * The list is kept by reference, not copied, so getCount and getView read whatever the
		 * caller's list holds at each call.
		 */
		public VideoAdapter(Context context,int resouse,List<Video> videoList) {
			
			this.context = context;
			this.videoList=videoList;
			imageCache = new HashMap<String, SoftReference<Bitmap>>();
		}
		
		/**
		 * Child views looked up once per inflated cell and stored as its tag, so a recycled cell
		 * is rebound without findViewById.
		 */
		static class ViewHolder
		{
			ImageView icon;
			ImageView playBtn;
			TextView  text;
			TextView  text_id,video_path;
		}
		
		
	
		@Override
		public int getCount() {
			return videoList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return videoList.get(position).getV_id();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			       ViewHolder holder;
			       String imagePath  =videoList.get(position).getV_pic() ;
			       // Inflating and sizing happen only for a new cell; a recycled convertView keeps
			       // the sizes set when it was built. Inflating with a null parent drops the XML
			       // root layout params, which is why they are set afterwards.
			       if(convertView==null)
			       {
			    	   convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_txt, null);
			    	   int Play_width=(int)(ScreenValue.getWidth(context)*0.05);
		    		   int Play_height=(int)(ScreenValue.getWidth(context)*0.05);
		    		   //视频播放按钮
		    		    android.widget.RelativeLayout.LayoutParams playBtnLp=new android.widget.RelativeLayout.LayoutParams(Play_width,Play_height);
		    		    playBtnLp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		    		    //列表项的尺寸
		    		    int LinearWidth=(int)(ScreenValue.getWidth(context)*0.96);
		    			int LinearHeight=(int)(ScreenValue.getHeight(context)*0.88);
		    			// A cell is a fifth of 94% of LinearWidth by a third of 97% of
		    			// LinearHeight, a five-by-three grid. If ScreenValue.getWidth gives 1280
		    			// and getHeight 800: LinearWidth 1228, LinearHeight 704, cell 230 by 227,
		    			// play button 64 by 64.
		    			AbsListView.LayoutParams gridParams= new  AbsListView.LayoutParams((int)((LinearWidth*0.94)/5), (int)((LinearHeight*0.97)/3));
		    			convertView.setLayoutParams(gridParams);
		    			
		    			//图片
		    			int picWidth=(int)(((LinearWidth*0.94)/5));
		    			// Height is the cell width times 0.743; in the 1280 example 230.864 ×
		    			// 0.743 ≈ 171.5, truncated to 171.
		    			int pichHeight=(int)(((LinearWidth*0.94)/5)*0.743);
		    			//图片的布局属性
		    			android.widget.RelativeLayout.LayoutParams layoutPic= new android.widget.RelativeLayout.LayoutParams(picWidth,pichHeight);
			    		
			    		   holder = new ViewHolder();
			    		   holder.playBtn = (ImageView)convertView.findViewById(R.id.playBtn);
			    		   holder.playBtn.setLayoutParams(playBtnLp);
			    		   holder.icon = (ImageView)convertView.findViewById(R.id.vidoe_pic);
			    		   holder.icon.setLayoutParams(layoutPic);
			    		   holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
			    		   holder.icon.setAdjustViewBounds(true);
			    		   holder.text = (TextView)convertView.findViewById(R.id.vidoe_name);
			    		   holder.text_id =(TextView)convertView.findViewById(R.id.video_id);
			    		   holder.video_path = (TextView)convertView.findViewById(R.id.video_path);
			    		   convertView.setTag(holder);
			    		   
			       }else
			       {
			    	   holder = (ViewHolder)convertView.getTag();
			       }
			       
			        //判断缓存中有木有
			        if( imageCache.containsKey(imagePath))
			        {
			        	SoftReference<Bitmap> softBmp = imageCache.get(imagePath);
			        	Bitmap bitmap = softBmp.get();
			        	
			        		 if(null != bitmap){
			        	    	 
			        			 	holder.icon.setImageBitmap(bitmap);
			        	    	}
			        		 else
			        		 {
			        			 // The cleared entry is removed and the cell is bound again, which
			        			 // decodes the file.
			        			 imageCache.remove(imagePath);
			        			 return getView(position, convertView, parent);
			        		 }
			        }
			        else
			        {
				    		   BitmapFactory.Options opt = new BitmapFactory.Options(); 
			    		   		//设置图片的颜色质量
			    		   opt.inPreferredConfig = Bitmap.Config.RGB_565; 

			    		   		//设置图片可以被回收，创建Bitmap用于存储Pixel的内存空间在系统内存不足时可以被回收
			    		   opt.inInputShareable = true; 
			    		   opt.inPurgeable = true; 
			    		   try 
			    		   {
			    			   is = new FileInputStream(imagePath);  
			    			   // The decoder reads through the open stream's descriptor; a null
			    			   // result means the bytes could not be decoded, and the placeholder
			    			   // is shown.
			    			   bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opt);
			    			   if(bitmap!=null)
			    			   {
			    				   holder.icon.setImageBitmap(bitmap); 
			    			   }else
			    			   {
			    				   holder.icon.setImageResource(R.drawable.my_v_pic);
			    				   holder.icon.invalidate();
			    			   }
			    				   // A null result is cached too. It reads back as null on the
			    				   // next bind, which then decodes the file again.
			    				   imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap)); 
			    			   
			    		   } catch (FileNotFoundException e) {
			    			   holder.icon.setImageResource(R.drawable.my_v_pic);
			    			   e.printStackTrace();
			    		   } catch (IOException e) {
			    			   e.printStackTrace();
			    		   }
			    		   
			            finally
			            {
			            	try {
			    				if(is!=null)
			    				{is.close();}
			    				} catch (IOException e) {
			    					e.printStackTrace();
			    				}
			           }
			        }
			      	
			    		   // Text binding runs on every path, recycled cells included; getV_id and
			    		   // getV_path must be non-null because toString is called on them.
			    		   holder.text.setText(videoList.get(position).getV_name());
			    		   holder.text_id.setText(videoList.get(position).getV_id().toString());
			    		   holder.video_path.setText(videoList.get(position).getV_path().toString());
			
			return convertView;
		}


	}
