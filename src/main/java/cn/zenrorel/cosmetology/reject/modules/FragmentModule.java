/*
 * Exposes the wrapped fragment and its Context to a FragmentScope component, with one module per
 * fragment.
 */
package cn.zenrorel.cosmetology.reject.modules;

import android.content.Context;

import cn.zenrorel.cosmetology.reject.FragmentScope;
import cn.zenrorel.cosmetology.ui.SimpleFragmentX;

import dagger.Provides;

@dagger.Module
public class FragmentModule {

    private SimpleFragmentX _fragmentX;
    public FragmentModule(SimpleFragmentX fragmentX){
        this._fragmentX = fragmentX;
    }

    @Provides
    @FragmentScope
    public SimpleFragmentX provideFragment(){
        return this._fragmentX;
    }

    /**
     * Because this binding is scoped, getContext() is read once on first request and that value is
     * reused.
     */
    @Provides
    @FragmentScope
    public Context provideContext(){
        return this._fragmentX.getContext();
    }
}
