/*
 * Lets callers show and hide a progress dialog through two calls.
 */
package cn.zenrorel.cosmetology.globalinterface;

public interface IProgress {
    /**
     * 显示进度框
     */
    void showProgress();

    /**
     * 隐藏进度框
     */
    void dismissProgress();
}
