/*
 * Lets the fragment component fill the @Inject fields of a LaunchyProPurchaseFragment.
 */
package com.galvizo.launchy.ui.probilling;

public interface LaunchyProPurchaseFragment_GeneratedInjector {
  void injectLaunchyProPurchaseFragment(LaunchyProPurchaseFragment launchyProPurchaseFragment);
}
