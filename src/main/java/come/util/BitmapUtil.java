/*
 * Builds new bitmaps from a source bitmap. It can scale the source to a given size, clip it to
 * rounded corners, or add a fading mirror image of its lower half underneath it. Each method
 * returns a new bitmap.
 */
package come.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * BitmapUtil
 * @ClassName: BitmapUtil
 * @Description: 图片缩放、圆角和倒影
 */
public class BitmapUtil {

	/**
	 * 缩放到给定的宽高
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// Width and height are scaled independently, so the aspect ratio may change: 400×300
		// scaled to 200×200 uses 0.5 and about 0.667.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 圆角图片
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		// ARGB_8888 gives the output an alpha channel, so the corners cut away stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded rectangle was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 图片在上，下面是高度一半的倒影，倒影渐隐
	 */
	public static Bitmap createReflectedBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// A Y scale of −1 mirrors the copied rows upside down.
		matrix.preScale(1, -1);
		// Copies the lower half of the source flipped: for a height of 300, rows 150 to 299.
		Bitmap reflection = Bitmap.createBitmap(bitmap, 0, height / 2, width, height - height / 2, matrix, false);
		// The output holds the original plus the reflection, so 300 rows become 450.
		Bitmap output = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height, null);
		Paint paint = new Paint();
		// The gradient runs from partly opaque white at the top of the reflection to fully
		// transparent at the bottom.
		paint.setShader(new LinearGradient(0, height, 0, output.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the reflection's colours and multiplies its alpha by the gradient's alpha,
		// which fades it out downwards.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, output.getHeight(), paint);
		return output;
	}
}
