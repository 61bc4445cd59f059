/*
 * Binds one list row layout: a LinearLayout root holding three ImageButtons, two ImageViews and
 * three TextViews. inflate creates the row from its layout resource and hands the root to bind,
 * which finds the eight children by id in field order and builds the holder only if every one
 * exists. The root is cast rather than looked up and is exposed through getRoot(). A missing child
 * ends the lookups at once and throws with that id's resource name.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragItemsRowNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDeleteItem;

  @NonNull
  public final ImageButton btnEditIcon;

  @NonNull
  public final ImageButton btnEditTitle;

  @NonNull
  public final ImageView imgDragHandle;

  @NonNull
  public final ImageView imgItemIcon;

  @NonNull
  public final TextView txtClickCount;

  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtItemType;

  private FragItemsRowNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDeleteItem, @NonNull ImageButton btnEditIcon,
      @NonNull ImageButton btnEditTitle, @NonNull ImageView imgDragHandle,
      @NonNull ImageView imgItemIcon, @NonNull TextView txtClickCount,
      @NonNull TextView txtItemName, @NonNull TextView txtItemType) {
    this.rootView = rootView;
    this.btnDeleteItem = btnDeleteItem;
    this.btnEditIcon = btnEditIcon;
    this.btnEditTitle = btnEditTitle;
    this.imgDragHandle = imgDragHandle;
    this.imgItemIcon = imgItemIcon;
    this.txtClickCount = txtClickCount;
    this.txtItemName = txtItemName;
    this.txtItemType = txtItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragItemsRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragItemsRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that this method controls attachment; with attachToParent true, parent
    // must be non-null, and the returned binding then refers to a view already inside parent.
    View root = inflater.inflate(R.layout.frag_items_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragItemsRowNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step overwrites id before searching, which is what lets the error path report the
      // exact view that was not found.
      id = R.id.btnDeleteItem;
      ImageButton btnDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteItem == null) {
        break missingId;
      }

      id = R.id.btnEditIcon;
      ImageButton btnEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnEditIcon == null) {
        break missingId;
      }

      id = R.id.btnEditTitle;
      ImageButton btnEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTitle == null) {
        break missingId;
      }

      id = R.id.imgDragHandle;
      ImageView imgDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (imgDragHandle == null) {
        break missingId;
      }

      id = R.id.imgItemIcon;
      // The generic lookup is checked against ImageView on assignment, so an id that names a view
      // of another class throws ClassCastException rather than reaching the missing-id path.
      ImageView imgItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgItemIcon == null) {
        break missingId;
      }

      id = R.id.txtClickCount;
      TextView txtClickCount = ViewBindings.findChildViewById(rootView, id);
      if (txtClickCount == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txtItemType;
      TextView txtItemType = ViewBindings.findChildViewById(rootView, id);
      if (txtItemType == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, so every field of the binding is
      // set.
      return new FragItemsRowNewBinding((LinearLayout) rootView, btnDeleteItem, btnEditIcon,
          btnEditTitle, imgDragHandle, imgItemIcon, txtClickCount, txtItemName, txtItemType);
    }
    // id holds the failed lookup, e.g. "Missing required view with ID:
    // com.galvizo.launchy:id/txtClickCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
