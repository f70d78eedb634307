/*
 * Envelope for incoming frames: a type matched against the authAck, messageAck and messagePush
 * constants, a uuid and a generic body; respAck is the acknowledgement body, with success and
 * sendMsgError as its defined results.
 */
package cn.zenrorel.imlib.bean;

public class Resp<T> {
        public String type;
        public String uuid;
        public T body;

        public static final String ACK_AUTH = "authAck";
        public static final String ACK_MESSAGE = "messageAck";
        public static final String MESSAGE_PUSH = "messagePush";

        public static class respAck{
            public long id;
            public String commandType;
            public String msg;
            public String result;

            public static final String ACK_SUCCESS = "success";
            public static final String ACK_ERROR = "sendMsgError";
        }
    }
