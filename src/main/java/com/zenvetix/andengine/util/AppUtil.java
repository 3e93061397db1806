/*
 * Reads install facts of the running app through the activity singleton: the APK's path on the
 * device and its first signing certificate.
 */
package com.zenvetix.andengine.util;

import android.content.pm.PackageManager;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Facts about the installed app.
 */
public class AppUtil {

	/**
	 * Comes from the application info's sourceDir.
	 */
	public static String getApkFilePath() {
		return WSWAndEngineActivity.getInstance().getApplicationInfo().sourceDir;
	}

	/** The app's signing certificate, or null when the package has none. */
	public static X509Certificate getCertificate() {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		try {
			// Only the first signature is parsed; any failure, such as an empty signature array or
			// an unparsable certificate, is logged and gives null.
			byte[] der = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
		} catch (Exception e) {
			WSWLog.e("AppUtil", "No certificate: " + e);
			return null;
		}
	}
}
