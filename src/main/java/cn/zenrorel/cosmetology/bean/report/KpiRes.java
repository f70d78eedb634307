/*
 * KPI result with separate series for execution and order, each a list of entries pairing an
 * actual value with its target for a given month and year.
 */
package cn.zenrorel.cosmetology.bean.report;

import java.util.ArrayList;

public class KpiRes {
    public Content execution;
    public Content order;

    public static class ContentEntry{
        public long actual;
        public long target;
        public int month;
        public int year;

        public ContentEntry(){}

        /**
         * Leaves month and year at 0; the caller sets them afterwards.
         */
        public ContentEntry(long actual,long target){
            this.actual = actual;
            this.target = target;
        }
    }

    public static class Content{
        public ArrayList<ContentEntry> content;
    }
}
