/*
 * Binds one dialog row layout: a FrameLayout root holding a CheckBox, an ImageView and a TextView.
 * inflate creates the row from its layout resource and passes it to bind, which finds the three
 * children by id in that order. A holder is returned only when all three are present; otherwise
 * bind throws and names the first missing id.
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

public final class FragItemsAddShortcutDialogRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelected;

  @NonNull
  public final ImageView imgIcon48x48;

  @NonNull
  public final TextView txtItemTitle;

  private FragItemsAddShortcutDialogRowBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBoxSelected, @NonNull ImageView imgIcon48x48,
      @NonNull TextView txtItemTitle) {
    this.rootView = rootView;
    this.checkBoxSelected = checkBoxSelected;
    this.imgIcon48x48 = imgIcon48x48;
    this.txtItemTitle = txtItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragItemsAddShortcutDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragItemsAddShortcutDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment happens only through addView; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.frag_items_add_shortcut_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragItemsAddShortcutDialogRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A null result jumps past the constructor to the error path, and the later ids are then not
      // checked at all.
      id = R.id.checkBoxSelected;
      CheckBox checkBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelected == null) {
        break missingId;
      }

      id = R.id.imgIcon48x48;
      ImageView imgIcon48x48 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon48x48 == null) {
        break missingId;
      }

      id = R.id.txtItemTitle;
      TextView txtItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTitle == null) {
        break missingId;
      }

      return new FragItemsAddShortcutDialogRowBinding((FrameLayout) rootView, checkBoxSelected,
          imgIcon48x48, txtItemTitle);
    }
    // For example, a row without its title view yields a message ending in ":id/txtItemTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
