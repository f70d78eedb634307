/*
 * Holds a person's full, first and last names, an alias and a coded suffix.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Name {
    public Method suffix;
    public String full;
    public String alias;
    public String first;
    public String last;
}
