/*
 * Rebuilds itself as a vertical stack of horizontal rows holding three item views each, with 1px
 * dividers between rows and between items in a row. addItems replaces the stored list and calls
 * updateViews, which removes all rows and re-adds every item, then pads a short last row with
 * invisible placeholders so its items get the same widths as in full rows.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫格布局，每行3个
 * 最后一行不足3个时，用占位补齐
 */

public class NineGridView extends LinearLayout {

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<View> viewList = new ArrayList<>();

    public void addItems(List<View> items) {
        viewList.clear();
        viewList.addAll(items);
        updateViews();
    }

    public void updateViews() {
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();
        LinearLayout inLinearLayout = null;
        for (int i = 0; i < viewList.size(); i++) {
            // Every third item starts a row; rows after the first are preceded by a horizontal
            // divider inset on both sides by Tools.dip2px of 33.
            if (i % 3 == 0) {
                if (i > 0) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setBackgroundResource(R.color.line_color);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = Tools.dip2px(getContext(), 33);
                    params.rightMargin = Tools.dip2px(getContext(), 33);
                    addView(imageView, params);
                }
                inLinearLayout = new LinearLayout(getContext());
                inLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                addView(inLinearLayout);
            } else {
                LayoutParams params = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                params.topMargin = Tools.dip2px(getContext(), 20);
                params.bottomMargin = Tools.dip2px(getContext(), 20);
                ImageView lineImageView = new ImageView(getContext());
                lineImageView.setBackgroundResource(R.color.line_color);
                inLinearLayout.addView(lineImageView, params);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Weight 1 splits the row's spare width equally among items and placeholders.
            params.weight = 1;
            inLinearLayout.addView(viewList.get(i), params);
        }
        // Example: 7 items leave one in the last row, giving 3 - 1 = 2 placeholders; 6 items or 0
        // items give 3, so nothing is padded and the null row is never touched.
        int leftNum = 3 - viewList.size() % 3;
        if (leftNum !=3) {
            for (int i = 0; i < leftNum; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_manage, null);
                view.setVisibility(INVISIBLE);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                inLinearLayout.addView(view, params);
                // Each placeholder is followed by a 1px spacer with no background, so a padded row
                // holds the same two 1px slots as a full row.
                LayoutParams paramsLine = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                ImageView lineImageView = new ImageView(getContext());
                inLinearLayout.addView(lineImageView, paramsLine);
            }
        }
    }
}
