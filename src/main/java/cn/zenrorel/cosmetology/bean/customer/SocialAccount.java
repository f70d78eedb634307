package cn.zenrorel.cosmetology.bean.customer;

import cn.zenrorel.cosmetology.bean.system.Method;

/**
 * A QQ or WeChat account, told apart by type.codes[0].codeValue ("qq" or "wechat").
 */
public class SocialAccount {
    public Method type;
    public String accountNumber;
}
