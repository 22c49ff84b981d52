/*
 * Scales a view in from nothing, or out to nothing, with the bottom-centre point as the pivot. The
 * exit animation also sets the view to GONE once it has finished.
 */
package com.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Shows and hides a pop-up menu by growing it from, and shrinking it to, its bottom centre.
 */
public class MyAnimation {

	public static void startAnimationIn(View view, int durationMillis) {
		view.setVisibility(View.VISIBLE);
		// A pivot of 0.5 and 1 relative to the view itself is the bottom centre, and the scale
		// runs from 0 to full size.
		Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
		animation.setDuration(durationMillis);
		view.startAnimation(animation);
	}

	/**
	 * The view is GONE once the animation has run, unless another animation replaced it.
	 */
	public static void startAnimationOut(final View view, int durationMillis, int startOffset) {
		final Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
		animation.setDuration(durationMillis);
		animation.setStartOffset(startOffset);
		// Fill-after keeps the view shrunk to nothing between the end of the animation and the
		// delayed hide below.
		animation.setFillAfter(true);
		view.startAnimation(animation);
		view.postDelayed(new Runnable() {
			public void run() {
				// If startAnimationIn has started another animation on the view in the meantime,
				// the identity check fails and the view stays visible. The delay is the offset
				// plus the duration, so 100 and 300 give 400 ms.
				if (view.getAnimation() == animation) {
					view.clearAnimation();
					view.setVisibility(View.GONE);
				}
			}
		}, startOffset + durationMillis);
	}
}
