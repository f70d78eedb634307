/*
 * Upload result payload: the stored file's url and media id.
 */
package cn.zenrorel.imlib.net.bean;

public class FileResp {
    public  String url;
    public  String mediaId;
}
