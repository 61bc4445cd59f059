/*
 * Supplies BackPickerPresenter objects to Dagger: get() and newInstance() build a new presenter on
 * each call, while create() hands back one shared factory kept in a holder class that loads on
 * first use.
 */
package com.galvizo.launchy.ui.layout.backpicker;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackPickerPresenter_Factory implements Factory<BackPickerPresenter> {
  @Override
  public BackPickerPresenter get() {
    return newInstance();
  }

  public static BackPickerPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackPickerPresenter newInstance() {
    return new BackPickerPresenter();
  }

  private static final class InstanceHolder {
    static final BackPickerPresenter_Factory INSTANCE = new BackPickerPresenter_Factory();
  }
}
