/*
 * Keeps chat messages in memory in a HashMap from conversation id to a list of messages, and
 * answers the MessageService lookups from it. insertConversation creates a conversation's list on
 * first use, then adds or merges the message and re-sorts the list, so queryList returns the list
 * in ImMessage's natural order. updateConversation and resetAllsendingMessage scan every list and
 * change the matching messages in place. Nothing is persisted, so the data lasts only as long as
 * this instance.
 */
package cn.zenrorel.imlib.model.memory;

import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.model.MessageService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IMemoryMessageService implements MessageService {
    public static final int PAGE_SIZE = 20;
    /**
     * Keyed by conversation id; queryList returns these same list objects, so callers see later
     * inserts, deletes and status changes.
     */
    Map<Long, List<ImMessage>> cacheMap = new HashMap<>();

    @Override
    public List<ImMessage> queryList(long cid) {
        List<ImMessage> messages = cacheMap.get(cid);
        if (messages == null) {
            // A conversation that was never inserted gives null, not an empty list.
            return null;
        } else {
            return messages;
        }
    }

    @Override
    public ImMessage query(long cid, long id) {
        List<ImMessage> messages = cacheMap.get(cid);
        if (messages != null) {
            for (ImMessage message : messages) {
                if (message.getId() == id) {
                    return message;
                }
            }
        }
        return null;
    }

    @Override
    public void insertConversation(ImMessage imMessage) {
        List<ImMessage> messages = cacheMap.get(imMessage.getCid());
        if (messages == null) {
            messages = new ArrayList<>();
            cacheMap.put(imMessage.getCid(), messages);
        }
        // The duplicate check uses ImMessage.equals; for an equal message only sendStatus is
        // copied, and all other fields of the stored entry are kept.
        if (!messages.contains(imMessage)) {
            messages.add(imMessage);
        } else {
            for (ImMessage msg : messages) {
                if (msg.equals(imMessage)) {
                    msg.sendStatus = imMessage.sendStatus;
                }
            }
        }

        // Sorting after every insert keeps the list in ImMessage's compareTo order, at the cost of
        // a full sort on each call.
        Collections.sort(messages);
    }

    @Override
    public void updateConversation(ImMessage imMessage) {
        Set<Long> keyset = cacheMap.keySet();
        for (Long key : keyset) {
            List<ImMessage> messages = cacheMap.get(key);
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    ImMessage msg = messages.get(i);
                    // Matches by equals in every conversation, not just the one for imMessage's
                    // cid, and copies the id as well as sendStatus.
                    if (msg.equals(imMessage)) {
                        msg.sendStatus = imMessage.sendStatus;
                        msg.id = imMessage.id;
                    }
                }
            }
        }
    }

    @Override
    public void deleteConversation(long cid, long id) {
        List<ImMessage> messages = cacheMap.get(cid);
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                ImMessage msg = messages.get(i);
                if (msg.getId() == id) {
                    // The i-- makes the loop look again at the element that shifted into slot i,
                    // so two matching messages in a row are both removed.
                    messages.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public boolean queryList(long cid, long fromId) {
        return false;
    }

    @Override
    public boolean resetAllsendingMessage() {
        long currentTime = System.currentTimeMillis();

        Set<Long> keyset = cacheMap.keySet();
        boolean hasChange = false;
        for (Long key : keyset) {
            List<ImMessage> messages = cacheMap.get(key);
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    ImMessage msg = messages.get(i);
                    // messages still sending after 15 seconds are marked as failed
                    if (msg.sendStatus == 0) {
                        // For example, a timestamp 20,000 ms before now gives 20000 > 15000, so
                        // the message becomes -1; at exactly 15000 it stays 0.
                        if (currentTime - msg.getTimestamp() > 15 * 1000) {
                            msg.sendStatus = -1;
                            hasChange = true;
                        }
                    }
                }
            }
        }

        // True when at least one message was switched to -1.
        return hasChange;
    }

}
