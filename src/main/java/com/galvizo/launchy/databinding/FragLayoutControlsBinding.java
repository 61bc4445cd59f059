/*
 * Wraps a layout whose root FrameLayout is the only view exposed: inflate builds the root from the
 * layout resource, and bind casts it into a holder without any child lookups.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvizo.launchy.R;

public final class FragLayoutControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragLayoutControlsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_layout_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutControlsBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected explicitly
    // here; a non-FrameLayout root fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragLayoutControlsBinding((FrameLayout) rootView);
  }
}
