/*
 * Callbacks for a customer editing screen that also extends IProgress: an edit result arrives as
 * the saved Customer or as an Error, and channel data arrives through its own callback.
 */
package cn.zenrorel.cosmetology.mvp.iview.customer;

import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.globalinterface.IProgress;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.Error;

public interface IViewCustomer extends IViewBase,IProgress{
    void editSuccess(Customer customer);
    void editFail(Error error);
    void channel(CustomerChannel customerChannel);
}
