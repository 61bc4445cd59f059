/*
 * Binds the x_include_horizontal_line_thick layout, which consists of a single root view serving
 * as the separator. Inflation creates that view and hands it to bind, which stores it both as the
 * root and as viewHorizontalSeparator.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvizo.launchy.R;

public final class XIncludeHorizontalLineThickBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewHorizontalSeparator;

  private XIncludeHorizontalLineThickBinding(@NonNull View rootView,
      @NonNull View viewHorizontalSeparator) {
    this.rootView = rootView;
    this.viewHorizontalSeparator = viewHorizontalSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XIncludeHorizontalLineThickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XIncludeHorizontalLineThickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout parameters and attaching separately means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.x_include_horizontal_line_thick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XIncludeHorizontalLineThickBinding bind(@NonNull View rootView) {
    // Nothing else here would reject a null root, so it is checked explicitly and reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID: the root view is the separator, and both fields point to it.
    View viewHorizontalSeparator = rootView;

    return new XIncludeHorizontalLineThickBinding((View) rootView, viewHorizontalSeparator);
  }
}
