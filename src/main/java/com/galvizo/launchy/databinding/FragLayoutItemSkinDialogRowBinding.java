/*
 * Binds one dialog row layout whose root RelativeLayout holds a CheckBox, an ImageView, a
 * LinearLayout, a nested RelativeLayout and two TextViews. inflate builds the row from its layout
 * resource and passes the root to bind. bind looks up six children by id in field order and takes
 * layoutSkinRowWrapper from the root itself. The holder is built only when every lookup succeeds;
 * the first absent id stops the search and is reported in the exception.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragLayoutItemSkinDialogRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelected;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutSkin;

  /**
   * Found by id below the root, so it is a distinct RelativeLayout, unlike layoutSkinRowWrapper,
   * which is the root.
   */
  @NonNull
  public final RelativeLayout layoutSkinNameWrapper;

  /**
   * Same object as rootView: bind fills it by casting the root, so getRoot() and this field always
   * match.
   */
  @NonNull
  public final RelativeLayout layoutSkinRowWrapper;

  @NonNull
  public final TextView txtSkinDescription;

  @NonNull
  public final TextView txtSkinName;

  private FragLayoutItemSkinDialogRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxSelected, @NonNull ImageView imageView1,
      @NonNull LinearLayout layoutSkin, @NonNull RelativeLayout layoutSkinNameWrapper,
      @NonNull RelativeLayout layoutSkinRowWrapper, @NonNull TextView txtSkinDescription,
      @NonNull TextView txtSkinName) {
    this.rootView = rootView;
    this.checkBoxSelected = checkBoxSelected;
    this.imageView1 = imageView1;
    this.layoutSkin = layoutSkin;
    this.layoutSkinNameWrapper = layoutSkinNameWrapper;
    this.layoutSkinRowWrapper = layoutSkinRowWrapper;
    this.txtSkinDescription = txtSkinDescription;
    this.txtSkinName = txtSkinName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutItemSkinDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutItemSkinDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment happens only through addView; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frag_layout_item_skin_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutItemSkinDialogRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkBoxSelected;
      CheckBox checkBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelected == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layoutSkin;
      LinearLayout layoutSkin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkin == null) {
        break missingId;
      }

      id = R.id.layoutSkinNameWrapper;
      RelativeLayout layoutSkinNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkinNameWrapper == null) {
        break missingId;
      }

      // Taken by cast between lookups, so it cannot trigger the missing-id path; a root of another
      // type throws ClassCastException here, before txtSkinDescription is searched.
      RelativeLayout layoutSkinRowWrapper = (RelativeLayout) rootView;

      id = R.id.txtSkinDescription;
      TextView txtSkinDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSkinDescription == null) {
        break missingId;
      }

      id = R.id.txtSkinName;
      TextView txtSkinName = ViewBindings.findChildViewById(rootView, id);
      if (txtSkinName == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views; the root is cast again for the
      // rootView field, which gives the same object as layoutSkinRowWrapper.
      return new FragLayoutItemSkinDialogRowBinding((RelativeLayout) rootView, checkBoxSelected,
          imageView1, layoutSkin, layoutSkinNameWrapper, layoutSkinRowWrapper, txtSkinDescription,
          txtSkinName);
    }
    // e.g. "Missing required view with ID: com.galvizo.launchy:id/txtSkinName" when the name
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
