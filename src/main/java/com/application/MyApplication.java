/*
 * Keeps a static reference to the running application object and, on startup, reads the Android ID
 * setting, passes its UTF-8 bytes to AES encrypt and keeps the result as the device id that
 * getDeviceId_2 returns.
 */
package com.application;

import android.app.Application;
import android.provider.Settings;

import com.aes.java.android.AES;

import java.io.UnsupportedEncodingException;

public class MyApplication extends Application{
	 /**
	  * Assigned in onCreate, so getApplication gives null before the application is created.
	  */
	 private static MyApplication application;
	 private String deviceId;
	 public static MyApplication getApplication() {
			return application;
		}
	 
	public static void setApplication(MyApplication application) {
			MyApplication.application = application;
		}

	public String getDeviceId_2() {
			return deviceId;
		}
	 
	public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

	@Override
	 public void onCreate() {
	  super.onCreate();
	  application = this;
	  String deviceId = android.provider.Settings.System.getString(getContentResolver(),  
              Settings.Secure.ANDROID_ID);
	  AES aes=new AES();
	try {
		// If the byte conversion throws, the raw Android ID is what setDeviceId stores.
		deviceId=aes.encrypt(deviceId.getBytes("utf-8"));
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	  setDeviceId(deviceId);
	 }
}
