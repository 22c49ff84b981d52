/*
 * Puts the loaded bitmap straight into the image view it was loaded for.
 */
package come.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageCallbackImpl implements ImageCallback{
	@Override
	public void imageLoaded(Bitmap imageBitmap, ImageView imageView,  String imagePath) {
		imageView.setImageBitmap(imageBitmap);
	}
}
