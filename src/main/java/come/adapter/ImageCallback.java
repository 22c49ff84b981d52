/*
 * Receives a loaded bitmap together with its target view and source path.
 */
package come.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载回调
 *
 */
public interface ImageCallback {
	public void imageLoaded(Bitmap imageBitmap, ImageView imageView,  String imagePath);
}
