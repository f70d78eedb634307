/*
 * Builds FollowUpRecordNewPresenter instances for dependency injection. The constructor keeps a
 * members injector and two providers. Each get call takes a context and a service from the
 * providers, constructs the presenter with them, and then runs the members injector on the new
 * instance. Because field and method injection happens after the constructor returns, anything it
 * sets is not available inside the constructor. The static create method builds the factory from
 * the same three inputs.
 */
package cn.zenrorel.cosmetology.mvp.presenter.followup;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpRecordNewService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUpRecordNewPresenter_Factory
        implements Factory<FollowUpRecordNewPresenter> {
    private final MembersInjector<FollowUpRecordNewPresenter> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<FollowUpRecordNewService> followUpRecordNewServiceProvider;

    public FollowUpRecordNewPresenter_Factory(
            MembersInjector<FollowUpRecordNewPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<FollowUpRecordNewService> followUpRecordNewServiceProvider) {
        // These null checks are asserts, so they run only when assertions are enabled. Otherwise a
        // null argument is stored and fails later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert followUpRecordNewServiceProvider != null;
        this.followUpRecordNewServiceProvider = followUpRecordNewServiceProvider;
    }

    @Override
    public FollowUpRecordNewPresenter get() {
        FollowUpRecordNewPresenter instance =
                new FollowUpRecordNewPresenter(
                        contextProvider.get(), followUpRecordNewServiceProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<FollowUpRecordNewPresenter> create(
            MembersInjector<FollowUpRecordNewPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<FollowUpRecordNewService> followUpRecordNewServiceProvider) {
        return new FollowUpRecordNewPresenter_Factory(
                membersInjector, contextProvider, followUpRecordNewServiceProvider);
    }
}
