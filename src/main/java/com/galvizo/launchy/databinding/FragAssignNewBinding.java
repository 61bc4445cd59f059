/*
 * Wraps the frag_assign_new layout, whose only bound view is its LinearLayout root. bind performs
 * no child lookups: it checks for null, casts the root, and stores that same object as both the
 * root and layoutSelect.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvizo.launchy.R;

/**
 * Top-level view binding for frag_assign_new.xml.
 */
public final class FragAssignNewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns the root to it.
   */
  @NonNull public final LinearLayout layoutSelect;

  private FragAssignNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSelect) {
    this.rootView = rootView;
    this.layoutSelect = layoutSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAssignNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAssignNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_assign_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAssignNewBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException carrying the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout root = (LinearLayout) rootView;
    LinearLayout layoutSelect = root;
    return new FragAssignNewBinding(root, layoutSelect);
  }
}
