/*
 * Dragging with one finger moves the image, and a two-finger pinch scales it between 1 and
 * MAX_SCALE. The view's translation is clamped to the screen size, taken from setScreen_W/H when
 * they are positive or otherwise from ScreenValue through mActivity. Touch state is kept in
 * lastX/lastY for drags, and in startDistance/startScale for the pinch in progress.
 */
package come.my.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import come.util.ScreenValue;

/**
 * A picture that one finger drags and two fingers zoom (from 1 to 3 times). It moves no further
 * than its zoomed size and the screen allow.
 */
public class DragImageView extends ImageView {
	private static final float MAX_SCALE = 3f;
	private Activity mActivity;
	private int screen_W;
	private int screen_H;
	private float lastX, lastY;
	private float startDistance;
	/**
	 * The scale the view had when the second finger came down, so the pinch ratio is applied to it
	 * rather than to 1.
	 */
	private float startScale = 1f;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the view's own translation would shift its
			// local coordinates during the drag.
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Records the finger spread and the current scale as the base for this pinch.
			startDistance = distance(event);
			startScale = getScaleX();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Zeroing the distance makes the next MOVE drag instead of zooming, and also guards
			// the division in the pinch step.
			startDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1 && startDistance > 0) {
				// The scale is the start scale times the ratio of spreads, then clamped to [1,
				// MAX_SCALE]. Going from 100 to 250 px at scale 1 gives 2.5, 400 px gives 4 and is
				// clamped to 3, and 50 px gives 0.5 and is clamped to 1.
				float scale = Math.max(1f, Math.min(MAX_SCALE, startScale * distance(event) / startDistance));
				setScaleX(scale);
				setScaleY(scale);
			} else {
				move(event.getRawX() - lastX, event.getRawY() - lastY);
			}
			// The last position is updated after every move, so each drag step only applies the
			// movement since the previous event.
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		}
		// Returning true for every event keeps this view receiving the rest of the gesture.
		return true;
	}

	private void move(float dx, float dy) {
		// Without a screen size set and without an activity set through setmActivity, there is no
		// fallback size.
		int w = screen_W > 0 ? screen_W : ScreenValue.getWidth(mActivity);
		int h = screen_H > 0 ? screen_H : ScreenValue.getHeight(mActivity);
		// The limit is half the gap between the scaled size and the screen. A 600 px wide view at
		// scale 2 on an 800 px screen gives |1200 − 800| / 2 = 200, so translationX stays between
		// −200 and 200.
		float limitX = Math.abs(getWidth() * getScaleX() - w) / 2;
		float limitY = Math.abs(getHeight() * getScaleY() - h) / 2;
		setTranslationX(Math.max(-limitX, Math.min(limitX, getTranslationX() + dx)));
		setTranslationY(Math.max(-limitY, Math.min(limitY, getTranslationY() + dy)));
	}

	/**
	 * Measures the straight-line distance between the first two pointers in view coordinates.
	 */
	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
