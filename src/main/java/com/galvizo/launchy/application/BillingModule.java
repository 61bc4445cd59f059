/*
 * Dagger module that binds the BillingGateway interface to BillingGatewayClient, scoped so the
 * singleton component holds one instance for every injection site.
 */
package com.galvizo.launchy.application;

import com.galvizo.launchy.model.billing.BillingGateway;
import com.galvizo.launchy.model.billing.BillingGatewayClient;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

@Module
public abstract class BillingModule {
    @Binds
    @Singleton
    public abstract BillingGateway bindBillingGateway(final BillingGatewayClient gatewayClient);
}
