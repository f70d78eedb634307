/*
 * Shows a drop-down panel over a backdrop that lists the clinics in the session user's options and
 * lets the user pick one. updateItems builds the rows from Session's current User; it runs when
 * the view is attached and again on each row tap. show and dismiss play slide animations on the
 * panel. The isShow flag is set by show and cleared by inVisiable, and dismiss animates only while
 * it is true. On a row tap, the dismiss listener first gets the chosen clinic, and later, when the
 * slide-out ends, a second call with no clinic.
 */
package cn.zenrorel.cosmetology.ui.view;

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
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.utils.Session;

public class ChooseClinicPager extends FrameLayout {

    /**
     * Both listeners are optional, and each place that calls them checks for null first.
     */
    private OnChangeListener _onChangeListener;
    private OnDismissListener _onDismissListener;
    private ChangeOfficeListener _listener;

    /**
     * True from show until inVisiable runs at the end of the slide-out. dismiss does nothing while
     * it is false.
     */
    private boolean isShow = false;

    /**
     * Backdrop view whose click handler calls dismiss.
     */
    @BindView(R.id.background)
    View background;

    @BindView(R.id.layout_pop)
    View layoutPop;

    /**
     * Container that updateItems empties and refills with one row per clinic.
     */
    @BindView(R.id.clinics_wrap)
    ViewGroup _clinics;

    /**
     * Inflates the popup layout into this frame, binds the annotated fields and starts with both
     * views hidden. Binding must follow inflation because the fields are looked up among the
     * inflated children.
     */
    public ChooseClinicPager(Context context) {
        super(context);
        inflate(getContext(), R.layout.choose_layout_popup, this);
        ButterKnife.bind(this);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        background.setVisibility(View.INVISIBLE);
        layoutPop.setVisibility(View.INVISIBLE);
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    public ChooseClinicPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.choose_layout_popup, this);
        ButterKnife.bind(this);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        background.setVisibility(View.INVISIBLE);
        layoutPop.setVisibility(View.INVISIBLE);
    }

    /**
     * Same setup again, with a default style attribute passed to the frame.
     */
    public ChooseClinicPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.choose_layout_popup, this);
        ButterKnife.bind(this);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        background.setVisibility(View.INVISIBLE);
        layoutPop.setVisibility(View.INVISIBLE);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        _onChangeListener = onChangeListener;
    }

    public void setOnOfficeChanageListener(ChangeOfficeListener listener) {
        _listener = listener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        _onDismissListener = onDismissListener;
    }

    @Override
    protected void onAttachedToWindow() {
        // Rows are rebuilt on every attach, so the list reflects the session user's options at
        // that moment. The panel is also reset to hidden with isShow false, without firing any
        // listener.
        super.onAttachedToWindow();
        initClinics();
        inVisiable();
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Sets isShow and makes both views visible before the slide-in starts, so the animation has
     * something to draw. onShow fires only when the animation ends.
     */
    public void show() {
        isShow = true;
        background.setVisibility(VISIBLE);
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
     * Only the panel slides out; the backdrop stays visible until inVisiable hides both views at
     * the end of the animation. After that, the dismiss listener is told there was no change and
     * no clinic, and the change listener gets -1.
     */
    public void dismiss() {
        if (isShow) {
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_out_to_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    inVisiable();
                    if (_onDismissListener != null) {
                        _onDismissListener.onDismiss(false, null);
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

    /**
     * Hides both views at once without animation and clears isShow. It fires no listener.
     */
    public void inVisiable() {
        isShow = false;
        background.setVisibility(View.INVISIBLE);
        layoutPop.setVisibility(View.INVISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void initClinics() {
       updateItems();
    }

    /**
     * Rebuilds the list from scratch. For each clinic in the user's options it inflates a row,
     * adds it at full width and content height, and styles it as selected when its id equals the
     * user's organization id. Example: with options A, B and C and organization id B, only row B
     * gets the gradient background, white text and check icon. If options is null, the container
     * stays empty.
     */
    public void updateItems() {
        _clinics.removeAllViews();
        User user = Session.getInstance(getContext()).getUser();
        if (user.options != null) {
            for (final Clinic option : user.options) {
                View cliniv = LayoutInflater.from(getContext()).inflate(R.layout.choose_home_item
                        , _clinics, false);
                TextView textview = (TextView) cliniv.findViewById(R.id.lable);
                ImageView firstImage = (ImageView) cliniv.findViewById(R.id.first_image);
                firstImage.setImageResource(R.drawable.ic_switch_clinic);
                // The first image gets an icon but is kept invisible, so it still takes up its
                // space in the row.
                firstImage.setVisibility(View.INVISIBLE);

                ImageView scoundImage = (ImageView) cliniv.findViewById(R.id.second_image);
                ImageView view = (ImageView) cliniv.findViewById(R.id.status_image);

                View line = cliniv.findViewById(R.id.view_line);
                ImageView ivNotice = (ImageView) cliniv.findViewById(R.id.iv_notice);
                textview.setText(option.name);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                _clinics.addView(cliniv, layoutParams);
                if (option.id.equals(user.organization.id)) {
                    scoundImage.setImageResource(R.drawable.ic_switch_clinic_white);
                    cliniv.setBackgroundResource(R.drawable.bg_blue_gradient_right_no_radius);
                    textview.setTextColor(getResources().getColor(R.color.main_white));
                    ivNotice.setImageResource(R.drawable.ic_checked_no);
                    ivNotice.setVisibility(View.VISIBLE);
                } else {
                    scoundImage.setImageResource(R.drawable.ic_switch_clinic);
                    cliniv.setBackgroundResource(R.color.color_f0f9ff);
                    textview.setTextColor(getResources().getColor(R.color.main_text_color));
                    ivNotice.setVisibility(View.INVISIBLE);
                }
                // A tap rebuilds the rows, starts the slide-out and reports the chosen clinic at
                // once. The dismiss listener is then called again with false and null when the
                // slide-out finishes.
                cliniv.setOnClickListener(v -> {
                    updateItems();
                    dismiss();
                    if (_onDismissListener != null) {
                        _onDismissListener.onDismiss(true, option);
                    }
                });
            }

        }
    }

    /**
     * onShow fires after the slide-in; onDismiss fires with -1 after the slide-out.
     */
    public interface OnChangeListener {
        void onDismiss(int postion);

        void onShow();
    }

    /**
     * isChanged is true with the tapped clinic on a row tap, and false with null after every
     * completed slide-out.
     */
    public interface OnDismissListener {
        void onDismiss(boolean isChanged, Clinic clinic);
    }

    public interface ChangeOfficeListener {
        void officeChanage();
    }
}
