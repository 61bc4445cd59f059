/*
 * Full-screen dialog that asks the injected BillingService for the purchasable products to show a
 * price, and starts the purchase when the button is pressed. The binding exists only between
 * onCreateView and onDestroyView, and each billing callback checks it or isAdded() because replies
 * can come after the dialog is gone. A successful purchase refreshes an ActNewSettings host before
 * the dialog dismisses itself.
 */
package com.galvizo.launchy.ui.probilling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.databinding.LaunchyProPurchaseFragmentV2Binding;
import com.galvizo.launchy.model.billing.BillingService;
import com.galvizo.launchy.model.billing.LaunchyProduct;
import com.galvizo.launchy.model.billing.LaunchySKU;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Offers the Pro upgrade: shows the price of the lifetime product and runs its purchase flow.
 */
@AndroidEntryPoint
public class LaunchyProPurchaseFragment extends Hilt_LaunchyProPurchaseFragment {

  private final Logger log = LoggerFactory.getLogger(LaunchyProPurchaseFragment.class);

  /**
   * Filled by inject() in the base class during onAttach, so it is set before onCreate and
   * onCreateView use it.
   */
  @Inject BillingService billingService;

  private LaunchyProPurchaseFragmentV2Binding binding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style must be set before the dialog is created, hence here in onCreate.
    setStyle(STYLE_NORMAL, R.style.full_screen_dialog_style);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = LaunchyProPurchaseFragmentV2Binding.inflate(inflater, container, false);
    binding.toolbar.setNavigationOnClickListener(v -> dismiss());
    binding.btnPurchase.setOnClickListener(v -> buyProVersion());
    // Asked on each view creation, so a recreated view queries the price again.
    loadPrice();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  private void loadPrice() {
    billingService.getProductsAvailableForPurchase(new BillingService.AvailableProductsListener() {
      @Override
      public void onProductsResponse(List<LaunchyProduct> launchyProducts) {
        for (LaunchyProduct launchyProduct : launchyProducts) {
          // Only the product whose id is LaunchySKU.PRODUCT_3_ID counts; if the list is empty,
          // lacks it, or the view is gone, the loop ends and onError takes over.
          if (LaunchySKU.PRODUCT_3_ID.equals(launchyProduct.getId()) && binding != null) {
            binding.txtPrice.setText(launchyProduct.getFormattedPrice());
            return;
          }
        }
        onError();
      }

      @Override
      public void onError() {
        log.debug("no product available for purchase");
        if (binding != null) {
          binding.txtPrice.setText("Upgrade not available right now. Please try again later.");
        }
      }
    });
  }

  private void buyProVersion() {
    billingService.buyProVersion(requireActivity(), new BillingService.PurchaseFlowListener() {
      @Override
      public void onPurchaseSuccess() {
        // The dialog may be closed before the result arrives; without this check requireContext
        // would throw.
        if (!isAdded()) {
          return;
        }
        Toast.makeText(requireContext(), "Thank you! Launchy Pro is unlocked.", Toast.LENGTH_LONG).show();
        // Pro rows and the preview read the stored status, so they are refreshed.
        if (getActivity() instanceof ActNewSettings) {
          ((ActNewSettings) getActivity()).updatePreviewAndFragments();
        }
        // Dismissed only after the host has been refreshed.
        dismiss();
      }

      @Override
      public void onPurchaseError() {
        // On failure the dialog stays open, so the button can be pressed again.
        if (isAdded()) {
          Toast.makeText(requireContext(), "The purchase could not be completed", Toast.LENGTH_LONG).show();
        }
      }
    });
  }
}
