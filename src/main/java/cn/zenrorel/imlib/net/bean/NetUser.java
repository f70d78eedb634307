/*
 * Network form of a user, with a display name and image URL.
 */
package cn.zenrorel.imlib.net.bean;

public class NetUser{
    public String imageUrl;
    public String name;
}
