/*
 * Draws an activity's whole decor view into an ARGB bitmap and writes it as a PNG named after the
 * given name into target/screens, relative to the working directory. The view must already have a
 * width and height, because createBitmap throws on zero; ProductDetailTest runs a layout pass
 * before saving for that reason.
 */
package com.example.duomi_2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Writes a PNG of an activity's window under target/screens. */
public class Screens {
	public static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// mkdirs creates any missing parent directories, and its result is not checked.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality value has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
