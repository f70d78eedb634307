package cn.zenrorel.cosmetology.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Forwards lifecycle and instance data calls to Impl through _stub. This gives the dialog a
 * sequence number that ActivityX uses to route results back to it.
 */
public class DialogFragmentX extends DialogFragment implements InstanceDataHolder, WithSequenceNumber {
    private final Stub _stub = new Stub() {
        @Override
        public void onDestroyInstanceData() {

        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        Impl.onDetach(_stub);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Impl.onCreate(_stub, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Impl.onSaveInstanceState(_stub, outState);
    }

    @Override
    public Object restoreInstanceData() {
        return Impl.restoreInstanceData(_stub);
    }

    @Override
    public void saveInstanceData(Object objs) {
        Impl.saveInstanceData(_stub, objs);
    }

    @Override
    public short getSequenceNumber() {
        return Impl.getSequenceNumber(_stub);
    }
}
