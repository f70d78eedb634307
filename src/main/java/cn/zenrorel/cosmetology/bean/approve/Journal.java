package cn.zenrorel.cosmetology.bean.approve;

import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.system.Status;

/**
 * One step of an approval: who acted, the verdict (status code "reject" or not), a note and when,
 * in epoch milliseconds.
 */
public class Journal {
    public CommonIdName owner;
    public Status status;
    public String note;
    public long timestamp;
}
