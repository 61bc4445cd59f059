/*
 * Dagger module that binds interfaces to implementations: requests for Analytics receive one
 * FbAnalytics held by the singleton component, and requests for a plain Context receive the
 * application context.
 */
package com.galvizo.launchy.application;

import android.content.Context;

import com.galvizo.launchy.model.analytics.Analytics;
import com.galvizo.launchy.model.analytics.FbAnalytics;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

@Module
public abstract class AnalyticsModule {
    @Binds
    @Singleton
    public abstract Analytics bindFirebaseAnalytics(final FbAnalytics fbAnalytics);

    /** FbAnalytics and BillingGatewayClient take a plain Context: the application context. */
    @Binds
    public abstract Context bindContext(@ApplicationContext final Context context);
}
