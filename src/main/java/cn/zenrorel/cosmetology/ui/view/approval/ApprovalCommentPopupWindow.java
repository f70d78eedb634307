/*
 * A full-screen popup where the user types an approval comment and then submits or goes back. show
 * records the accept flag, centres the popup and plays a slide-in animation whose end calls the
 * listener's show. Either button sets _isSubmit and calls dismissA. dismissA reports the submit
 * flag, the accept flag and the typed text to the listener, then starts a slide-out whose end
 * dismisses the window.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;

public class ApprovalCommentPopupWindow extends PopupWindow {

    @BindView(R.id.comment)
    EditText _editText;

    View _view;

    Context _context;

    /**
     * Set by each show call and passed back unchanged in the dismiss callback, so the listener
     * knows which decision the comment belongs to.
     */
    boolean _isAccpet;


    /**
     * True when the submit button closed the popup, false for the back button.
     */
    boolean _isSubmit;

    CommentListener _commentListener;

    Animation.AnimationListener startListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            _commentListener.show();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Closes the window only after the exit animation completes, so the slide-out stays visible.
     */
    Animation.AnimationListener endListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * The listener is stored after init; init does not use it, and it is first read when a button
     * is clicked or an animation ends.
     */
    public ApprovalCommentPopupWindow(Context context, CommentListener dissmiss) {
        super(context);
        _context = context;
        init();
        _commentListener = dissmiss;
    }

    void init() {
        _view = LayoutInflater.from(_context).inflate(R.layout.layout_approval_comment, null);
        setContentView(_view);
        ButterKnife.bind(this, _view);

        // A non-null background together with setOutsideTouchable lets the popup close on outside
        // touches; setFocusable lets the EditText take keyboard input.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }


    @OnClick(R.id.btn_back)
    void onBackClicked() {
        _isSubmit = false;
        dismissA();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        _isSubmit = true;
        dismissA();
    }

    public void show(final View view, boolean accept) {
        _isAccpet = accept;
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        Animation displayAnimation = AnimationUtils.loadAnimation(_context, R.anim.slide_in_down);
        _view.startAnimation(displayAnimation);
        displayAnimation.setAnimationListener(startListener);
    }


    /**
     * The listener is called right away with the typed text, while the window itself is dismissed
     * later by endListener once the slide-out ends.
     */
    public void dismissA() {
        Animation displayAnimation = AnimationUtils.loadAnimation(_context, R.anim.slide_out_down);
        _view.startAnimation(displayAnimation);
        displayAnimation.setAnimationListener(endListener);

        _commentListener.dissmiss(_isSubmit, _isAccpet, _editText.getText().toString());
    }


    public interface CommentListener {

        void dissmiss(boolean submit, boolean isAccept, String comment);

        void show();

    }
}
