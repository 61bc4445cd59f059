/*
 * Binds a layout holding a ViewPager and a TabLayout to typed fields. inflate builds the views
 * from R.layout.frag_layout_new and passes the root to bind. bind looks up the pager first and
 * then the tabs, and builds the binding only when both are present. Otherwise it throws a
 * NullPointerException naming the first id it failed to find. The root must be a LinearLayout.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvizo.launchy.R;

public final class FragLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager fragmentLayoutPager;

  @NonNull
  public final TabLayout fragmentLayoutTabs;

  private FragLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager fragmentLayoutPager, @NonNull TabLayout fragmentLayoutTabs) {
    this.rootView = rootView;
    this.fragmentLayoutPager = fragmentLayoutPager;
    this.fragmentLayoutTabs = fragmentLayoutTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params from parent. inflate still
    // returns the new root instead of parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.frag_layout_new, parent, false);
    // A null parent combined with a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw below with id naming the view that was
    // missing. For example, a layout lacking the pager fails before the tabs are searched.
    missingId: {
      id = R.id.fragment_layout_pager;
      ViewPager fragmentLayoutPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayoutPager == null) {
        break missingId;
      }

      id = R.id.fragment_layout_tabs;
      TabLayout fragmentLayoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayoutTabs == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new FragLayoutNewBinding((LinearLayout) rootView, fragmentLayoutPager,
          fragmentLayoutTabs);
    }
    // getResourceName turns the failed id into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
