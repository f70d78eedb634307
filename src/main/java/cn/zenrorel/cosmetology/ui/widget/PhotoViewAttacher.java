/*
 * Empty class that declares no members.
 */
package cn.zenrorel.cosmetology.ui.widget;

public class PhotoViewAttacher {
}
