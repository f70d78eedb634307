/*
 * Formats numbers for display. Money uses the default locale's currency format and can be split
 * into three separately sized spans; percentages always show exactly two decimals.
 */
package cn.zenrorel.cosmetology.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.text.NumberFormat;

/**
 * 提供便捷的格式化方法
 */
public class FormatUtils {
    private static NumberFormat percentFormat = NumberFormat.getPercentInstance();
    private static NumberFormat moneyFormat = NumberFormat.getCurrencyInstance();

    static {
        // Setting both bounds to 2 fixes the decimals, so 0.5 prints as 50.00% and 0.1234 as
        // 12.34%.
        percentFormat.setMaximumFractionDigits(2);
        percentFormat.setMinimumFractionDigits(2);
    }

    /**
     * 将一个数值格式化成钱
     *
     * @param money 现金
     * @param size1 货币符号的大小(dp)
     * @param size2 整数部分的大小(dp)
     * @param size3 小数点+小数部分的大小(dp)
     * @return 经过格式化的字符串
     */
    public static CharSequence formatMoney(double money, int size1, int size2, int size3) {
        String moneyString = moneyFormat.format(money);
        CharSequence money2 = moneyString;

        // When all three sizes are equal, the plain formatted string is returned without spans.
        if (size1 != size2 || size2 != size3) {
            StringBuilder builder = new StringBuilder(moneyString);
            // The span offsets assume a one-character currency symbol at index 0 and exactly two
            // fraction digits. A space after the symbol is dropped so that index 1 starts the
            // integer part. For text like "¥1,234.56", size1 covers "¥", size2 covers "1,234" and
            // size3 covers ".56".
            if (builder.charAt(1) == ' ') builder.deleteCharAt(1);

            SpannableString spannableString = new SpannableString(builder);
            spannableString.setSpan(new AbsoluteSizeSpan(size1, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(size2, true), 1, spannableString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(size3, true), spannableString.length() - 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            money2 = spannableString;
        }

        return money2;
    }

    /**
     * 将一个数值格式化成百分比数值
     *
     * @param percent 百分比
     * @return 经过格式化的字符串
     */
    public static String formatPercent(double percent) {
        return percentFormat.format(percent);
    }
}
