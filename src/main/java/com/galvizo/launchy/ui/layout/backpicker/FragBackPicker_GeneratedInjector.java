/*
 * Hilt entry point in the fragment component, through which FragBackPicker gets its injected
 * fields.
 */
package com.galvizo.launchy.ui.layout.backpicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragBackPicker_GeneratedInjector {
  void injectFragBackPicker(FragBackPicker fragBackPicker);
}
