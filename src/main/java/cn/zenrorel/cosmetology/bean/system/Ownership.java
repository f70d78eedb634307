/*
 * Links a record to its clinic, consultant, channel and channel category, referrer, service and
 * tmkService, each given as a Ship.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Ownership {
    public Ship clinic;
    public Ship consultant;
    public Ship channel;
    public Ship channelCategory;
    public Ship referrer;
    public Ship service;
    public Ship tmkService;
}
