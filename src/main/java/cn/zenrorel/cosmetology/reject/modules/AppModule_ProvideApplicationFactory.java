/*
 * Gives Dagger the ThisApplication object from AppModule: each get() calls provideApplication and
 * throws a NullPointerException when it returns null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.ThisApplication;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationFactory implements Factory<ThisApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ThisApplication get() {
    ThisApplication provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<ThisApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
