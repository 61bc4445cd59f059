/*
 * Binds one row of the font list to typed fields. inflate builds the row from
 * R.layout.frag_layout_label_font_dialog_row and hands the root to bind. bind finds the check box,
 * preview image and name text in that order and stops at the first that is absent, throwing a
 * NullPointerException with its resource name. The root must be a FrameLayout.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragLayoutLabelFontDialogRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelected;

  @NonNull
  public final ImageView imgFontPreview;

  @NonNull
  public final TextView txtFontName;

  private FragLayoutLabelFontDialogRowBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBoxSelected, @NonNull ImageView imgFontPreview,
      @NonNull TextView txtFontName) {
    this.rootView = rootView;
    this.checkBoxSelected = checkBoxSelected;
    this.imgFontPreview = imgFontPreview;
    this.txtFontName = txtFontName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutLabelFontDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached, with no container to turn its root layout_ attributes
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutLabelFontDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand rather than through inflate keeps the returned view as the row root, which
    // bind needs. Parent still provides the layout params.
    View root = inflater.inflate(R.layout.frag_layout_label_font_dialog_row, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutLabelFontDialogRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. For example, a row without imgFontPreview breaks here with
    // id set to R.id.imgFontPreview, and txtFontName is never searched.
    missingId: {
      id = R.id.checkBoxSelected;
      CheckBox checkBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelected == null) {
        break missingId;
      }

      id = R.id.imgFontPreview;
      ImageView imgFontPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgFontPreview == null) {
        break missingId;
      }

      id = R.id.txtFontName;
      TextView txtFontName = ViewBindings.findChildViewById(rootView, id);
      if (txtFontName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException, even after all
      // three children were found.
      return new FragLayoutLabelFontDialogRowBinding((FrameLayout) rootView, checkBoxSelected,
          imgFontPreview, txtFontName);
    }
    // id is whichever lookup broke out of the labeled block; it is resolved to a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
