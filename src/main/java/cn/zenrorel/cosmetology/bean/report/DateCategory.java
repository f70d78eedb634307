/*
 * Granularities a report can group dates by, from a single day to a year.
 */
package cn.zenrorel.cosmetology.bean.report;

public enum DateCategory {
    DAY,WEEK,MONTH,QUARTER,YEAR
}
