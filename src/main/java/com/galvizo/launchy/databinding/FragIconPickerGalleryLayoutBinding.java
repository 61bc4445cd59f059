/*
 * Binds the frag_icon_picker_gallery_layout layout: a ConstraintLayout root with a GridView of
 * gallery apps, a crop area holding a CropImageView, a LinearLayout of bottom buttons with a set
 * button, and a text view. bind looks up six descendants and takes constraintLayout from the root
 * itself, so constraintLayout and rootView are one object. Construction happens only after every
 * lookup succeeds; otherwise a NullPointerException names the first missing id.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.galvizo.launchy.R;

/**
 * Top-level view binding for frag_icon_picker_gallery_layout.xml.
 */
public final class FragIconPickerGalleryLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CropImageView CropImageView;
  @NonNull public final LinearLayout bottomButtons;
  @NonNull public final Button btnSet;
  @NonNull public final ConstraintLayout constraintLayout;
  @NonNull public final GridView gridViewGalleryApps;
  @NonNull public final RelativeLayout layoutImageCrop;
  @NonNull public final TextView textView1;

  private FragIconPickerGalleryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView CropImageView, @NonNull LinearLayout bottomButtons,
      @NonNull Button btnSet, @NonNull ConstraintLayout constraintLayout,
      @NonNull GridView gridViewGalleryApps, @NonNull RelativeLayout layoutImageCrop,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.CropImageView = CropImageView;
    this.bottomButtons = bottomButtons;
    this.btnSet = btnSet;
    this.constraintLayout = constraintLayout;
    this.gridViewGalleryApps = gridViewGalleryApps;
    this.layoutImageCrop = layoutImageCrop;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIconPickerGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIconPickerGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToRoot is false; passing parent still
    // lets it assign that parent's layout params.
    View root = inflater.inflate(R.layout.frag_icon_picker_gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIconPickerGalleryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order, and each records its id first, so the first absent view in
    // that order is the one reported; with CropImageView and textView1 both missing, only
    // CropImageView is named.
    missingId: {
      id = R.id.CropImageView;
      CropImageView CropImageView = ViewBindings.findChildViewById(rootView, id);
      if (CropImageView == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btnSet;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only at
      // descendants; placing the cast here means a non-ConstraintLayout root throws
      // ClassCastException only after the first three lookups pass.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.gridViewGalleryApps;
      GridView gridViewGalleryApps = ViewBindings.findChildViewById(rootView, id);
      if (gridViewGalleryApps == null) {
        break missingId;
      }

      id = R.id.layoutImageCrop;
      RelativeLayout layoutImageCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCrop == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // constraintLayout and the cast root are the same object, so the first and fifth constructor
      // arguments both refer to the root.
      return new FragIconPickerGalleryLayoutBinding((ConstraintLayout) rootView, CropImageView,
          bottomButtons, btnSet, constraintLayout, gridViewGalleryApps, layoutImageCrop, textView1);
    }
    // Converts the missing id to a name like com.galvizo.launchy:id/textView1 for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
