/*
 * Binds the frag_icon_picker_gallery_grid_cell layout, a FrameLayout cell with an ImageView and a
 * TextView. Both inflate overloads end in bind, which requires both children and otherwise throws
 * a NullPointerException naming the missing one, so a returned binding has no null fields.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

/**
 * Top-level view binding for frag_icon_picker_gallery_grid_cell.xml.
 */
public final class FragIconPickerGalleryGridCellBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView imgGridIcon48x48;
  @NonNull public final TextView txtGridItemName;

  private FragIconPickerGalleryGridCellBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgGridIcon48x48, @NonNull TextView txtGridItemName) {
    this.rootView = rootView;
    this.imgGridIcon48x48 = imgGridIcon48x48;
    this.txtGridItemName = txtGridItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIconPickerGalleryGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIconPickerGalleryGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell itself, not the parent; attaching, if
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.frag_icon_picker_gallery_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIconPickerGalleryGridCellBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the exit path knows which view was missing; if the image is
    // absent, the text view is never looked up.
    missingId: {
      id = R.id.imgGridIcon48x48;
      ImageView imgGridIcon48x48 = ViewBindings.findChildViewById(rootView, id);
      if (imgGridIcon48x48 == null) {
        break missingId;
      }

      id = R.id.txtGridItemName;
      TextView txtGridItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtGridItemName == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragIconPickerGalleryGridCellBinding((FrameLayout) rootView, imgGridIcon48x48,
          txtGridItemName);
    }
    // Reached only through a break; for a missing text view the message ends in
    // com.galvizo.launchy:id/txtGridItemName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
