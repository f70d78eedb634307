/*
 * Copies the fragment's two @State fields, _baseDiff and _conversation, between the fragment and a
 * Bundle under keys prefixed by the class name. restore does nothing for a null bundle and reads
 * its fields before the superclass does; save writes after the superclass.
 */
package cn.zenrorel.cosmetology.ui.fragment.scrm;

import android.os.Bundle;

import cn.zenrorel.imlib.bean.ImConversation;

import icepick.Injector;

public class ImChatFragment$$Icepick<T extends ImChatFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.scrm.ImChatFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target._baseDiff = H.getInt(state, "_baseDiff");
    target._conversation = (ImConversation) H.getSerializable(state, "_conversation");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "_baseDiff", target._baseDiff);
    H.putSerializable(state, "_conversation", target._conversation);
  }
}
