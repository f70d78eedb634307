/*
 * Shows a two-button confirmation dialog. The message and the button label resources travel in the
 * fragment arguments, so they survive recreation. Every outcome, including cancel, is reported as
 * a yes/no value to one listener. That listener is the one set with setOnDismissListener if
 * present, otherwise the parent fragment, otherwise the host activity, each used only if it
 * implements OnDismissListener.
 */
package cn.zenrorel.cosmetology.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.zenrorel.cosmetology.R;

public class YesNoDialogFragment extends DialogFragmentX implements DialogInterface.OnClickListener {

    public static final String ARG_MESSAGE = "msg";
    public static final String ARG_YES = "yes";
    public static final String ARG_NO = "no";

    public void show(FragmentManager fm,
                     String tag,
                     String message,
                     @StringRes int yes,
                     @StringRes int no) {
        // Existing arguments are reused, so entries put there before show are kept.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_YES, yes);
        args.putInt(ARG_NO, no);
        setArguments(args);
        show(fm, tag);
    }

    public void show(FragmentManager fm, String tag, String message) {
        show(fm, tag, message, R.string.yes, R.string.no);
    }

    public interface OnDismissListener {
        void onDismiss(YesNoDialogFragment fragment, boolean yes);
    }

    /**
     * This field is not saved, so after recreation it is null and the parent or activity fallback
     * decides who is told.
     */
    OnDismissListener _onDismissListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Bundle args = getArguments();
        // Requires arguments set by one of the show overloads above; with no arguments, args is
        // null here.
        final String msg = args.getString(ARG_MESSAGE);
        // getInt returns 0 for an absent key.
        final int yes = args.getInt(ARG_YES);
        final int no = args.getInt(ARG_NO);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(msg)
                .setPositiveButton(yes, this)
                .setNegativeButton(no, this);

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling by back press or an outside touch is reported as "no".
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than positive, including the forwarded negative from onCancel, counts
        // as "no".
        boolean yes = which == DialogInterface.BUTTON_POSITIVE;
        final Fragment parent = getParentFragment();
        if (_onDismissListener != null) {
            _onDismissListener.onDismiss(this, yes);
        } else if (parent instanceof OnDismissListener) {
            ((OnDismissListener) parent).onDismiss(this, yes);
        } else {
            final Activity activity = getActivity();
            if (activity instanceof OnDismissListener) {
                ((OnDismissListener) activity).onDismiss(this, yes);
            }
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        _onDismissListener = listener;
    }

}
