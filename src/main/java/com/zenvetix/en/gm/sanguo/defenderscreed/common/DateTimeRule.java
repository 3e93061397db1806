package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.client.NetClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day strings (yyyy-MM-dd) for the daily card. CardRule stores and compares them encrypted, so
 * all three methods use the same format.
 */
public class DateTimeRule {

	private static final String DAY_FORMAT = "yyyy-MM-dd";

	public static String GetLocalFormatTime() {
		return format(Calendar.getInstance());
	}

	/**
	 * Today on the server's clock: NetClient adds the offset measured with the time-sync reply
	 * (type 20). Until then, and without a client, it is the local date.
	 */
	public static String GetServerFormatTime() {
		return getDayDate(0);
	}

	/**
	 * The server day plus dayOffset days (-1 is yesterday).
	 */
	public static String getDayDate(int dayOffset) {
		NetClient client = NetClient.getInstance();
		Calendar day = Calendar.getInstance();
		if (client != null) {
			day.setTimeInMillis(client.currentTimeMillis());
		}
		day.add(Calendar.DAY_OF_MONTH, dayOffset);
		return format(day);
	}

	private static String format(Calendar day) {
		return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(day.getTime());
	}
}
