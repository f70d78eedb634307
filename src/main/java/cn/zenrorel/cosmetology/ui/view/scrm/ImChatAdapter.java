/*
 * Shows the messages of one chat conversation in a RecyclerView and picks a row holder from each
 * message's direction and type. The message list is replaced from the conversation only inside the
 * handler, so refresh, refreshSelectLast and refreshSeekTo post handler messages rather than
 * touching the list themselves. Each scroll request is queued after its refresh, so it scrolls
 * against the new item count. Holders receive a back-reference to this adapter when they are
 * created and call it to resend a message and to reach the item-click listener.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;

import java.util.ArrayList;
import java.util.List;

public class ImChatAdapter extends RecyclerView.Adapter<ImChatBaseHolder>{
    /**
     * Looked up by id in the conversation center, not taken from the constructor argument, so
     * every later load and read goes through the center's instance.
     */
    private ImConversation _conversation;
    private Context _context;
    private RecyclerView _recyclerView;
    /**
     * Starts empty and is reassigned only in refreshList, so no rows show until the first refresh
     * runs; after that it is the list that getMessages returns.
     */
    private List<ImMessage> messages = new ArrayList<>();


    public static final int MESSAGE_TYPE_INVALID = -1;
    //消息类型
    public static final int MESSAGE_TYPE_MINE_TETX = 0;
    public static final int MESSAGE_TYPE_MINE_IMAGE = 1;
    public static final int MESSAGE_TYPE_OTHER_TEXT = 2;
    public static final int MESSAGE_TYPE_OTHER_IMAGE = 3;
    public static final int MESSAGE_TYPE_OTHER_STATUS = 4;

    /**
     * The unsupported types are numbered apart from 0–4 and reuse the mine and other text layouts
     * with ImChatUnSupportHolder.
     */
    public static final int MESSAGE_TYPE_MINE_UNSUPPORT = 16;
    public static final int MESSAGE_TYPE_OTHER_UNSUPPORT = 17;
    private final static int VIEW_TYPE_COUNT = 5;


    /**
     * Each kind of request has its own what code, so pending requests of one kind can be checked
     * for or removed.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0x00;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 0x01;
    private static final int HANDLER_MESSAGE_SEEK_TO = 0x02;

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ImChatAdapter(Context context, ImConversation conversation, RecyclerView recyclerView){
        _context = context;
        _recyclerView = recyclerView;
        // Only the id of the passed conversation is read, and the passed object must not be null.
        _conversation = ImConversationCenter.getInstance().chatManager().getConversation(conversation.getCid());
    }

    public ImConversation getConversation(){
        return _conversation;
    }

    public void loadMore(){
        _conversation.loadMore();
    }


    @Override
    public ImChatBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImChatBaseHolder holder;
        // Each view type maps to a holder class and a mine or other layout, and an unknown type
        // falls back to a text holder with the other-side layout. Inflating with a null parent
        // means the layout's root params are not resolved against the RecyclerView.
        switch (viewType){
            case MESSAGE_TYPE_MINE_TETX:
                holder = new ImChatTextHolder(_context, LayoutInflater.from(_context).inflate(R.layout.item_mine_text_message,null));
                break;
            case MESSAGE_TYPE_MINE_IMAGE:
                holder = new ImChatImageHolder(_context, LayoutInflater.from(_context).inflate(R.layout.item_mine_image_message,null));
                break;
            case MESSAGE_TYPE_OTHER_TEXT:
                holder = new ImChatTextHolder(_context, LayoutInflater.from(_context).inflate(R.layout.item_other_text_message,null));
                break;
            case MESSAGE_TYPE_OTHER_IMAGE:
                holder = new ImChatImageHolder(_context,LayoutInflater.from(_context).inflate(R.layout.item_other_image_message,null));
                break;
            case MESSAGE_TYPE_OTHER_STATUS:
                holder = new ImChatStatusHolder(_context,LayoutInflater.from(_context).inflate(R.layout.item_other_status_message,null));
                break;
            case MESSAGE_TYPE_MINE_UNSUPPORT:
                holder = new ImChatUnSupportHolder(_context, LayoutInflater.from(_context).inflate(R.layout.item_mine_text_message,null));
                break;
            case MESSAGE_TYPE_OTHER_UNSUPPORT:
                holder = new ImChatUnSupportHolder(_context,LayoutInflater.from(_context).inflate(R.layout.item_other_text_message,null));
                break;
            default:
                holder = new ImChatTextHolder(_context,LayoutInflater.from(_context).inflate(R.layout.item_other_text_message,null));
                break;
        }
        // Gives the holder the adapter it calls for resending and for the click listener.
        if (holder != null)
            holder.setAdapter(this);
        return holder;
    }

    public void refresh(){
        // Coalesces requests: while a refresh is already queued no second one is added, so a burst
        // of calls redraws once.
        if (!handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
            handler.sendMessage(msg);
        }
    }

    public void loadNews(){
        // The adapter's own list stays as it is until the next refresh replaces it.
        _conversation.refreshMessage();
    }

    public void reSend(ImMessage item){
        ImConversationCenter.getInstance().chatManager().reSend(item);
    }

    /**
     * A Handler built with no looper argument runs on the looper of the thread that constructs the
     * adapter, so list replacement and scrolling happen one after another on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    if (messages.size() > 0)
                        _recyclerView.scrollToPosition(getItemCount()-1);
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    int seekTo = msg.arg1;

                    // The scroll position counts back from the end: with 50 items after the
                    // refresh and seekTo 20, it scrolls to position 30.
                    _recyclerView.scrollToPosition(getItemCount() - seekTo);
                    break;
                default:
                    break;
            }
        }

        private void refreshList() {
            // Takes the conversation's current list, marks everything read, then redraws every
            // row.
            messages = _conversation.getMessages();
            _conversation.makeAllReader();
            notifyDataSetChanged();
            Log.v("devuser", "refreshList .....");
        }
    };
    public void refreshSelectLast() {
        // Pending refresh and scroll messages are removed first, so repeated calls within 100 ms
        // collapse into one refresh and one scroll.
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        // Both messages get the same 100 ms delay, with the refresh queued first, so the list is
        // replaced before the scroll to the last item runs.
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }
    public void refreshSeekTo(int size) {
        // Unlike refresh, this always queues a refresh even if one is pending, so that a refresh
        // is directly ahead of the seek.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = size;
        handler.sendMessage(msg);
    }

    @Override
    public void onBindViewHolder(ImChatBaseHolder holder, int position) {
        ImMessage item = messages.get(position);
        // The previous message goes to the holder so it can decide whether to show the time, and
        // the first row gets null.
        ImMessage aboveItem = null;
        //比较上一条的时间
        if (position > 0){
            aboveItem = messages.get(position-1);
        }
        holder.onBind(item,aboveItem);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static int getViewTypeCount() {

        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        ImMessage message = messages.get(position);
        if (message.getDirection() == 0){
            if (message.getType() == 0){
                type = MESSAGE_TYPE_MINE_TETX;
            }else if (message.getType() == 1){
                type = MESSAGE_TYPE_MINE_IMAGE;
            }
            else {
                type = MESSAGE_TYPE_MINE_UNSUPPORT;
            }
        }else{
            if (message.getType() == 0){
                type = MESSAGE_TYPE_OTHER_TEXT;
            }else if (message.getType() == 1){
                type = MESSAGE_TYPE_OTHER_IMAGE;
            }
            else if (message.getType() == 3){
                type = MESSAGE_TYPE_OTHER_STATUS;
            }
            else {
                type = MESSAGE_TYPE_OTHER_UNSUPPORT;
            }
        }
        return type;
    }

    /**
     * Receives the tapped message; image holders call it with their ImMessage when the picture is
     * clicked.
     */
    public interface OnItemClickListener{
        void onClick(Object item);
    }
}
