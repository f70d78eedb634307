/*
 * Declares an empty class with no fields or methods.
 */
package cn.zenrorel.imlib;

public class ImMessageUtil {
}
