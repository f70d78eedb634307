/*
 * Describes an order item's usage scope as lists of categories and services.
 */
package cn.zenrorel.cosmetology.bean.order;

import cn.zenrorel.cosmetology.bean.system.Option;
import cn.zenrorel.cosmetology.bean.system.Service;

import java.util.ArrayList;

public class UsageScope {
    public ArrayList<Option> categories;
    public ArrayList<Service> services;
}
