/*
 * Wraps the x_include_view_weight_1 layout, which exposes no child views, so the binding carries
 * only the inflated root. The inflate overloads create the root and pass it to bind, which wraps
 * it after a null check.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvizo.launchy.R;

public final class XIncludeViewWeight1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private XIncludeViewWeight1Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XIncludeViewWeight1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XIncludeViewWeight1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here defers attaching; attachToParent true then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.x_include_view_weight_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XIncludeViewWeight1Binding bind(@NonNull View rootView) {
    // With no child lookups, this check is all that bind validates; a null root gives a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XIncludeViewWeight1Binding(rootView);
  }
}
