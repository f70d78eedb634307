/*
 * Dagger factory that builds an ImChatPresenter on each get() call. It takes a Context and an
 * ImConversationService from its providers and passes them to the @Inject constructor. It then
 * runs the members injector on the new instance before returning it, so every caller receives a
 * fresh, fully injected presenter.
 */
package cn.zenrorel.cosmetology.mvp.presenter.scrm;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.scrm.ImConversationService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImChatPresenter_Factory implements Factory<ImChatPresenter> {
    private final MembersInjector<ImChatPresenter> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<ImConversationService> conversationServiceProvider;

    public ImChatPresenter_Factory(
            MembersInjector<ImChatPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<ImConversationService> conversationServiceProvider) {
        // These asserts only run when the JVM enables assertions; otherwise a null provider
        // surfaces later as a NullPointerException in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert conversationServiceProvider != null;
        this.conversationServiceProvider = conversationServiceProvider;
    }

    @Override
    public ImChatPresenter get() {
        ImChatPresenter instance = new ImChatPresenter(contextProvider.get(), conversationServiceProvider.get());
        // Field and method injection must follow construction, because the injector needs an
        // existing instance to fill.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point used to wire this factory with its three dependencies.
     */
    public static Factory<ImChatPresenter> create(
            MembersInjector<ImChatPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<ImConversationService> conversationServiceProvider) {
        return new ImChatPresenter_Factory(membersInjector, contextProvider, conversationServiceProvider);
    }
}
