package come.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.example.duomi_2.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 根据图片本地路径加载出来的图片
 *
 */
public class AsyncImageLoaderByPath {
	private Context context;//传进来的Activity
	Bitmap bitmap;//加载出来的bitmap
	//内存中的图片缓存
	private HashMap<String, SoftReference<Bitmap>> imageCache;
	
	public AsyncImageLoaderByPath(Context context){
		this.context=context;
		imageCache=new HashMap<String, SoftReference<Bitmap>>();//开辟了Hash堆
		// The field holds the launcher icon until the first load frees it; each load decodes into
		// its own bitmap.
		bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
	}
	
	public void loadBitmapByPath(final String imagePath,final ImageView imageView){
		boolean is_begin=false;
		// A cache hit shows the image at once. An entry whose soft reference was cleared is
		// dropped, and the image is decoded again.
		if(imageCache.containsKey(imagePath)){
		SoftReference<Bitmap> softReference=imageCache.get(imagePath);
		
		Bitmap bitmap=softReference.get();
		if(bitmap!=null){
			imageView.setImageBitmap(bitmap);
			is_begin=true;
		}else{
			imageCache.remove(imagePath);
		}
		}
		if(!is_begin){
			// The Handler is bound to the calling thread's looper, so handleMessage runs on that
			// thread. Call this method from the UI thread.
			final Handler handler=new Handler(){
				@Override
				public void handleMessage(Message message) {
					
					Bitmap bitmap=(Bitmap)message.obj;//得到异步加载过来的bitmap
					// The cache is written here, on the calling thread, which also reads it.
					imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap));
					imageView.setImageBitmap(bitmap);
				}	
			};
			new Thread(){
				public void run(){
					if(bitmap!=null){
						bitmap.recycle();//释放bitmap所占用的空间，记得释放空间
					}
					// decodeFile returns null for an unreadable file. That null is cached and
					// posted as is, and the next call drops it and retries.
					Bitmap bitmap=BitmapFactory.decodeFile(imagePath);
					Message message=handler.obtainMessage(0, bitmap);
					handler.sendMessage(message);
				}
			}.start();
		}
		
	}

}
