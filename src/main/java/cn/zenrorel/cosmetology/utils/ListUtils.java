/*
 * Emptiness test for collections that treats null the same as empty.
 */
package cn.zenrorel.cosmetology.utils;

import java.util.Collection;

public class ListUtils {

    /**
     * null 和空集合都算空
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
