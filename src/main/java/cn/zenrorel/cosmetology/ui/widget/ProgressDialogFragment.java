package cn.zenrorel.cosmetology.ui.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import cn.zenrorel.cosmetology.ui.DialogFragmentX;

/**
 * Spinner dialog with a message. The message is kept in the arguments, so a recreated dialog shows
 * it again.
 */
public class ProgressDialogFragment extends DialogFragmentX {

    public static final String ARG_MESSAGE = "msg";

    public void show(FragmentManager fm, String tag, String message) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString(ARG_MESSAGE, message);
        show(fm, tag);
    }

    /**
     * For a dialog started with show(fm, tag, message); a dialog already showing changes its text.
     */
    public void setMessage(String message) {
        getArguments().putString(ARG_MESSAGE, message);
        ProgressDialog dialog = (ProgressDialog) getDialog();
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getArguments().getString(ARG_MESSAGE));
        return dialog;
    }
}
