/*
 * Generic wrapper whose only field is an ArrayList named list.
 */
package cn.zenrorel.imlib.net.bean;

import java.util.ArrayList;

public class Value<T> {
    public ArrayList<T> list;
}
