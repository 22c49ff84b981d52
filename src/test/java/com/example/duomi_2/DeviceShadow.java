/*
 * Answers Settings.System lookups under Robolectric. A request for ANDROID_ID returns the fixed
 * DEVICE_ID, and every other name goes to Robolectric's usual system-settings shadow.
 */
package com.example.duomi_2;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The device stand-in: Robolectric has no ANDROID_ID, which MyApplication and MainActivity read
 * through Settings.System; this device answers DEVICE_ID.
 */
@Implements(Settings.System.class)
public class DeviceShadow extends ShadowSettings.ShadowSystem {
	public static final String DEVICE_ID = "5e1f0c7a9b3d2e64";

	@Implementation
	protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
		if (Settings.Secure.ANDROID_ID.equals(name)) {
			return DEVICE_ID;
		}
		// Names other than ANDROID_ID fall through, so other settings still behave as Robolectric
		// normally makes them.
		return ShadowSettings.ShadowSystem.getStringForUser(resolver, name, userHandle);
	}
}
