package come.util;

import android.os.Build;

/**
 * DeviceSDK
 * @ClassName: DeviceSDK
 */
public class DeviceSDK {

	/**
	 * 获取设备SDK 版本号
	 * @return SDK 版本号
	 */
	public static int getSDKVersion() {
		// API level of the Android system the app is running on.
		return Build.VERSION.SDK_INT;
	}

	public static void main(String[] args) {
		System.out.print(getSDKVersion());
	}

}
