/*
 * A selectable entry made of an identifier and a name.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Option {
    public String id;
    public String name;
}
