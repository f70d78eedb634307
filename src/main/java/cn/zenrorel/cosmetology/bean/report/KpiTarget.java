/*
 * Recursive tree of KPI targets; each node carries two Value records, self and value, and its
 * children in items.
 */
package cn.zenrorel.cosmetology.bean.report;

import java.util.List;

public class KpiTarget {
    public Value self;
    public Value value;
    public List<KpiTarget> items;

    public static class Value{
        public String id;
        public String type;
        public String name;
    }
}
