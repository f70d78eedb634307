package cn.zenrorel.cosmetology.bean.customer;

import cn.zenrorel.cosmetology.bean.CommonIdName;

import java.util.ArrayList;
import java.util.List;

/**
 * What the customer form offers to choose from: the organizations with their consultants, and
 * the source tree category > channel > referrer.
 */
public class CustomerChannel {
    public ArrayList<OrganizationBean> organizationNodeInfoList;
    public ArrayList<ListChannelBean> listChannel;

    public static class OrganizationBean {
        public String organizationId;
        public String organizationName;
        /**
         * 跟进客服
         */
        public List<EmployeeBean> employeeInfoList;
        /**
         * 在线跟进客服
         */
        public List<EmployeeBean> tmkServices;

        public OrganizationBean() {
        }

        public OrganizationBean(String organizationId, String organizationName, List<EmployeeBean> employeeInfoList, List<EmployeeBean> tmkServices) {
            this.organizationId = organizationId;
            this.organizationName = organizationName;
            this.employeeInfoList = employeeInfoList;
            this.tmkServices = tmkServices;
        }
    }

    public static class EmployeeBean {
        public String employeeId;
        public String employeeName;

        public EmployeeBean() {
        }

        public EmployeeBean(String employeeId, String employeeName) {
            this.employeeId = employeeId;
            this.employeeName = employeeName;
        }
    }

    /**
     * A source category (value) and its channels.
     */
    public static class ListChannelBean {
        public CommonIdName value;
        public ArrayList<CommonIdNameSub> elements;
    }

    /**
     * A channel and the referrers under it.
     */
    public static class CommonIdNameSub extends CommonIdName {
        public ArrayList<CommonIdName> referrerInfoList;
    }
}
