/*
 * Payload that holds a single im_access_token string.
 */
package cn.zenrorel.imlib.net.bean;

public class TokenResp {
    public String im_access_token;
}
