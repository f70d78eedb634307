/*
 * Binds a text row. After the base fields, other-side messages get an offline or online label, and
 * the content shows either a session start or end line for type 3 or the trimmed message text.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.imlib.bean.ImMessage;

public class ImChatTextHolder extends ImChatBaseHolder{
    @BindView(R.id.message_cotent)
    TextView tvcontent;
    @BindView(R.id.sub_type)
    TextView _subType;
    public ImChatTextHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBind(ImMessage item, ImMessage aboveItem) {
        super.onBind(item, aboveItem);
        if ((item.getDirection()== 1)&&(_subType!=null)){
            if(item.offlineMsg)
             _subType.setText("离线消息");
            else
            _subType.setText("在线消息");
        }
        if(item.getType()==3){
          if(item.talk){
              tvcontent.setText(item.getImUser().getName()+"开始了会话");
          }else{
              tvcontent.setText(item.getImUser().getName()+"结束了会话");
          }
          _subType.setText("会话状态");
          // INVISIBLE keeps the avatar's space, and the other branch makes it visible again,
          // because rows are reused.
          _ivHeader.setVisibility(View.INVISIBLE);
      }else{
        _ivHeader.setVisibility(View.VISIBLE);
        tvcontent.setText(item.getContent().trim());
        }

    }
}
