/*
 * Fits a bitmap inside a maxWidth by maxHeight box while keeping its aspect ratio, using integer
 * arithmetic. Both methods compare the height-fitted width, sourceW * maxHeight / sourceH, with
 * maxWidth to pick which side touches the box. zoomBitmap also returns offsets that centre the
 * image; zoomBitmapScale returns only the size. A zero source height throws ArithmeticException.
 */
package come.util;

import android.graphics.Bitmap;

/**
 * BitmapZoom
 * @ClassName: BitmapZoom
 * @Description: 对图片进行缩放缩放以设备的像素比
 */
public class BitmapZoom {

	/**
	 * 缩放大小调整为屏幕大小
	 * @param objImg原图
	 * @param maxWidth最大宽度
	 * @param maxHeight最大高度
	 * @return int[4][宽度，高度，宽度偏移量，高度偏移量]
	 */
	public static int[] zoomBitmap(Bitmap objImg, int maxWidth, int maxHeight) {

		int[] values = new int[4];
		int sourceW = objImg.getWidth();
		int sourceH = objImg.getHeight();
		// Too wide at full height, so the width is pinned. For example, 200x100 into 100x100 gives
		// 200 > 100, so the size is 100x50 with a vertical offset of (100-50)/2 = 25.
		if (sourceW * maxHeight / sourceH > maxWidth) {
			values[0] = maxWidth;
			values[1] = maxWidth * sourceH / sourceW;
			values[2] = 0;
			values[3] = (maxHeight - values[1]) / 2;
		} else if (sourceW * maxHeight / sourceH < maxWidth) {
			// Too narrow, so the height is pinned. For example, 100x200 into 100x100 gives 50, so
			// the size is 50x100 with a horizontal offset of 25.
			values[0] = sourceW * maxHeight / sourceH;
			values[1] = maxHeight;
			values[2] = (maxWidth - values[0]) / 2;
			values[3] = 0;
		} else {
			// The integer-divided ratio matches exactly, so the image fills the box with no
			// offset.
			values[0] = maxWidth;
			values[1] = maxHeight;
			values[2] = 0;
			values[3] = 0;
		}

		return values;
	}

	/**
	 * 缩放大小调整为屏幕大小
	 * @param objImg原图
	 * @param maxWidth最大宽度
	 * @param maxHeight最大高度
	 * @return int[2][宽度，高度]
	 */
	public static int[] zoomBitmapScale(Bitmap objImg, int maxWidth, int maxHeight) {
		int[] values = new int[2];
		int sourceW = objImg.getWidth();
		int sourceH = objImg.getHeight();
		if (sourceW * maxHeight / sourceH > maxWidth) {
			values[0] = maxWidth;
			values[1] = maxWidth * sourceH / sourceW;
		} else if (sourceW * maxHeight / sourceH < maxWidth) {
			values[0] = sourceW * maxHeight / sourceH;
			values[1] = maxHeight;
		} else {
			values[0] = maxWidth;
			values[1] = maxHeight;
		}
		return values;
	}

	public static void main(String[] args) {
	}

}
