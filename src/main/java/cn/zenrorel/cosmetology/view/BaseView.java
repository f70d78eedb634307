package cn.zenrorel.cosmetology.view;

/**
 * 所有View的基类
 */

public class BaseView {
}
