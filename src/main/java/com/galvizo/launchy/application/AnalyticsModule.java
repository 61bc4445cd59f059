package com.galvizo.launchy.application;

import com.galvizo.launchy.model.analytics.Analytics;
import com.galvizo.launchy.model.analytics.FbAnalytics;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

@Module
public abstract class AnalyticsModule {
    @Binds
    @Singleton
    public abstract Analytics bindFirebaseAnalytics(final FbAnalytics fbAnalytics);
}
