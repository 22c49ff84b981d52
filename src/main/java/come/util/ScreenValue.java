/*
 * Reads the display width and height in pixels from a context's resources, as DisplayMetrics
 * reports them.
 */
package come.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * ScreenValue
 * @ClassName: ScreenValue
 * @Description: 屏幕的像素宽高
 */
public class ScreenValue {

	/**
	 * @return 屏幕宽度（像素）
	 */
	public static int getWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// DisplayMetrics reports the size in the current orientation, so width and height swap
		// when the screen turns.
		return dm.widthPixels;
	}

	/**
	 * @return 屏幕高度（像素）
	 */
	public static int getHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}
}
