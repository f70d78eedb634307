/*
 * Network form of one message record: type and subtype, content, time string, ids, and talk and
 * offline flags.
 */
package cn.zenrorel.imlib.net.bean;

public class NetContent {
    public int type;
    public int subType;
    public String content;
    public String commandType;
    public String time;
    public long id;
    public long cid;
    public String fromId;
    public String toId;
    public boolean talk;
    public long tenementId;
    public boolean offlineMsg;

}
