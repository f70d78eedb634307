/*
 * Binds an image message. It fills the base fields, then loads the image named by the message
 * content into the picture view with Glide and sizes the view from the loaded image. Tapping the
 * picture passes the message to the adapter's item-click listener when one is set.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.imlib.bean.ImMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImChatImageHolder extends ImChatBaseHolder {
    @BindView(R.id.iv_chart_item_photo)
    ImageView ivImage;

    /**
     * Pixel bounds converted from 200 dp and 100 dp once per holder.
     */
    private final int MAX_WIDTH;
    private final int MIN_WIDTH;

    public ImChatImageHolder(Context context, View itemView) {
        super(context, itemView);
        // Lets the ImageView adjust its bounds to keep the drawable's aspect ratio.
        ivImage.setAdjustViewBounds(true);
        MAX_WIDTH = Tools.dip2px(context,200);
        MIN_WIDTH = Tools.dip2px(context,100);
    }

    @Override
    public void onBind(final ImMessage item, ImMessage aboveItem) {
        super.onBind(item, aboveItem);
        // Returning false from both callbacks leaves Glide to put the error drawable or the loaded
        // image into the view itself.
        Glide.with(_context).load(item.getContent()).fitCenter().listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // When the shorter side is under MIN_WIDTH, both sides scale so the shorter side
                // reaches MIN_WIDTH; if the width would then pass MAX_WIDTH, the width is capped
                // and the height uses that ratio. With 100 and 200 pixels, 50x80 becomes 100x160,
                // while 90x30 scales to width 299, is capped at 200, and gets height 30*200/90 =
                // 66.
                int javaWidth = resource.getIntrinsicWidth();
                int javaHeight = resource.getIntrinsicHeight();
                int minSource = Math.min(javaWidth,javaHeight);
                int outW = javaWidth;
                int outH = javaHeight;
                if (minSource < MIN_WIDTH){//图片缩放
                    float scale = MIN_WIDTH *1f/ minSource;
                    int scaleW = (int) (javaWidth * scale);
                    if (scaleW > MAX_WIDTH){
                        scaleW = MAX_WIDTH;
                        float scale2 = MAX_WIDTH *1f/javaWidth;
                        int scaleH = (int) (javaHeight* scale2);
                        outW = scaleW;
                        outH = scaleH;
                    }else {
                        int scaleH = (int) (javaHeight* scale);
                        outW = scaleW;
                        outH = scaleH;
                    }
                }

                // The size goes into the view's existing layout params; an image whose shorter
                // side is already at least MIN_WIDTH keeps its own size.
                ViewGroup.LayoutParams lp =  ivImage.getLayoutParams();
                lp.width = outW;
                lp.height = outH;
                return false;
            }
        }).override(MIN_WIDTH,MIN_WIDTH).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.ic_img_error).into(ivImage);


        // Set again on each bind so the listener receives the message this row now shows; nothing
        // happens when no listener is set.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_adapter.getOnItemClickListener()!=null)
                    _adapter.getOnItemClickListener().onClick(item);
            }
        });
    }
}
