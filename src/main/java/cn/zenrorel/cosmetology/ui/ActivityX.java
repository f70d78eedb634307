/*
 * Routes the results of activities started from fragments that carry a sequence number back to the
 * fragment that asked, even when that fragment is nested. startActivityFromFragment packs the
 * fragment's number into the high 16 bits of the request code and records it in a field.
 * onActivityResult compares that field with the returned code, searches the fragment tree for the
 * fragment, and hands it the low 16 bits. The field holds only one pending request, is cleared on
 * every result, and survives recreation through onSaveInstanceState and onCreate.
 */
package cn.zenrorel.cosmetology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import java.util.Iterator;
import java.util.List;

/**
 * 将带序号的 Fragment 发起的 startActivityForResult 结果分发回该 Fragment
 */
public class ActivityX extends AppCompatActivity {
    /**
     * Bundle key under which the pending sequence number is saved.
     */
    private static final String STATE_REQUEST_FRAGMENT_SEQUENCE_NUMBER = "requestFragmentSequenceNumber";

    /**
     * Sequence number of the fragment whose request is pending; 0 means none, so a fragment
     * numbered 0 is never routed to.
     */
    private int _requestFragmentSequenceNumber;


    /**
     * Checks every fragment at this level first, then searches each fragment's child manager
     * depth-first, so a direct match wins over a nested one; returns null for a null list or when
     * nothing matches.
     */
    private Fragment findActiveFragment(final List<Fragment> fragments, final int seqNum) {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof WithSequenceNumber && ((WithSequenceNumber)fragment).getSequenceNumber() == seqNum) {
                    return fragment;
                }
            }

            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    final Fragment fragment2 = findActiveFragment(fragment.getChildFragmentManager().getFragments(), seqNum);
                    if (fragment2 != null) {
                        return fragment2;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Read and clear before checking, so a stale number cannot claim a later, unrelated
        // result.
        final int reqSeqNum = this._requestFragmentSequenceNumber;
        this._requestFragmentSequenceNumber = 0;
        // Example: fragment 3 asks with code 5, which is sent as 196613; 196613 >> 16 is 3 and
        // 196613 & 0xFFFF is 5, the code the fragment receives.
        if (reqSeqNum != 0 && reqSeqNum == (requestCode >> 16)) {
            Fragment frag = findActiveFragment(getSupportFragmentManager().getFragments(), reqSeqNum);
            if (frag != null) {
                frag.onActivityResult(requestCode & 0xFFFF, resultCode, data);
                return;
            }
        }
        // Results that carry no matching number, or whose fragment is gone, take the normal path
        // with the full code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_REQUEST_FRAGMENT_SEQUENCE_NUMBER, this._requestFragmentSequenceNumber);
    }

    @Override
    public void startActivityFromFragment(final Fragment fragment, final Intent intent, final int requestCode) {
        // requestCode:
        // 0xFFFF0000 为fragment序号 高位
        // 0x0000FFFF 为实际requestCode 低位

        if (fragment instanceof WithSequenceNumber) {
            // A code of -1 asks for no result, so it is passed straight on and no sequence number
            // is recorded.
            if (requestCode == -1) {
                super.startActivityForResult(intent, -1);
                return;
            }
            // The high half of the code is reserved for the sequence number.
            if ((0xFFFF0000 & requestCode) != 0) {
                throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
            }
            this._requestFragmentSequenceNumber = ((WithSequenceNumber)fragment).getSequenceNumber();
            startActivityForResult(intent, (this._requestFragmentSequenceNumber << 16) + (requestCode & 0xFFFF), null);
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this._requestFragmentSequenceNumber = savedInstanceState.getInt(STATE_REQUEST_FRAGMENT_SEQUENCE_NUMBER, 0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns true for the menu key without dispatching it, so that key is swallowed.
        return event.getKeyCode() == KeyEvent.KEYCODE_MENU || super.dispatchKeyEvent(event);
    }
}
