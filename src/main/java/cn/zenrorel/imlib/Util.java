package cn.zenrorel.imlib;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
	public static final String IM_TAG = "LC_IM";

	/**
	 * 24-hour pattern, parsed in the default locale and time zone. The main and IM threads both use
	 * it, and a SimpleDateFormat isn't thread-safe: the methods below take the class lock.
	 */
	public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Returns 0 when the text doesn't match, e.g. a date with no time part.
	 */
	public static synchronized long getTimeStamp(String time) {
		try {
			return DATE_FORMAT.parse(time).getTime();
		} catch (ParseException e) {

		}
		return 0;
	}


	public static synchronized String getTimeString(Date date) {
		return DATE_FORMAT.format(date);
	}

	/**
	 * String  —>  Date
	 *
	 * @param date
	 */
	public static synchronized Date getDate(String date) {
		return getDate(date, DATE_FORMAT);
	}

	/**
	 * 指定格式 String  —>  Date
	 *
	 * @param date
	 * @param format
	 * @return
	 */
	public static Date getDate(String date, SimpleDateFormat format) {
		// Null for empty or unparseable input.
		Date date2 = null;
		if (!TextUtils.isEmpty(date)) {
			try {
				date2 = format.parse(date);
			} catch (Exception e) {

			}
		}
		return date2;
	}


	/**
	 * Replaces any data bundle already on the message.
	 */
	public static void putLong(Message message, long id) {
		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		message.setData(bundle);
	}

	public static long getLong(Message message) {
		// Returns 0 when no id was put.
		return message.getData().getLong("id", 0);
	}

	public static void putObject(Message message, Object object) {
		Bundle bundle = new Bundle();
		// Serialized to JSON so any object fits in a Bundle. getObject and getTypeObject read the
		// same key.
		bundle.putString("object", GSONUtil.toJsonString(object));
		message.setData(bundle);
	}

	public static <T> T getObject(Message message, Class<T> clazz) {
		String json = message.getData().getString("object");
		T obj = GSONUtil.buildGson().fromJson(json, clazz);
		return obj;
	}

	/**
	 * Use this overload for generic types such as List<ImConversation>. A Class loses the element
	 * type.
	 */
	public static <T> T getTypeObject(Message message, Type type) {
		String json = message.getData().getString("object");
		T obj = GSONUtil.buildGson().fromJson(json, type);
		return obj;
	}

}
