/*
 * Contract for turning network data into library models: a conversation from NetContent or
 * NetConversation, conversation lists from an untyped Object, and a message or user from a string.
 * INetMessage passes a whole Response to paseListContent.
 */
package cn.zenrorel.imlib.pase;

import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.bean.ImUser;
import cn.zenrorel.imlib.net.bean.NetContent;
import cn.zenrorel.imlib.net.bean.NetConversation;

import java.util.List;

public interface ConversationParse {

     ImConversation pase(NetContent conversation);
     ImConversation pase(NetConversation conversation);
     List<ImConversation> paseList(Object array);
     List<ImConversation> paseListContent(Object array);
     ImMessage paseMessage(String message);
     ImUser paseUser(String user);
}
