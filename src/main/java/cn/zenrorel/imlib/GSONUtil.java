package cn.zenrorel.imlib;

/**
 * The IM library's name for the app's GSONUtil; toJsonString is its BeanToString.
 */
public class GSONUtil extends cn.zenrorel.cosmetology.utils.GSONUtil {

    public static String toJsonString(Object object) {
        return BeanToString(object);
    }
}
