/*
 * Sets FragLayout's injected field. injectMembers asks the FbAnalytics provider for a value on
 * every call and writes it straight into the fbAnalytics field. That direct write needs the field
 * to be visible within the package. Instances come only from create, because the constructor is
 * private.
 */
package com.galvizo.launchy.ui.layout.view;

import com.galvizo.launchy.model.analytics.FbAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FragLayout_MembersInjector implements MembersInjector<FragLayout> {
  private final Provider<FbAnalytics> fbAnalyticsProvider;

  private FragLayout_MembersInjector(Provider<FbAnalytics> fbAnalyticsProvider) {
    this.fbAnalyticsProvider = fbAnalyticsProvider;
  }

  public static MembersInjector<FragLayout> create(Provider<FbAnalytics> fbAnalyticsProvider) {
    return new FragLayout_MembersInjector(fbAnalyticsProvider);
  }

  @Override
  public void injectMembers(FragLayout instance) {
    injectFbAnalytics(instance, fbAnalyticsProvider.get());
  }

  public static void injectFbAnalytics(FragLayout instance, FbAnalytics fbAnalytics) {
    instance.fbAnalytics = fbAnalytics;
  }
}
