/*
 * Dagger factory for BillingGatewayClient. get reads a Context from the provider and builds a new
 * client on each call. Because the client caches products and holds its own BillingClient, sharing
 * depends on any scope applied outside this factory.
 */
package com.galvizo.launchy.model.billing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BillingGatewayClient_Factory implements Factory<BillingGatewayClient> {
  private final Provider<Context> contextProvider;

  private BillingGatewayClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingGatewayClient get() {
    return newInstance(contextProvider.get());
  }

  public static BillingGatewayClient_Factory create(Provider<Context> contextProvider) {
    return new BillingGatewayClient_Factory(contextProvider);
  }

  /**
   * Builds a client directly from a Context, bypassing the provider.
   */
  public static BillingGatewayClient newInstance(Context context) {
    return new BillingGatewayClient(context);
  }
}
