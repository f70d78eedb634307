/*
 * Describes an owner with an identifier, a structured name and a coded title.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Owner {
    public String id;
    public Name name;
    public Method title;
}
