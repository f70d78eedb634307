package cn.zenrorel.cosmetology.utils;

import com.google.gson.Gson;

/**
 * Gson 工具类。所有 JSON 都用 Gson 的默认设置：键名即字段名，null 字段不输出。
 * 时间在 bean 里是毫秒数或 TimeInfo 的数字字段，所以不用注册日期适配器。
 */
public class GSONUtil {

    public static Gson buildGson() {
        return new Gson();
    }

    /**
     * 对象 -> JSON 字符串
     */
    public static String BeanToString(Object bean) {
        return buildGson().toJson(bean);
    }

    /**
     * JSON 字符串 -> 对象。格式不对时抛出 JsonSyntaxException，空字符串得到 null。
     */
    public static <T> T StringToBean(Class<T> clazz, String json) {
        return buildGson().fromJson(json, clazz);
    }
}
