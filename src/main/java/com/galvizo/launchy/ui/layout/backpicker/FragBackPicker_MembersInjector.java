/*
 * Fills the two @Inject fields of FragBackPicker from providers. injectMembers takes a value from
 * each provider on every call, assigning the presenter first and then analytics. The static inject
 * methods write the fields directly, which works because those fields are package-private and this
 * class shares their package.
 */
package com.galvizo.launchy.ui.layout.backpicker;

import com.galvizo.launchy.model.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragBackPicker_MembersInjector implements MembersInjector<FragBackPicker> {
  private final Provider<BackPickerPresenter> backPickerPresenterProvider;

  private final Provider<Analytics> analyticsProvider;

  private FragBackPicker_MembersInjector(Provider<BackPickerPresenter> backPickerPresenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.backPickerPresenterProvider = backPickerPresenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FragBackPicker> create(
      Provider<BackPickerPresenter> backPickerPresenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new FragBackPicker_MembersInjector(backPickerPresenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(FragBackPicker instance) {
    injectBackPickerPresenter(instance, backPickerPresenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // Records the fully qualified field that this method fills.
  @InjectedFieldSignature("com.galvizo.launchy.ui.layout.backpicker.FragBackPicker.backPickerPresenter")
  public static void injectBackPickerPresenter(FragBackPicker instance,
      BackPickerPresenter backPickerPresenter) {
    instance.backPickerPresenter = backPickerPresenter;
  }

  @InjectedFieldSignature("com.galvizo.launchy.ui.layout.backpicker.FragBackPicker.analytics")
  public static void injectAnalytics(FragBackPicker instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
