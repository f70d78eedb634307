/*
 * Identifies a service by its identifier, name and spec.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Service {
    public String id;
    public String name;
    public String spec;
}
