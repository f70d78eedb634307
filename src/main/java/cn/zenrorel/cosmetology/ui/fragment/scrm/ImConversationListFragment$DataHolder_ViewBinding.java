/*
 * Fills the six view fields of a conversation row holder by looking up ids in source, and clears
 * them again on unbind. The constructor does all the lookups, and each binding can be unbound only
 * once.
 */
package cn.zenrorel.cosmetology.ui.fragment.scrm;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ImConversationListFragment$DataHolder_ViewBinding<T extends ImConversationListFragment.DataHolder> implements Unbinder {
  protected T target;

  public ImConversationListFragment$DataHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name appears in that error.
    target._header = finder.findRequiredViewAsType(source, R.id.header, "field '_header'", ImageView.class);
    target._name = finder.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
    target._content = finder.findRequiredViewAsType(source, R.id.tvcontent, "field '_content'", TextView.class);
    target._date = finder.findRequiredViewAsType(source, R.id.date, "field '_date'", TextView.class);
    target._delete = finder.findRequiredViewAsType(source, R.id.delete, "field '_delete'", ImageView.class);
    target._count = finder.findRequiredViewAsType(source, R.id.count, "field '_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target was set to null by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._header = null;
    target._name = null;
    target._content = null;
    target._date = null;
    target._delete = null;
    target._count = null;

    this.target = null;
  }
}
