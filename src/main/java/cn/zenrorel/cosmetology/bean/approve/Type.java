package cn.zenrorel.cosmetology.bean.approve;

import cn.zenrorel.cosmetology.bean.system.Status;

/**
 * Kind of an approval: code picks the detail screen, text is its label. The same code and text
 * pair as Status; codes is not sent for it.
 */
public class Type extends Status {
}
