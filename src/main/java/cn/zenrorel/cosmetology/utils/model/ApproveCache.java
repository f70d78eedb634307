/*
 * Lazily creates one ApproveCache, keeps it in a static field and returns that same object
 * afterwards.
 */
package cn.zenrorel.cosmetology.utils.model;

public class ApproveCache {

    static ApproveCache _instance;

    ApproveCache getInstance() {
        if (_instance == null) {
            _instance = new ApproveCache();
        }
        return _instance;
    }

}
