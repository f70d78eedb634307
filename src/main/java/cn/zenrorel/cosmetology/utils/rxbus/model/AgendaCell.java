/*
 * Event payload for an appointment: its id and start time, under the tag "appointment".
 */
package cn.zenrorel.cosmetology.utils.rxbus.model;

import cn.zenrorel.cosmetology.bean.system.TimeInfo;

public class AgendaCell {
    public String id;
    public TimeInfo start;

    public static String TAG = "appointment";
}
