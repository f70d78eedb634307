/*
 * Envelope for outgoing frames: a type defaulting to message, version 1, a generic body and a
 * uuid, with ReqMessage holding the same wire fields as ImMessage.
 */
package cn.zenrorel.imlib.bean;

public class Req<T> {
        public String type = "message";
        public int version = 1;
        public T body;
        public String uuid;;


        public static class ReqMessage{
            public long id;
            public long cid;
            public String fromId = "";
            public String toId = "";
            public long tenementId = 1001;
            public String commandType;
            public String content;
            public boolean offlineMsg;
            public int subType = 0;
            public int type =0;
        }
    }
