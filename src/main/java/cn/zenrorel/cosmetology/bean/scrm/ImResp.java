/*
 * Chat service response: a result code, a message and a status body.
 */
package cn.zenrorel.cosmetology.bean.scrm;

public class ImResp {
    public int result;
    public String msg;
    public ImRespStatus body;
}
