/*
 * Dagger factory for FbAnalytics. get reads a Context from the provider on each call and builds a
 * new FbAnalytics, so instances are not shared unless a scope wraps this factory.
 */
package com.galvizo.launchy.model.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FbAnalytics_Factory implements Factory<FbAnalytics> {
  private final Provider<Context> contextProvider;

  private FbAnalytics_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FbAnalytics get() {
    return newInstance(contextProvider.get());
  }

  public static FbAnalytics_Factory create(Provider<Context> contextProvider) {
    return new FbAnalytics_Factory(contextProvider);
  }

  /**
   * Lets callers build an FbAnalytics directly from a Context without going through a provider.
   */
  public static FbAnalytics newInstance(Context context) {
    return new FbAnalytics(context);
  }
}
