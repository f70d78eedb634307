/*
 * Binds a row for message types the adapter has no view for: the base fields, then a fixed notice
 * asking the user to view the message on the web page, with the avatar made visible.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.imlib.bean.ImMessage;

public class ImChatUnSupportHolder extends ImChatBaseHolder {

    @BindView(R.id.message_cotent)
    TextView tvcontent;
    @BindView(R.id.sub_type)
    TextView _subType;

    public ImChatUnSupportHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBind(ImMessage item, ImMessage aboveItem) {
        super.onBind(item, aboveItem);
        _ivHeader.setVisibility(View.VISIBLE);
        tvcontent.setText("[不支持的消息类型，请在网页端查看]");
    }
}
