/*
 * Supplies a Context from FragmentModule to Dagger: get() calls provideContext on every request
 * and rejects null with a NullPointerException.
 */
package cn.zenrorel.cosmetology.reject.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class FragmentModule_ProvideContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideContextFactory(FragmentModule module) {
    // Only checked with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Wraps the module without calling it.
   */
  public static Factory<Context> create(FragmentModule module) {
    return new FragmentModule_ProvideContextFactory(module);
  }
}
