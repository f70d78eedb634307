/*
 * Callbacks for loading staff: users come as a User array and consultants as a list of
 * CustomerChannel.EmployeeBean, while both loads share one loadFail.
 */
package cn.zenrorel.cosmetology.mvp.iview.employee;

import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

import java.util.List;

public interface IEmployee extends IViewBase{
    void loadSuccess(User[] users);
    void loadConsultantSuccess(List<CustomerChannel.EmployeeBean> employees);
    void loadFail();
}
