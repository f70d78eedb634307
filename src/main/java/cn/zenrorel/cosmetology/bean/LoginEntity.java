package cn.zenrorel.cosmetology.bean;

import cn.zenrorel.cosmetology.bean.system.User;

/**
 * Answer of login and of the clinic switch. The token goes out under the header named by
 * tokenHeaderName on every later request.
 */
public class LoginEntity {
    public String token;
    public String tokenHeaderName;
    public User user;
}
