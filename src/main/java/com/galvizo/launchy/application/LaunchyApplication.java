package com.galvizo.launchy.application;

import android.app.Application;

import com.galvizo.launchy.model.Global;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt root: builds the singleton component that the activity and fragment component managers
 * reach through the Application. Global is ready before any other part of the app runs.
 */
public class LaunchyApplication extends Application implements GeneratedComponentManagerHolder {

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerLaunchyApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(LaunchyApplication.this))
                    .build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        Global.S.init(this);
        ((LaunchyApplication_GeneratedInjector) generatedComponent()).injectLaunchyApplication(this);
        super.onCreate();
    }
}
