/*
 * Wraps the game's network access: an online check, the server data path from the app's string
 * resources, and HTTP reads that return the response body as a string. The two GET variants differ
 * only in connect timeout; they read bytes, decode them as UTF-8, log errors and return null. The
 * POST variant sends a UTF-8 body and returns an empty string when nothing was read.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.NetUtilEx;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.andengine.R;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

/**
 * 类名称：NetRule<br>
 * 类描述：网络访问相关的方法<br>
 * 
 */
public class NetRule {

	/***
	 * 获取是否有网
	 * @return
	 */
	public static boolean VolidateConnectInternetState() {
		// Delegates to the engine utility, using the running activity instance as the context.
		return NetUtilEx.isOnline(WSWAndEngineActivity.getInstance());
	}

	/***
	 * 获取服务器更新的目录
	 * @return
	 */
	public static String GetServicePath() {
		// Requires the activity singleton to exist, because the path comes from its string
		// resources.
		String pathString = WSWAndEngineActivity.getInstance().getString(R.string.service_data_path);
		return pathString;
	}

	/***
	 * 从服务器获取数据
	 * @param path
	 * @return
	 */
	public static String GetServiceData(String path) {
		try {
			URL serverUrl = new URL(path);
			URLConnection connection = serverUrl.openConnection();
			connection.setRequestProperty("Charset", "UTF-8");// 设置请求的字符方式，这类似于我们请求网页之时的编码方式，这里为了接收到其他语言
																// ，如中文，而设置为UTF-8。
			connection.setRequestProperty("auth", "AUTH_TOKEN_PLACEHOLDER");// 设置请求标识
			// Only the connect phase has a limit here; a slow response after connecting is not cut
			// off by this value.
			connection.setConnectTimeout(10000);
			InputStream inputStream = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(inputStream); // 使用字节缓冲区形式，加快读取数据的速度。
			try {
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// Reads one byte at a time into a growable buffer, so the whole body sits in memory
			// before decoding.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			return EncodingUtils.getString(baf.toByteArray(), "UTF-8");// 把获取的字节数据转化为字符串
			} finally {
				bis.close();
			}
		} catch (Exception e) {
			// Any failure, including a malformed URL or a timeout, ends up here and makes the
			// method return null.
			WSWLog.i("Error:从服务器获取数据报错:" + path + " message:" + e.getMessage());
			return null;
		}
	}
	
	public static  String getServiceData(String urlStr,String param){
		HttpURLConnection urlConn=null;
		StringBuffer strBuff=null;
        try {
            URL url = new URL(urlStr);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestMethod("POST");
            urlConn.setDoOutput(true);
            urlConn.setConnectTimeout(10000);
        	// With doOutput set, getOutputStream switches the request to send a body; the
        	// parameter string is written as UTF-8.
        	OutputStream out = urlConn.getOutputStream();
            out.write(param.getBytes("utf-8"));
            out.flush();
            out.close();
            
            InputStream in = urlConn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            strBuff = new StringBuffer();
            String s = null;
            // readLine strips line terminators and nothing is added back, so a multi-line response
            // comes back joined into one line.
            while ((s=reader.readLine()) != null){
                strBuff = strBuff.append(s);
            }
            System.out.println(strBuff);
        }catch (Exception e){
           System.out.println(""+e.getMessage());
        }finally {
            if (urlConn!=null) {
                urlConn.disconnect();
            }
        }
        // The buffer is still null only if the failure came before reading began; then the caller
        // gets an empty string, not null.
        if(strBuff==null){
        	return "";
        }
        return EncodingUtils.getString(strBuff.toString().getBytes(), "UTF-8");
	}
	
	/***
	 * 从服务器获取数据
	 * @param path
	 * @return
	 */
	public static String GetServiceData(String path,int secondTimes) {
		try {
			URL serverUrl = new URL(path);
			URLConnection connection = serverUrl.openConnection();
			connection.setRequestProperty("Charset", "UTF-8");// 设置请求的字符方式，这类似于我们请求网页之时的编码方式，这里为了接收到其他语言
																// ，如中文，而设置为UTF-8。
			connection.setRequestProperty("auth", "AUTH_TOKEN_PLACEHOLDER");// 设置请求标识
			// The timeout is given in seconds and converted to milliseconds, so passing 5 gives
			// 5000 ms.
			connection.setConnectTimeout(secondTimes*1000);
			InputStream inputStream = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(inputStream); // 使用字节缓冲区形式，加快读取数据的速度。
			try {
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			return EncodingUtils.getString(baf.toByteArray(), "UTF-8");// 把获取的字节数据转化为字符串
			} finally {
				bis.close();
			}
		} catch (Exception e) {
			WSWLog.i("Error:从服务器获取数据报错:" + path + " message:" + e.getMessage());
			return null;
		}
	}
	
}
