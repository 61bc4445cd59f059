/*
 * Holds typed references to the views of the frag_back_picker layout, a ConstraintLayout screen
 * containing an app bar with toolbar, a CropImageView from the cropper library, three buttons, a
 * progress bar and three text views. Callers get an instance through inflate or bind; bind
 * resolves all ten children by id before the private constructor runs, so every public field is
 * non-null once a binding exists. If any child is absent, binding stops at the first one in lookup
 * order and throws a NullPointerException naming it.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.galvizo.launchy.R;

/**
 * Top-level view binding for frag_back_picker.xml.
 */
public final class FragBackPickerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button btnBrowse;
  @NonNull public final Button btnClearBackground;
  @NonNull public final Button btnSetBackground;
  @NonNull public final ProgressBar btrSetBackgroundProgressBar;
  @NonNull public final CropImageView cropImageView;
  @NonNull public final AppBarLayout pickerAppbar;
  @NonNull public final MaterialToolbar pickerToolbar;
  @NonNull public final TextView txtCropInstructions;
  @NonNull public final TextView txtCropLabel;
  @NonNull public final TextView txtLaunchyWidget;

  private FragBackPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBrowse,
      @NonNull Button btnClearBackground, @NonNull Button btnSetBackground,
      @NonNull ProgressBar btrSetBackgroundProgressBar, @NonNull CropImageView cropImageView,
      @NonNull AppBarLayout pickerAppbar, @NonNull MaterialToolbar pickerToolbar,
      @NonNull TextView txtCropInstructions, @NonNull TextView txtCropLabel,
      @NonNull TextView txtLaunchyWidget) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.btnClearBackground = btnClearBackground;
    this.btnSetBackground = btnSetBackground;
    this.btrSetBackgroundProgressBar = btrSetBackgroundProgressBar;
    this.cropImageView = cropImageView;
    this.pickerAppbar = pickerAppbar;
    this.pickerToolbar = pickerToolbar;
    this.txtCropInstructions = txtCropInstructions;
    this.txtCropLabel = txtCropLabel;
    this.txtLaunchyWidget = txtLaunchyWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBackPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the view stays detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBackPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent;
    // that root is what bind casts, and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.frag_back_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBackPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each assigns id first, so after a break id names the first
    // missing view; if btnBrowse and pickerToolbar were both absent, the error reports btnBrowse
    // because the search stops there.
    missingId: {
      id = R.id.btnBrowse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.btnClearBackground;
      Button btnClearBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnClearBackground == null) {
        break missingId;
      }

      id = R.id.btnSetBackground;
      Button btnSetBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBackground == null) {
        break missingId;
      }

      id = R.id.btrSetBackgroundProgressBar;
      ProgressBar btrSetBackgroundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (btrSetBackgroundProgressBar == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // The generic findChildViewById takes its return type from the variable, so a view with this
      // id of another type fails with ClassCastException rather than a missing-id error.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.pickerAppbar;
      AppBarLayout pickerAppbar = ViewBindings.findChildViewById(rootView, id);
      if (pickerAppbar == null) {
        break missingId;
      }

      id = R.id.pickerToolbar;
      MaterialToolbar pickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickerToolbar == null) {
        break missingId;
      }

      id = R.id.txtCropInstructions;
      TextView txtCropInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtCropInstructions == null) {
        break missingId;
      }

      id = R.id.txtCropLabel;
      TextView txtCropLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCropLabel == null) {
        break missingId;
      }

      id = R.id.txtLaunchyWidget;
      TextView txtLaunchyWidget = ViewBindings.findChildViewById(rootView, id);
      if (txtLaunchyWidget == null) {
        break missingId;
      }

      // All ten views exist at this point; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FragBackPickerBinding((ConstraintLayout) rootView, btnBrowse, btnClearBackground,
          btnSetBackground, btrSetBackgroundProgressBar, cropImageView, pickerAppbar, pickerToolbar,
          txtCropInstructions, txtCropLabel, txtLaunchyWidget);
    }
    // Only reached by a break, so id is always the missing view's id here; getResourceName renders
    // it as package:type/entry, such as com.galvizo.launchy:id/btnBrowse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
