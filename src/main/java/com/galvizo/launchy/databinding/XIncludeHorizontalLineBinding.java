/*
 * Wraps the x_include_horizontal_line layout, whose root view is itself the separator, so the
 * binding holds one view under two names. The inflate overloads build the root and pass it to
 * bind, which only checks it for null.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvizo.launchy.R;

public final class XIncludeHorizontalLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewHorizontalSeparator;

  private XIncludeHorizontalLineBinding(@NonNull View rootView,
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
  public static XIncludeHorizontalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XIncludeHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.x_include_horizontal_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XIncludeHorizontalLineBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only validation; null gives a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The separator is the root, not a child, so viewHorizontalSeparator and getRoot return the
    // same object.
    View viewHorizontalSeparator = rootView;

    return new XIncludeHorizontalLineBinding((View) rootView, viewHorizontalSeparator);
  }
}
