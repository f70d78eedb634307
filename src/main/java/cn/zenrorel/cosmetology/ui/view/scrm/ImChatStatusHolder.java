/*
 * Binds a session status row: after the base fields, a type 3 message shows the user's name plus
 * started-session or ended-session text, picked by the talk flag, and a session-status label.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.imlib.bean.ImMessage;

public class ImChatStatusHolder extends  ImChatBaseHolder{

    @BindView(R.id.message_cotent)
    TextView tvcontent;
    @BindView(R.id.sub_type)
    TextView _subType;

    public ImChatStatusHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    public void onBind(ImMessage item, ImMessage aboveItem) {
        super.onBind(item, aboveItem);
        // Only type 3 sets these texts; for other types the texts stay as they were.
        if(item.getType()==3){
            if(item.talk){
                tvcontent.setText(item.getImUser().getName()+"开始了会话");
            }else{
                tvcontent.setText(item.getImUser().getName()+"结束了会话");
            }
            _subType.setText("会话状态");
        }

    }
}
