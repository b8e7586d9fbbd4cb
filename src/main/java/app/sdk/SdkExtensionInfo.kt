package app.sdk

import android.os.ext.SdkExtensions

/**
 * Android SDK extension 版本。
 */
object SdkExtensionInfo {
	/**
	 * 返回 Android SDK extension 版本号。
	 */
	fun extensionVersion(): Int {
		// 1000000 对应 AD_SERVICES extension
		return SdkExtensions.getExtensionVersion(
			1000000
		)
	}
}
