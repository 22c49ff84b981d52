/*
 * Gives a Gallery a cover-flow look through static child transformations. onSizeChanged records
 * the horizontal centre of the padded content area. For each child, getChildStaticTransformation
 * turns the child's distance from that centre into an offset from −1 to 1. The offset then drives
 * a Camera rotation about the Y axis and a push along Z, and the result is written into the
 * child's transformation matrix.
 */
package come.my.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A cover-flow Gallery: each picture turns about its vertical axis by up to the maximum angle,
 * the more the further it stands from the centre, and moves back by up to the maximum zoom.
 */
public class GalleryFlow extends Gallery {
	private Camera camera = new Camera();
	private int maxRotationAngle = 60;
	private int maxZoom = -120;
	private int coverflowCenter;

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this flag, Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	public void setMaxRotationAngle(int maxRotationAngle) {
		this.maxRotationAngle = maxRotationAngle;
	}

	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Centre of the area inside the padding, in this view's coordinates. With a width of 800
		// and 20 px of padding on each side, it is 380 + 20 = 400.
		coverflowCenter = (w - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int childCenter = child.getLeft() + child.getWidth() / 2;
		// The offset is the distance from the centre in child widths, clamped. With the centre at
		// 400, a child centre of 250 and a width of 150, it is 1, which gives the full angle and
		// push. A zero-width child gets 0, which avoids dividing by zero.
		float offset = child.getWidth() == 0 ? 0
				: Math.max(-1f, Math.min(1f, (coverflowCenter - childCenter) / (float) child.getWidth()));
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		// With the default maxZoom of −120, the child is pushed up to 120 units along +Z, away
		// from the viewer. The centred child is not moved.
		camera.translate(0f, 0f, -maxZoom * Math.abs(offset));
		camera.rotateY(maxRotationAngle * offset);
		camera.getMatrix(matrix);
		// The pre- and post-translations make the rotation and push act about the child's centre
		// rather than its top-left corner.
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		// Restoring the camera keeps each child's transform independent of the previous one.
		camera.restore();
		return true;
	}
}
