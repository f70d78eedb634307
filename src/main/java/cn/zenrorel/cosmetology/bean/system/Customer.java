/*
 * Describes a customer record with identity, birthday, contact details, membership and ownership
 * links, free-form tags and note, and two access flags.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Customer {
    public String id;
    public String name;
    public String gender;
    public TimeInfo birthday;
    public ContactInfo contactInfo;
    public Ship membership;
    public Ownership ownership;
    public String[] tags;
    public boolean canCreate;
    public boolean canViewContactInfo;
    public String note;
}
