/*
 * Configures the game's Mina network client and supplies the identity values the base client
 * requests. The server host and port come from the system properties dc.server.host and
 * dc.server.port, with built-in defaults, and NetClient is switched to JSON messages and full game
 * logic. It reports the MD5 of the APK file and of the signing certificate's signature, the device
 * token and device ID, and the version code, and it decodes incoming JSON into DCMessage.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.net;

import com.zenvetix.andengine.util.AppUtil;
import com.zenvetix.andengine.util.DeviceToken;
import com.zenvetix.andengine.util.NetUtilEx;
import com.zenvetix.andengine.util.VersionHelper;
import com.zenvetix.client.NetClient;
import com.zenvetix.client.mina.MinaClient;
import com.zenvetix.message.Body;
import com.zenvetix.message.DCMessage;
import com.zenvetix.message.Message;
import com.zenvetix.message.NetObjectPool;
import com.zenvetix.util.DigestUtil;

import java.security.cert.X509Certificate;

public class NetClientEx extends MinaClient {
	public static NetClient getInstance() {
		return getInstance_2();
	}
	
	private NetClientEx() {
		super(false);
		String ip = System.getProperty("dc.server.host", "203.0.113.15");
		int port = Integer.getInteger("dc.server.port", 8940);		
		init(ip, port);
		NetObjectPool.initInstance();
		NetClient.jsonFormat = true;
		NetClient.fullGameLogic = true;
	}
	
	public static NetClientEx getInstance_2() {
		// Replaces the shared sInstance whenever it is null or holds a different client type, so
		// callers always get a NetClientEx.
		if (sInstance == null || !(sInstance instanceof NetClientEx)) {
			sInstance = new NetClientEx();
		}
		return (NetClientEx) sInstance;
	}

	@Override
	public boolean connect() {
		boolean isconnecting = true;
		// Returns false without trying when offline; otherwise returns true once the base connect
		// has been called, and super.connect()'s own result is not passed on.
		if(!NetUtilEx.isOnline(true)){
			isconnecting = false;
			return isconnecting;
		}
		
		super.connect();
		return isconnecting;
	}

	@Override
	public String getStamp() {
		String fileName = AppUtil.getApkFilePath();
		return DigestUtil.md5File(fileName);
	}

	@Override
	public String getCert() {
		X509Certificate cert = AppUtil.getCertificate();
		return DigestUtil.md5Bytes(cert.getSignature());
	}

	@Override
	public String getDeviceToken() {
		return DeviceToken.getDeviceToken();
	}

	@Override
	public String getUserToken() {
		return DeviceToken.getDeviceId();
	}

	@Override
	public int getMajorVersion() {
		return VersionHelper.getVersionCode();
	}

	@Override
	public Message<Body> messageFromJson(String json) {
		return DCMessage.fromJson(json);
	}
}
