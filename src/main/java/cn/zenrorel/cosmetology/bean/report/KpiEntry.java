/*
 * One KPI data point covering the period from start to end, holding two actual values and their
 * two planned counterparts.
 */
package cn.zenrorel.cosmetology.bean.report;

public class KpiEntry {
    public MyDate start;
    public MyDate end;
    public long y1;
    public long y2;
    public long y1Plan;
    public long y2Plan;

    public KpiEntry(){

    }

    /**
     * Shallow copy: start and end are shared with the source, so changing a field of either MyDate
     * changes both entries.
     */
    public KpiEntry(KpiEntry clone){
        this.start = clone.start;
        this.end = clone.end;
        this.y1 = clone.y1;
        this.y2 = clone.y2;
        this.y1Plan = clone.y1Plan;
        this.y2Plan = clone.y2Plan;
    }

    public static class MyDate{
        public int month;
        public int quarter;
        public int year;

        public MyDate(int month,int quarter,int year) {
            this.month = month;
            this.quarter = quarter;
            this.year = year;
        }
    }
}
