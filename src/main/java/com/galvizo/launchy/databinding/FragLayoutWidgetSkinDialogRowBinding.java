/*
 * Gives typed access to the views of one skin row, so callers read the check box, both images, the
 * frame and the two text views from fields instead of repeated ID lookups. Either inflate method
 * builds the view tree and passes its root to bind. bind resolves every required child by ID and
 * either returns a fully populated binding or throws on the first child it cannot find. The root
 * view fills two roles: it is returned by getRoot and also stored as layoutSkinRowWrapper, so both
 * refer to one object.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragLayoutWidgetSkinDialogRowBinding implements ViewBinding {
  /**
   * Same object as layoutSkinRowWrapper, because bind passes the root into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelected;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final FrameLayout layoutSkin;

  @NonNull
  public final RelativeLayout layoutSkinNameWrapper;

  /**
   * Never looked up by ID: bind stores the root view here after casting it to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutSkinRowWrapper;

  @NonNull
  public final TextView txtSkinDescription;

  @NonNull
  public final TextView txtSkinName;

  private FragLayoutWidgetSkinDialogRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxSelected, @NonNull ImageView imageView,
      @NonNull ImageView imageViewBackground, @NonNull FrameLayout layoutSkin,
      @NonNull RelativeLayout layoutSkinNameWrapper,
      @NonNull RelativeLayout layoutSkinRowWrapper, @NonNull TextView txtSkinDescription,
      @NonNull TextView txtSkinName) {
    this.rootView = rootView;
    this.checkBoxSelected = checkBoxSelected;
    this.imageView = imageView;
    this.imageViewBackground = imageViewBackground;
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
  public static FragLayoutWidgetSkinDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params generated from a parent, so size
    // and margin attributes on the layout's root element may not take effect until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutWidgetSkinDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout params; attaching with
    // true here would make inflate return the parent instead of the row root that bind needs.
    View root = inflater.inflate(R.layout.frag_layout_widget_skin_dialog_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutWidgetSkinDialogRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkBoxSelected;
      CheckBox checkBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelected == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.layoutSkin;
      FrameLayout layoutSkin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkin == null) {
        break missingId;
      }

      id = R.id.layoutSkinNameWrapper;
      RelativeLayout layoutSkinNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkinNameWrapper == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, never the root itself, so the
      // wrapper is taken by cast instead; a root of another type throws ClassCastException here.
      // id is left unchanged, but every later break follows a fresh assignment.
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

      return new FragLayoutWidgetSkinDialogRowBinding((RelativeLayout) rootView, checkBoxSelected,
          imageView, imageViewBackground, layoutSkin, layoutSkinNameWrapper, layoutSkinRowWrapper,
          txtSkinDescription, txtSkinName);
    }
    // Reached only through a break, so id still holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
