/*
 * Binds the views of one grid cell layout: inflate builds the cell's view tree from its layout
 * resource and hands the root to bind, which looks up the ImageView and the TextView by id and
 * wraps them with the root in a holder whose fields are set once. The root RelativeLayout is
 * exposed twice, through getRoot() and through gridIconWrapperLayout. If a child id is absent,
 * bind throws instead of returning a partial binding.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragIconPickerIconPacksGridCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout gridIconWrapperLayout;

  @NonNull
  public final ImageView imgGridAppIcon;

  @NonNull
  public final TextView txtIconName;

  private FragIconPickerIconPacksGridCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gridIconWrapperLayout, @NonNull ImageView imgGridAppIcon,
      @NonNull TextView txtIconName) {
    this.rootView = rootView;
    this.gridIconWrapperLayout = gridIconWrapperLayout;
    this.imgGridAppIcon = imgGridAppIcon;
    this.txtIconName = txtIconName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIconPickerIconPacksGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIconPickerIconPacksGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here, and the view joins it through addView
    // below; with attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frag_icon_picker_icon_packs_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIconPickerIconPacksGridCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast, not lookup, so this step cannot reach the missing-id path; a root that is not a
      // RelativeLayout fails here with ClassCastException before any child is checked.
      RelativeLayout gridIconWrapperLayout = (RelativeLayout) rootView;

      id = R.id.imgGridAppIcon;
      ImageView imgGridAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGridAppIcon == null) {
        break missingId;
      }

      id = R.id.txtIconName;
      TextView txtIconName = ViewBindings.findChildViewById(rootView, id);
      if (txtIconName == null) {
        break missingId;
      }

      return new FragIconPickerIconPacksGridCellBinding((RelativeLayout) rootView,
          gridIconWrapperLayout, imgGridAppIcon, txtIconName);
    }
    // id still holds the lookup that failed, so the message names it, e.g. "Missing required view
    // with ID: com.galvizo.launchy:id/txtIconName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
