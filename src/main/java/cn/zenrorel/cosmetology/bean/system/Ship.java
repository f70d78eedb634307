/*
 * Refers to a related party by identifier, number and name; Customer and Ownership use it for
 * their links.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Ship {
    public String id;
    public String number;
    public String name;
}
