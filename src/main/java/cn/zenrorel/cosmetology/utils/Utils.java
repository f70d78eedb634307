/*
 * Static helpers for fragment screens: typed reads of a fragment's argument Bundle that fall back
 * to a default, a person's age from a birthday, money and duration text, dial and SMS intents, and
 * the display size. The methods share no state and can be called in any order. Each argument
 * reader treats a fragment without arguments the same as a missing key.
 */
package cn.zenrorel.cosmetology.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import cn.zenrorel.cosmetology.bean.system.TimeInfo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    // 读 fragment 的参数，没有参数或没有这个 key 时返回默认值

    public static String getArgumentString(Fragment fragment, String key, String defaultValue) {
        Bundle args = fragment.getArguments();
        // getArguments() is null when no Bundle was set, and the Bundle's own default covers a
        // Bundle without the key, so both cases give defaultValue.
        return args == null ? defaultValue : args.getString(key, defaultValue);
    }

    public static int getArgumentInt(Fragment fragment, String key, int defaultValue) {
        Bundle args = fragment.getArguments();
        return args == null ? defaultValue : args.getInt(key, defaultValue);
    }

    public static long getArgumentLong(Fragment fragment, String key, long defaultValue) {
        Bundle args = fragment.getArguments();
        return args == null ? defaultValue : args.getLong(key, defaultValue);
    }

    public static boolean getArgumentBoolean(Fragment fragment, String key, boolean defaultValue) {
        Bundle args = fragment.getArguments();
        return args == null ? defaultValue : args.getBoolean(key, defaultValue);
    }

    /**
     * 没有时返回 null
     */
    public static Serializable getArgumentSerializable(Fragment fragment, String key) {
        Bundle args = fragment.getArguments();
        return args == null ? null : args.getSerializable(key);
    }

    /**
     * 周岁：今年还没过生日的减一
     */
    public static int age(TimeInfo birthday) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts 0-11, so adding 1 puts it on the 1-12 scale that the comparison
        // with birthday.month uses.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int age = now.get(Calendar.YEAR) - birthday.year;
        // Example: born 2000-06-15 and today 2024-06-14 gives 24 first; the months are equal and
        // 14 < 15, so the result is 23. On 2024-06-15 it stays 24.
        if (month < birthday.month || (month == birthday.month && day < birthday.day)) {
            age--;
        }
        return age;
    }

    /**
     * 金额（分）-> 带货币符号的金额文字，12345 为 "¥123.45"（符号随系统地区）；null 为 ""
     */
    public static String amount(Integer cents) {
        if (cents == null) {
            return "";
        }
        // Dividing by 100.0 rather than 100 keeps the cents: 12345 gives 123.45, not 123.
        return FormatUtils.formatMoney(cents / 100.0, 14, 14, 14).toString();
    }

    /**
     * 价格（分）-> 元，保留两位小数：12345 为 "123.45"
     */
    public static String conversionPrice(int cents) {
        // Locale.CHINA fixes the decimal separator as '.' whatever the device locale; 5 gives 0.05
        // and 100 gives 1.00.
        return String.format(Locale.CHINA, "%.2f", cents / 100.0);
    }

    /**
     * 分钟数 -> "45分钟"、"1小时"、"1小时15分钟"
     */
    public static String formatDuration(int minutes) {
        // Example 75: hours 1 and rest 15 give 1小时15分钟. 120 gives 2小时 with no minutes part, and 0
        // gives 0分钟.
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "分钟";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    /**
     * 打开拨号盘并填好号码，由用户确认拨出
     */
    public static void dial(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; the phone string
        // goes into the tel: URI as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 打开短信编辑界面，收件人为 phone
     */
    public static void sendSmsTo(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        context.startActivity(intent);
    }

    /**
     * 屏幕尺寸（px）
     */
    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getSize writes the width into x and the height into y of the point.
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }
}
