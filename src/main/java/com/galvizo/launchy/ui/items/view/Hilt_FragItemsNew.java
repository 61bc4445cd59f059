/*
 * Injects the @Inject fields of FragItemsNew once, on the first onAttach, from the component that
 * its manager finds for the fragment.
 */
package com.galvizo.launchy.ui.items.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base that @AndroidEntryPoint gives FragItemsNew: injects its fields through the fragment component when
 * it is attached to a Hilt activity.
 */
public abstract class Hilt_FragItemsNew extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first use and reused by every later call.
   */
  private FragmentComponentManager componentManager;
  /**
   * Set before injecting, so a later onAttach, after the fragment is detached and attached again,
   * injects nothing.
   */
  private boolean injected;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, so the fragment has a host when the component is looked up, and
    // the fields are ready from onCreate on.
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The cast works only if the component implements FragItemsNew_GeneratedInjector, and the
   * instance must be a FragItemsNew.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragItemsNew_GeneratedInjector) generatedComponent()).injectFragItemsNew((FragItemsNew) this);
    }
  }
}
