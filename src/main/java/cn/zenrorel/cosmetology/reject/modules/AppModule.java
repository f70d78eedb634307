package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.ThisApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {


    /**
     * The android Application object used for our app.
     */
    private ThisApplication application;
    /**
     * The database name
     */
    private static final String DB_NAME = "GdTranslate.db";

    /**
     * @param application The Application object instance that is used for the {@link Singleton}
     *                    Application context.
     */
    public AppModule(ThisApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public ThisApplication provideApplication() {
        // Returns the exact instance given to the constructor, so every consumer of
        // ThisApplication in the singleton graph receives one object.
        return application;
    }




}
