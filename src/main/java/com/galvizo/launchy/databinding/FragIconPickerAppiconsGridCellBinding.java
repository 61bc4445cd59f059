/*
 * Binds the frag_icon_picker_appicons_grid_cell layout, a FrameLayout cell holding an icon
 * ImageView inside a LinearLayout wrapper. bind casts the root before looking anything up, then
 * finds the two children and passes the root twice to the constructor, so gridIconWrapperLayout
 * and rootView are the same object.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

/**
 * Top-level view binding for frag_icon_picker_appicons_grid_cell.xml.
 */
public final class FragIconPickerAppiconsGridCellBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Same object as rootView; it is taken from the root by a cast, because findChildViewById would
   * not match the root itself.
   */
  @NonNull public final FrameLayout gridIconWrapperLayout;
  @NonNull public final ImageView imgGridAppIcon;
  @NonNull public final LinearLayout imgWrapper;

  private FragIconPickerAppiconsGridCellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout gridIconWrapperLayout, @NonNull ImageView imgGridAppIcon,
      @NonNull LinearLayout imgWrapper) {
    this.rootView = rootView;
    this.gridIconWrapperLayout = gridIconWrapperLayout;
    this.imgGridAppIcon = imgGridAppIcon;
    this.imgWrapper = imgWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIconPickerAppiconsGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIconPickerAppiconsGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_icon_picker_appicons_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIconPickerAppiconsGridCellBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a FrameLayout throws ClassCastException before any
    // lookup, even when children are missing.
    FrameLayout root = (FrameLayout) rootView;
    int id;
    // If imgGridAppIcon is absent the block exits with id on that id and imgWrapper is never
    // searched; the message then names imgGridAppIcon.
    missingId: {
      id = R.id.imgGridAppIcon;
      ImageView imgGridAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGridAppIcon == null) {
        break missingId;
      }

      id = R.id.imgWrapper;
      LinearLayout imgWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imgWrapper == null) {
        break missingId;
      }

      return new FragIconPickerAppiconsGridCellBinding(root, root, imgGridAppIcon, imgWrapper);
    }
    // getResourceName turns id into a name like com.galvizo.launchy:id/imgWrapper for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
