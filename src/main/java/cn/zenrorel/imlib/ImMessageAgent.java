/*
 * Sits between the conversation center and the network proxies. Refresh, history, single-message
 * and upload requests go out through the proxies, which call back into the *CallBack methods.
 * Those methods pass results to the center or its chat manager. ImConversationCenter.init()
 * injects the proxies and the conversation service; only refreshConversation checks that its proxy
 * is present.
 */
package cn.zenrorel.imlib;

import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.model.ConversationService;
import cn.zenrorel.imlib.net.bean.FileResp;

import java.util.List;

public class ImMessageAgent {
	ConversactionProxy _iConversactionCall;
	MessageProxy _messageProxy;

	ConversationService _conversationService;
	ImConversationCenter _imConversationCenter;

	ImMessageAgent(ImConversationCenter imConversationCenter) {
		this._imConversationCenter = imConversationCenter;
	}

	public void initConversactionProxy(ConversactionProxy conversactionCall) {
		this._iConversactionCall = conversactionCall;
	}

	public void initMessageProxy(MessageProxy messageProxy) {
		this._messageProxy = messageProxy;
	}

	public void initConversationService(ConversationService conversationService) {
		this._conversationService = conversationService;
	}

	/**
	 * 刷新数据
	 */
	public void refreshConversation() {
		
		// Listeners get the cached list with STATUS_LOADING before the network requests start.
		_imConversationCenter.onOnlineConversationLoading();
		if(_iConversactionCall!=null){
			_iConversactionCall.onGetOnlineConversation(this);
			_iConversactionCall.onGetOutLineConversation(this);
		}
	}

	/**
	 * 加载更多消息
	 * 
	 * @param cid
	 * @param fromid
	 */
	public void loadMoreMessage(long cid, long fromid) {
		// The boolean from queryList(cid, fromid) decides the source: when true, the chat manager
		// receives the cached messages from queryList(cid) with the false flag; otherwise history
		// is fetched through the message proxy.
		boolean hasMore = _imConversationCenter.getMessageService().queryList(cid, fromid);
		if (hasMore) {
			//有更多的缓存
			_imConversationCenter._chatManager.handerReceivedHistoryMessage(false,
					_imConversationCenter.getMessageService().queryList(cid));
		} else {
			_messageProxy.onGetHistoryMessage(this, cid, fromid);
		}
	}

	/**
	 * 接受消息
	 * 
	 * @param imConversations 
	 */
	public void onMessageCallBack(List<ImConversation> imConversations) {
		_imConversationCenter._chatManager.handerReceivedMessage(imConversations);
	}

	/**
	 * 历史记录可能更新
	 * 
	 * @param imConversations 
	 */
	public void onHistoryMessageCallBack(List<ImConversation> imConversations) {
		_imConversationCenter._chatManager.handerReceivedHistoryConversations(imConversations);
	}

	/**
	 *文件响应
	 * */
	public void onFileUpdateResp(ImMessage message, FileResp fileResp) {
		if (fileResp != null) {
            // Sends a clone whose content is the file response as JSON, leaving the original
            // message unchanged.
            ImMessage msg = message.clone();
            msg.setContent(GSONUtil.toJsonString(fileResp));
            _imConversationCenter._chatManager.sendClient(msg);
		}else{
			// A null response marks the original message with sendStatus -1 and hands it back to
			// the chat manager.
			message.sendStatus=-1;
			_imConversationCenter._chatManager.handerBackMessage(message);
		}

	}

	/**
	 * 服务器会话列表
	 *
	 * @param conversationList 会话列表
	 */
	public void onlineConversonCallBack(List<ImConversation> conversationList) {
		// A null list counts as failure (listeners get loadingFail, then the list again);
		// otherwise the list is merged on the IM looper.
		if (conversationList == null) {
			_imConversationCenter.onConversationFail();
		} else {
			_imConversationCenter.updateConversations(conversationList);
		}
	}

	/**
	 * 获取单个信息
	 * */
	public void getMessage(long cid, long messageId){
		_messageProxy.onGetMessage(this, cid, messageId);
	}

	public void updateUpdateFile(ImMessage message,String file){
		_messageProxy.update(this, message, file);
	}
}
