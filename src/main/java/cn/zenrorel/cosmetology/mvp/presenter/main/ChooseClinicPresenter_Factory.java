/*
 * Dagger factory for ChooseClinicPresenter: get() passes the SystemService from its provider to
 * the constructor, then runs the members injector on the new instance, so each call returns a
 * fresh presenter.
 */
package cn.zenrorel.cosmetology.mvp.presenter.main;

import cn.zenrorel.cosmetology.mvp.model.main.SystemService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ChooseClinicPresenter_Factory implements Factory<ChooseClinicPresenter> {  private final MembersInjector<ChooseClinicPresenter> membersInjector;
  private final Provider<SystemService> systemServiceProvider;
    
  public ChooseClinicPresenter_Factory(MembersInjector<ChooseClinicPresenter> membersInjector, Provider<SystemService> systemServiceProvider) {
      // These asserts run only when Java assertions are enabled; otherwise a null provider is
      // stored and fails later, when get() uses it.
      assert membersInjector != null;
    this.membersInjector = membersInjector;
      assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public ChooseClinicPresenter get() {
    ChooseClinicPresenter chooseClinicPresenter =
        new ChooseClinicPresenter(
            systemServiceProvider.get());
    // Member injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    membersInjector.injectMembers(chooseClinicPresenter);
    return chooseClinicPresenter;
  }


  /**
   * Creates a new factory instance.
   */
  public static Factory<ChooseClinicPresenter> create(MembersInjector<ChooseClinicPresenter> membersInjector, Provider<SystemService> systemServiceProvider) {    
      return new ChooseClinicPresenter_Factory(membersInjector, systemServiceProvider);
  }
}
