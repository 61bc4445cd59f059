/*
 * Fills FragItemsNew's analytics field from a provider: create wraps the provider, and
 * injectMembers assigns it through the static injectAnalytics.
 */
package com.galvizo.launchy.ui.items.view;

import com.galvizo.launchy.model.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragItemsNew_MembersInjector implements MembersInjector<FragItemsNew> {
  private final Provider<Analytics> analyticsProvider;

  private FragItemsNew_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FragItemsNew> create(Provider<Analytics> analyticsProvider) {
    return new FragItemsNew_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(FragItemsNew instance) {
    // The provider is asked once for each injectMembers call.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(FragItemsNew instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
