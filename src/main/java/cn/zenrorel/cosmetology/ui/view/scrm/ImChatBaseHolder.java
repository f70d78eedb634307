/*
 * Binds the parts every chat row shares, namely avatar, time label, sender name and send-status
 * indicators, from ImMessage fields. Subclasses call onBind through super first and then fill
 * their own content views. A failed send is retried through the adapter given by setAdapter.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.imlib.bean.ImMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ImChatBaseHolder extends RecyclerView.ViewHolder{
    protected Context _context;
    protected ImChatAdapter _adapter;

    /**
     * Shows hours and minutes only, so messages from different days can show the same time text.
     */
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");

    @BindView(R.id.icon)
    ImageView _ivHeader;
    @BindView(R.id.datetime)
    TextView _date;
    @BindView(R.id.loading)
   View loading;
    @BindView(R.id.loading_fail)
    View loadingfail;
    @BindView(R.id.tv_sendName)
    TextView _sendName;

    public ImChatBaseHolder(Context context,View itemView) {
        super(itemView);
        // Views are bound from itemView before any onBind, and every bound id must exist in the
        // inflated layout.
        ButterKnife.bind(this,itemView);
        _context = context;
    }
    public void setAdapter(ImChatAdapter adapter){
        _adapter = adapter;
    }

    public void onBind(final ImMessage item, ImMessage aboveItem){
        // The time shows on the first row and whenever more than 30 000 ms passed since the row
        // above. For example, 45 s after the previous message shows it, while 20 s hides it.
        if (aboveItem != null && item.getTimestamp() - aboveItem.getTimestamp() > 30*1000){
            _date.setVisibility(View.VISIBLE);
        }else if (aboveItem == null){
            _date.setVisibility(View.VISIBLE);
        }
        else {
            _date.setVisibility(View.GONE);
        }

        int placeholder;
        // Sex 0 picks ic_m and any other value picks ic_w; the placeholder is used only when the
        // avatar URL is empty.
        if (item.getImUser().getSex() == 0){
            placeholder = R.drawable.ic_m;
        }else {
            placeholder = R.drawable.ic_w;
        }
        if (!TextUtils.isEmpty(item.getImUser().getAvatar())){
            Glide.with(_context).load(item.getImUser().getAvatar()).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(_ivHeader);
        }else{
            _ivHeader.setImageResource(placeholder);
        }
        // Direction 1 hides the sender name. Otherwise the name shows, and send status 1, -1 and 0
        // select no indicator, the fail marker, or the loading view; any other status leaves both
        // indicators as the recycled row had them.
        if(item.getDirection()== 1){
           _sendName.setVisibility(View.GONE);
        }else{
            _sendName.setVisibility(View.VISIBLE);
            if(item.getSendStatus() == 1){
                loading.setVisibility(View.GONE);
                loadingfail.setVisibility(View.GONE);
            }else if(item.getSendStatus() == -1){
                loading.setVisibility(View.GONE);
                loadingfail.setVisibility(View.VISIBLE);
            }else if(item.getSendStatus() == 0){
                loading.setVisibility(View.VISIBLE);
                loadingfail.setVisibility(View.GONE);
            }
        }
        _sendName.setText(item.getImUser().getName());
        _date.setText(format.format(new Date(item.getTimestamp())));
        // A new listener on each bind captures this item, so a recycled row resends the message it
        // now shows.
        loadingfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _adapter.reSend(item);
            }
        });
    }
}
