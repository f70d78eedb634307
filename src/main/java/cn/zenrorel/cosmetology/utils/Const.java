/*
 * Holds app-wide constants; MAX_PAGE_SIZE is kept as the text "2000", not as a number.
 */
package cn.zenrorel.cosmetology.utils;

/**
 * 常量申明类
 */
@SuppressWarnings("SpellCheckingInspection")
public class Const {
    public static final String MAX_PAGE_SIZE = "2000";
}
