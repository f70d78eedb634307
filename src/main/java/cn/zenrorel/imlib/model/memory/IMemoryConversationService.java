package cn.zenrorel.imlib.model.memory;

import android.content.Context;
import android.util.Log;

import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.model.ConversationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the conversation list in memory and mirrors it to ImPreferences. Every change rewrites the
 * whole list to preferences.
 */
public class IMemoryConversationService implements ConversationService {

    public List<ImConversation> conversations = new ArrayList<>();

    Context _context;

    ImPreferences imPreferences;

    public IMemoryConversationService(Context context) {
        this._context = context;
        imPreferences = new ImPreferences(context);
        // Replaces the initial empty list with the stored one. When nothing is stored yet, the
        // list is empty.
        conversations = imPreferences.getConversation();
    }

    @Override
    public List<ImConversation> queryList(int type) {
        // Sorts the live list in place and returns that same list, so callers share it with this
        // service.
        Collections.sort(conversations);
        if (type == 0) {
            // Types 0 and 1 both return the whole list. Any other type gets a new empty list.
            return conversations;
        } else if (type == 1) {
            return conversations;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public ImConversation query(long id) {
        for (ImConversation c : conversations) {
            if (c.getCid() == id) {
                return c;
            }
        }
        // Null when no conversation has this cid.
        return null;
    }

    @Override
    public void insertConversation(ImConversation imConversation) {
        if (imConversation != null) {
            // Duplicates are detected through ImConversation.equals. The list is saved even when
            // nothing was added.
            if (!this.conversations.contains(imConversation)) {
                this.conversations.add(imConversation);
            }
            imPreferences.saveConversation(conversations);
        }
    }

    @Override
    public void updateConversation(List<ImConversation> conversationList) {
        if (this.conversations != null) {
            // Refills the existing list rather than replacing it, so lists already returned by
            // queryList see the new contents.
            this.conversations.clear();
            Log.v("xiongyun", "conversations size = " + this.conversations.size());
            this.conversations.addAll(conversationList);
            imPreferences.saveConversation(conversations);
        }
    }

    @Override
    public void updateConversation(ImConversation conversation) {
        if (conversation != null) {
            for (int i = 0; i < conversations.size(); i++) {
                ImConversation c = conversations.get(i);
                if (c.getCid() == conversation.getCid()) {
                    // Acts only when the last message changed, so repeating the same message never
                    // raises the unread count twice.
                    if (c.getLastMessage() == null || (c.getLastMessage() != null && !c.getLastMessage().equals(conversation.getLastMessage()))) {
                        c.setLastMessage(conversation.getLastMessage());
                        c.setLastMsgTime(conversation.getLastMsgTime());
                        // type 3 messages do not count as unread
                        if (conversation.getLastMessage().getId() != 0 && conversation.getLastMessage().getType() != 3) {
                            c.setUnreads(c.getUnreads() + 1);
                        }
                    }
                }
            }
            imPreferences.saveConversation(conversations);
        }
    }

    @Override
    public void updateConversationReads(long id) {
        for (int i = 0; i < conversations.size(); i++) {
            ImConversation c = conversations.get(i);
            if (c.getCid() == id) {
                // Marks the conversation as fully read.
                c.setUnreads(0);
            }
        }
        imPreferences.saveConversation(conversations);
    }

    @Override
    public void updateConversation(ImMessage message) {
        if (message != null) {
            for (int i = 0; i < conversations.size(); i++) {
                ImConversation c = conversations.get(i);
                if (c.getCid() == message.getCid()) {
                    // The same message (by equals) only takes the new send status. A different
                    // message replaces the last message and its time. Unread counts are never
                    // changed here.
                    if (c.getLastMessage() != null && c.getLastMessage().equals(message)) {
                        c.getLastMessage().sendStatus = message.sendStatus;
                    } else {
                        c.setLastMessage(message);
                        c.setLastMsgTime(message.time);
                    }
                }
            }
            imPreferences.saveConversation(conversations);
        }
    }

    @Override
    public void deleteConversation(long id) {
        for (int i = 0; i < conversations.size(); i++) {
            ImConversation c = conversations.get(i);
            if (c.getCid() == id) {
                conversations.remove(c);
            }
        }
        imPreferences.saveConversation(conversations);
    }
}
