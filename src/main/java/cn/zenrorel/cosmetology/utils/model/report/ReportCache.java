/*
 * Process-wide cache of report target permissions, grouped first by report type and then by
 * category key such as company, organization or consultant. buildTargetMap flattens each
 * ReportTarget tree into per-category lists through the recursive mapTargetCategory.
 * getFirstTargetId picks a default value by category priority, and getCacheTargetValue looks up
 * the selection stored by setTargetValue in that same priority order. clear resets both the
 * selection and the map, so buildTargetMap must run again before any lookup can return something.
 */
package cn.zenrorel.cosmetology.utils.model.report;

import android.text.TextUtils;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ReportCache ( 月经营信息, 营销信息总览缓存, 缓存原来的类型)
 */
public class ReportCache {

    /**
     * One category bucket: the key it was filed under and the target values collected for it, in
     * the order mapTargetCategory reached them.
     */
    public static class TargetCategory {

        /**
         * Same string as the map key this category is stored under.
         */
        public String type;
        // 员工, 机构, 公司
        public List<ReportTarget.Value> values;

        /**
         * values starts as an empty list so mapTargetCategory can append without a null check.
         */
        public TargetCategory() {
            values = new ArrayList<>();
        }
    }

    private static ReportCache _instance;

    /**
     * Maps report type to category key to category. A report type gets an entry only if its target
     * had items or a value, so getTargetCategoryMap returns null for the other types.
     */
    private HashMap<ReportTarget.TARGET_TYPE, Map<String, TargetCategory>> _targetMap;

    // 当前缓存的类型
    private ReportTarget.Value _value;

    private ReportCache() {
        _targetMap = new HashMap<>();
    }

    public static ReportCache getInstance() {
        if (_instance == null) {
            _instance = new ReportCache();
        }
        return _instance;
    }

    public HashMap<ReportTarget.TARGET_TYPE, Map<String, TargetCategory>> getTargetMap() {
        return _targetMap;
    }

    public Map<String, TargetCategory> getTargetCategoryMap(ReportTarget.TARGET_TYPE type) {
        return _targetMap.get(type);
    }

    /**
     * Returns the first value of the highest-priority non-empty category: company, then
     * organization, then consultant. Example: if company is missing or empty but organization
     * holds [A, B], A is returned. Returns null if the report type has no map or all three
     * categories are empty.
     */
    public ReportTarget.Value getFirstTargetId(ReportTarget.TARGET_TYPE type) {
        // The constructor is private, so this is the same object as the one the method was called
        // on.
        ReportCache cache = ReportCache.getInstance();
        // 获取总权限表
        Map<String, ReportCache.TargetCategory> valueMap = cache.getTargetCategoryMap(type);

        // 没有值
        if (valueMap == null) {
            return null;
        }

        // 返回首先的名称
        // 首先是取公司的值, 机构第二, 员工第三. 只能单独类型的来取, 不能一个存在取优先, 一个不存在就退下点
        TargetCategory category = valueMap.get("company");

        // 如果有值
        if (category != null && !category.values.isEmpty()) {
            return category.values.get(0);
        }

        category = valueMap.get("organization");
        if (category != null && !category.values.isEmpty()) {
            return category.values.get(0);
        }

        category = valueMap.get("consultant");
        if (category != null && !category.values.isEmpty()) {
            return category.values.get(0);
        }

        // Categories stored under any other key are never consulted.
        return null;
    }

    /**
     * Finds the cached value whose id equals the id of the selected _value, searching company,
     * organization and then consultant, and returns the first match. The result is the object held
     * in the category list, not _value itself.
     */
    public ReportTarget.Value getCacheTargetValue(ReportTarget.TARGET_TYPE type) {

        // With no selection there is nothing to match, even when the map holds values.
        if (_value == null) {
            return null;
        }

        ReportCache cache = ReportCache.getInstance();
        // 所有的类型数据
        Map<String, TargetCategory> valueMap = cache.getTargetCategoryMap(type);

        if (valueMap == null) {
            return null;
        }

        // 返回首先的名称
        // 首先是取公司的值, 机构第二, 员工第三. 只能单独类型的来取, 不能一个存在取优先, 一个不存在就退下点
        TargetCategory category = valueMap.get("company");

        // 如果有值
        if (category != null && !category.values.isEmpty()) {
            for (ReportTarget.Value value : category.values) {
                // TextUtils.equals treats two null ids as equal, so a selection with a null id
                // matches the first cached value whose id is also null.
                if (TextUtils.equals(_value.id, value.id)) {
                    return value;
                }
            }
        }

        category = valueMap.get("organization");
        if (category != null && !category.values.isEmpty()) {
            for (ReportTarget.Value value : category.values) {
                if (TextUtils.equals(_value.id, value.id)) {
                    return value;
                }
            }
        }

        category = valueMap.get("consultant");
        if (category != null && !category.values.isEmpty()) {
            for (ReportTarget.Value value : category.values) {
                if (TextUtils.equals(_value.id, value.id)) {
                    return value;
                }
            }
        }
        // 公司, 机构, 员工去后的判定
        return null;
    }

    /**
     * 将获取到的value封装成值的缓存
     */
    public void buildTargetMap(Map<ReportTarget.TARGET_TYPE, ReportTarget> reportTargetMap) {

        // All six report types are handled the same way: a target that has child items or its own
        // value is flattened into a fresh category map, which replaces any earlier map for that
        // type. Report types outside these six are ignored.
        ReportTarget target = reportTargetMap.get(ReportTarget.TARGET_TYPE.FINANCE_INCOME);

        // A target with neither items nor a value is skipped, and any map already stored for this
        // type stays in place.
        if (target != null && (!ListUtils.isEmpty(target.items) || target.value != null)) {
            // Each report type gets a new map, so categories from different report types never
            // mix.
            Map<String, TargetCategory> categoryMap = new HashMap<>();
            mapTargetCategory(categoryMap, target);

            _targetMap.put(ReportTarget.TARGET_TYPE.FINANCE_INCOME, categoryMap);
        }

        target = reportTargetMap.get(ReportTarget.TARGET_TYPE.FINANCE_ORDER);

        if (target != null && (!ListUtils.isEmpty(target.items) || target.value != null)) {
            Map<String, TargetCategory> categoryMap = new HashMap<>();
            mapTargetCategory(categoryMap, target);

            _targetMap.put(ReportTarget.TARGET_TYPE.FINANCE_ORDER, categoryMap);
        }

        target = reportTargetMap.get(ReportTarget.TARGET_TYPE.CUSTOMER);

        if (target != null && (!ListUtils.isEmpty(target.items) || target.value != null)) {
            Map<String, TargetCategory> categoryMap = new HashMap<>();
            mapTargetCategory(categoryMap, target);

            _targetMap.put(ReportTarget.TARGET_TYPE.CUSTOMER, categoryMap);
        }

        target = reportTargetMap.get(ReportTarget.TARGET_TYPE.APPOINTMENT);

        if (target != null && (!ListUtils.isEmpty(target.items) || target.value != null)) {
            Map<String, TargetCategory> categoryMap = new HashMap<>();
            mapTargetCategory(categoryMap, target);

            _targetMap.put(ReportTarget.TARGET_TYPE.APPOINTMENT, categoryMap);
        }

        target = reportTargetMap.get(ReportTarget.TARGET_TYPE.VISIT);

        if (target != null && (!ListUtils.isEmpty(target.items) || target.value != null)) {
            Map<String, TargetCategory> categoryMap = new HashMap<>();
            mapTargetCategory(categoryMap, target);

            _targetMap.put(ReportTarget.TARGET_TYPE.VISIT, categoryMap);
        }

        target = reportTargetMap.get(ReportTarget.TARGET_TYPE.EXECUTION);

        if (target != null && (!ListUtils.isEmpty(target.items) || target.value != null)) {
            Map<String, TargetCategory> categoryMap = new HashMap<>();
            mapTargetCategory(categoryMap, target);

            _targetMap.put(ReportTarget.TARGET_TYPE.EXECUTION, categoryMap);
        }
    }

    /**
     * Depth-first walk that files the children before the node's own value, so within each
     * category list descendants come before their parent. Example: a company value with one
     * organization child yields organization [child] and company [parent]; if parent and child
     * share a type, the list is [child, parent].
     */
    private void mapTargetCategory(Map<String, TargetCategory> categoryMap, ReportTarget target) {

        if (target.items != null && !target.items.isEmpty()) {

            for (ReportTarget item : target.items) {
                mapTargetCategory(categoryMap, item);
            }
        }

        if (target.value != null) {
            // Values are grouped by their type string; a null type becomes a null key, which
            // HashMap accepts.
            TargetCategory category = categoryMap.get(target.value.type);

            if (category == null) {
                category = new TargetCategory();
                category.type = target.value.type;

                categoryMap.put(target.value.type, category);
            }

            // Duplicates are not filtered, so a value reached twice is added twice.
            category.values.add(target.value);
        }
    }

    public ReportTarget.Value getTargetvalue() {
        return _value;
    }

    /**
     * getCacheTargetValue uses this selection only for its id, so it need not be one of the cached
     * objects.
     */
    public void setTargetValue(ReportTarget.Value value) {
        _value = value;
    }

    /**
     * Empties the existing map rather than replacing it, so a map obtained earlier from
     * getTargetMap is emptied too.
     */
    public void clear() {
        _value = null;
        _targetMap.clear();
    }
}
