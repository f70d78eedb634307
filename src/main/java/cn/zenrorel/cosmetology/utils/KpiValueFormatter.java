/*
 * Builds the X-axis label for one KPI point from its start date, with the layout chosen by the
 * date category.
 */
package cn.zenrorel.cosmetology.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import cn.zenrorel.cosmetology.bean.report.DateCategory;
import cn.zenrorel.cosmetology.bean.report.KpiEntry;

/**
 * 用于显示KPI曲线的操作
 */
public class KpiValueFormatter {
    /**
     * 用于X轴的数据格式化
     *
     * @param entry   实体
     * @param dateCat 日期类型
     * @return 字符串内容
     */
    public static CharSequence getDateFormatString(KpiEntry entry, DateCategory dateCat) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // A null dateCat throws on the switch, and a category other than these three leaves the
        // builder empty.
        switch (dateCat) {
            case MONTH:
                // Month 3 gives "3月". Month 1 also appends "/" and the year in an 8dp span, so
                // only January labels carry the year.
                ssb.append(String.valueOf(entry.start.month)).append("月");
                if (entry.start.month == 1) {
                    SpannableString yearString = new SpannableString("/" + entry.start.year);
                    // The size span covers only the year piece; the builder keeps it when
                    // appending, so the month text keeps the default size.
                    yearString.setSpan(new AbsoluteSizeSpan(8, true), 0, yearString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(yearString);
                }
                break;
            case QUARTER:
                // Quarter 2 gives "Q2"; quarter 1 gets the same small "/year" suffix as January.
                ssb.append("Q").append(String.valueOf(entry.start.quarter));
                if (entry.start.quarter == 1) {
                    SpannableString yearString = new SpannableString("/" + entry.start.year);
                    yearString.setSpan(new AbsoluteSizeSpan(8, true), 0, yearString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(yearString);
                }
                break;
            case YEAR:
                ssb.append(String.valueOf(entry.start.year)).append("年");
                break;
        }

        return ssb;
    }
}
