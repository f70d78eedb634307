package cn.zenrorel.cosmetology.utils;

import android.animation.AnimatorListenerAdapter;

/**
 * 空实现的动画监听，子类只覆盖需要的回调。
 */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
