/*
 * Binds one screen layout: a LinearLayout root with three ImageButtons and a CoordinatorLayout
 * below it. inflate builds the view tree from the layout resource and passes the root to bind.
 * bind finds the four children by id in order and takes layoutSelect from the root itself, so
 * layoutSelect and getRoot() are one object. Any missing child makes bind throw rather than return
 * a partial holder.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragItemsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgBtnAddItem;

  @NonNull
  public final ImageButton imgBtnMoreActions;

  @NonNull
  public final ImageButton imgBtnSortItems;

  /**
   * Found by lookup like the buttons; the view under this id must be a CoordinatorLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout layoutForSnackBar;

  @NonNull
  public final LinearLayout layoutSelect;

  private FragItemsNewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imgBtnAddItem,
      @NonNull ImageButton imgBtnMoreActions, @NonNull ImageButton imgBtnSortItems,
      @NonNull CoordinatorLayout layoutForSnackBar, @NonNull LinearLayout layoutSelect) {
    this.rootView = rootView;
    this.imgBtnAddItem = imgBtnAddItem;
    this.imgBtnMoreActions = imgBtnMoreActions;
    this.imgBtnSortItems = imgBtnSortItems;
    this.layoutForSnackBar = layoutForSnackBar;
    this.layoutSelect = layoutSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragItemsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragItemsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that this method controls attachment; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frag_items_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragItemsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgBtnAddItem;
      ImageButton imgBtnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnAddItem == null) {
        break missingId;
      }

      id = R.id.imgBtnMoreActions;
      ImageButton imgBtnMoreActions = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnMoreActions == null) {
        break missingId;
      }

      id = R.id.imgBtnSortItems;
      ImageButton imgBtnSortItems = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSortItems == null) {
        break missingId;
      }

      id = R.id.layoutForSnackBar;
      CoordinatorLayout layoutForSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutForSnackBar == null) {
        break missingId;
      }

      // Taken from the root by cast after all lookups have passed; unlike them it cannot reach the
      // error path, but a root of another type throws ClassCastException here.
      LinearLayout layoutSelect = (LinearLayout) rootView;

      return new FragItemsNewBinding((LinearLayout) rootView, imgBtnAddItem, imgBtnMoreActions,
          imgBtnSortItems, layoutForSnackBar, layoutSelect);
    }
    // e.g. "Missing required view with ID: com.galvizo.launchy:id/imgBtnSortItems" when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
