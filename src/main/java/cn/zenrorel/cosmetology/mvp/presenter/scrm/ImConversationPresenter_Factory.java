/*
 * Dagger factory that builds an ImConversationPresenter on each get() call. It takes a Context and
 * an ImConversationService from its providers and passes them to the @Inject constructor. It then
 * applies the members injector to the new instance, so callers get a new, fully injected presenter
 * every time.
 */
package cn.zenrorel.cosmetology.mvp.presenter.scrm;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.scrm.ImConversationService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImConversationPresenter_Factory implements Factory<ImConversationPresenter> {
    private final MembersInjector<ImConversationPresenter> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<ImConversationService> conversationServiceProvider;

    public ImConversationPresenter_Factory(
            MembersInjector<ImConversationPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<ImConversationService> conversationServiceProvider) {
        // These null checks only take effect when assertions are enabled at runtime.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert conversationServiceProvider != null;
        this.conversationServiceProvider = conversationServiceProvider;
    }

    @Override
    public ImConversationPresenter get() {
        // The providers are queried on every get(), so a scoped or unscoped binding decides
        // whether the dependencies are shared.
        ImConversationPresenter instance = new ImConversationPresenter(contextProvider.get(), conversationServiceProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static creation method that pairs the members injector with the two constructor providers.
     */
    public static Factory<ImConversationPresenter> create(
            MembersInjector<ImConversationPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<ImConversationService> conversationServiceProvider) {
        return new ImConversationPresenter_Factory(membersInjector, contextProvider, conversationServiceProvider);
    }
}
