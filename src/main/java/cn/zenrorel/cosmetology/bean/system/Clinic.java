/*
 * Holds a clinic's identifier, name and type as a Java-serializable value.
 */
package cn.zenrorel.cosmetology.bean.system;

import java.io.Serializable;

public class Clinic implements Serializable{
    public String id;
    public String name;
    public String type;
}
