package com.galvizo.launchy.model.billing;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for BillingService. get builds a new service from the gateway provider on each
 * call, and each new service registers itself as that gateway's listener.
 */
public final class BillingService_Factory implements Factory<BillingService> {
  private final Provider<BillingGateway> billingGatewayProvider;

  private BillingService_Factory(Provider<BillingGateway> billingGatewayProvider) {
    this.billingGatewayProvider = billingGatewayProvider;
  }

  @Override
  public BillingService get() {
    return newInstance(billingGatewayProvider.get());
  }

  public static BillingService_Factory create(Provider<BillingGateway> billingGatewayProvider) {
    return new BillingService_Factory(billingGatewayProvider);
  }

  /**
   * Builds a service directly from a gateway. Because of the constructor, this replaces any
   * listener already set on that gateway.
   */
  public static BillingService newInstance(BillingGateway billingGateway) {
    return new BillingService(billingGateway);
  }
}
