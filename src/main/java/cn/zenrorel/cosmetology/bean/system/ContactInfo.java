/*
 * Groups the ways a person can be reached: one telephone string, lists of phones, addresses,
 * social accounts and emails, plus a coded preferred method.
 */
package cn.zenrorel.cosmetology.bean.system;

import cn.zenrorel.cosmetology.bean.customer.Address;
import cn.zenrorel.cosmetology.bean.customer.Email;
import cn.zenrorel.cosmetology.bean.customer.SocialAccount;

import java.util.ArrayList;

public class ContactInfo {
    public String telephoneNumber;
    public ArrayList<Phone> phone;
    public ArrayList<Address> address;
    public ArrayList<SocialAccount> socialMediaAccount;
    public ArrayList<Email> email;
    public Method preferredMethod;
}
