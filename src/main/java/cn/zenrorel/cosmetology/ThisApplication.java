package cn.zenrorel.cosmetology;

import android.app.Application;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerAppComponent;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule;
import cn.zenrorel.cosmetology.reject.modules.AppModule;
import cn.zenrorel.imlib.ImLibrary;

/**
 * Builds the application-wide Dagger component that every fragment injects its presenter from.
 */
public class ThisApplication extends Application {
    private static AppComponent _appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        _appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .apiServicesModule(new ApiServicesModule(this))
                .build();
        ImLibrary.init(this);
        // The push SDK; the account is bound after login (PushHelper).
        PushServiceFactory.init(this);
    }

    public static AppComponent getAppComponent() {
        return _appComponent;
    }
}
