/*
 * Identifies an organization by its identifier and its name.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Organization {
    public String id;
    public String name;

}
