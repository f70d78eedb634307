/*
 * A drop-down chooser overlay with a dimmed background and a panel that slides in from the top.
 * The panel lists each group Item as a header row, followed by a row for each of its SubItems.
 * setItems copies the groups and rebuilds the rows, and the rows are rebuilt again when the view
 * is attached. show and dismiss animate the panel. isShow becomes true as soon as show starts, and
 * false only when the slide-out animation ends. Tapping a sub-item makes it the single selection
 * across all groups, redraws the rows, dismisses the panel and reports the choice. Tapping the
 * background dismisses without a choice.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.utils.Session;

import java.util.ArrayList;
import java.util.List;

public class ChoosePager extends FrameLayout {

    /**
     * Container whose children are removed and re-inflated on every updateItems call.
     */
    @BindView(R.id.clinics_wrap)
    ViewGroup _clinics;
    private OnDismissListener _onDismissListener;

    public void setOnChangeListener(OnChangeListener _listener) {
        this._onChangeListener = _listener;
    }

    /**
     * Receives onShow when the slide-in animation ends, and onDismiss(-1) when the slide-out
     * animation ends.
     */
    private OnChangeListener _onChangeListener;
    /**
     * The view's own list, cleared and refilled by setItems. The Item and SubItem objects are
     * shared with the caller, so selection flags set here are visible to the caller.
     */
    private List<Item> _items = new ArrayList<>();

    @BindView(R.id.background)
    View background;
    @BindView(R.id.layout_pop)
    View layoutPop;
    private ChangeOfficeListener _listener;

    /**
     * A null or empty argument leaves the list empty, and the container is then emptied. The rows
     * are rebuilt at once.
     */
    public void setItems(List<Item> items) {
        this._items.clear();
        if (items != null && items.size() > 0) {
            _items.addAll(items);
        }
        initClinics();
    }

    public void setOnOfficeChanageListener(ChangeOfficeListener _listener) {
        this._listener = _listener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this._onDismissListener = onDismissListener;
    }

    /**
     * All three constructors inflate the same layout, bind it, make a background tap dismiss the
     * panel, and start with the background and the panel INVISIBLE.
     */
    public ChoosePager(Context context) {
        super(context);
        inflate(getContext(), R.layout.choose_layout_popup, this);
        ButterKnife.bind(this);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        background.setVisibility(View.INVISIBLE);
        layoutPop.setVisibility(View.INVISIBLE);
    }

    public ChoosePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.choose_layout_popup, this);
        ButterKnife.bind(this);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        background.setVisibility(View.INVISIBLE);
        layoutPop.setVisibility(View.INVISIBLE);
    }

    public ChoosePager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.choose_layout_popup, this);
        ButterKnife.bind(this);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        background.setVisibility(View.INVISIBLE);
        layoutPop.setVisibility(View.INVISIBLE);
    }

    private boolean isShow = false;

    /**
     * Rebuilds the rows for any items set before attachment. dismiss does nothing here unless the
     * chooser is marked as showing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initClinics();
        dismiss();
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The flag is set before the animation starts, so isShow() reports true during the slide-in.
     */
    public void show() {
        isShow = true;
        background.setVisibility(View.VISIBLE);
        layoutPop.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (_onChangeListener != null) {
                    _onChangeListener.onShow();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutPop.startAnimation(animation);
    }

    /**
     * Does nothing unless the chooser is showing. Hiding the views, clearing the flag and
     * notifying both listeners all wait until the slide-out animation ends.
     */
    public void dismiss() {
        if (isShow) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isShow = false;
                    background.setVisibility(View.INVISIBLE);
                    layoutPop.setVisibility(View.INVISIBLE);
                    if (_onDismissListener != null) {
                        // This fires at the end of every slide-out, including one started by a
                        // sub-item tap. The listener therefore sees (true, item, subItem) first
                        // and this (false, null, null) call afterwards.
                        _onDismissListener.onDismiss(false, null, null);
                    }
                    if (_onChangeListener != null) {
                        _onChangeListener.onDismiss(-1);
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            layoutPop.startAnimation(animation);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void initClinics() {
        updateItems();
    }

    /**
     * Header rows hide the second image and the notice icon. Only the last group's header hides
     * its divider.
     */
    public void updateItems() {
        Session.getInstance(getContext());
        _clinics.removeAllViews();
        for (int i = 0; i < _items.size(); i++) {
            final Item iData = _items.get(i);
            final View item = LayoutInflater.from(getContext()).inflate(R.layout.choose_home_item, _clinics, false);
            TextView textview = (TextView) item.findViewById(R.id.lable);
            ImageView view = (ImageView) item.findViewById(R.id.first_image);
            ImageView view2 = (ImageView) item.findViewById(R.id.second_image);
            view2.setVisibility(View.INVISIBLE);
            ImageView view1 = (ImageView) item.findViewById(R.id.status_image);
            View view_line = item.findViewById(R.id.view_line);
            ImageView ivNotice = (ImageView) item.findViewById(R.id.iv_notice);
            ivNotice.setVisibility(View.INVISIBLE);
            textview.setText(iData.title);
            // Sub-item rows never show a divider, so this check applies only to headers.
            if (i == _items.size() - 1) {
                view_line.setVisibility(View.INVISIBLE);
            }
            _clinics.addView(item);

            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            // childItems must be non-null. The default is an empty list, which gives a header with
            // no rows under it.
            for (int j = 0; j < iData.childItems.size(); j++) {
                final SubItem subItem = iData.childItems.get(j);
                final View child = LayoutInflater.from(getContext()).inflate(R.layout.choose_home_item, _clinics, false);
                TextView childText = (TextView) child.findViewById(R.id.lable);
                // Selected rows get the blue gradient with white text. All other rows get the
                // light background with the normal text colour.
                if (subItem.isSelect) {
                    child.setBackgroundResource(R.drawable.bg_blue_dark_gradient_left);
                    childText.setTextColor(getResources().getColor(R.color.main_white));
                } else {
                    child.setBackgroundColor(getResources().getColor(R.color.color_f4f9fd));
                    childText.setTextColor(getResources().getColor(R.color.main_text_color));
                }
                View childFirstImage = child.findViewById(R.id.first_image);
                childFirstImage.setVisibility(View.INVISIBLE);
                ImageView childStatusImage = (ImageView) child.findViewById(R.id.status_image);
                View view_child_line = child.findViewById(R.id.view_line);
                view_child_line.setVisibility(View.INVISIBLE);
                childText.setText(subItem.title);
                ImageView childNotice = (ImageView) child.findViewById(R.id.iv_notice);
                childNotice.setVisibility(View.INVISIBLE);
                // The order matters. Clearing all flags first keeps a single selection. Rebuilding
                // shows the new highlight before the panel slides out. The selection is reported
                // right after the slide-out starts.
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSelect();
                        subItem.isSelect = true;
                        updateItems();
                        dismiss();
                        if (_onDismissListener != null) {
                            _onDismissListener.onDismiss(true, iData, subItem);
                        }
                    }
                });
                _clinics.addView(child);
            }

        }
    }

    /**
     * Clears the flags in every group, not only the tapped one, so at most one sub-item is
     * selected across the whole list.
     */
    public void clearSelect() {
        for (int i = 0; i < _items.size(); i++) {
            Item _item = _items.get(i);
            for (int j = 0; j < _item.childItems.size(); j++) {
                SubItem child = _item.childItems.get(j);
                child.isSelect = false;
            }
        }
    }


    /**
     * A group of choices, shown as a header row above its child rows. The title defaults to an
     * empty string.
     */
    public static class Item {
        public String title = "";
        public List<SubItem> childItems = new ArrayList<>();
        public ReportTarget.Value value;

    }

    /**
     * One selectable row. isSelect decides its highlight and is rewritten by clearSelect and by
     * row taps.
     */
    public static class SubItem {
        public String title = "";
        public boolean isSelect;
        public ReportTarget.Value value;

    }

    public interface ChangeOfficeListener {
        void officeChanage();
    }

    /**
     * selected is true with the group and the row after a tap. It is false with two nulls when a
     * slide-out animation ends.
     */
    public interface OnDismissListener {
        void onDismiss(boolean selected, Item item, SubItem childItem);
    }

    /**
     * In this view, onDismiss is always called with -1.
     */
    public interface OnChangeListener {
        void onShow();

        void onDismiss(int id);
    }
}
