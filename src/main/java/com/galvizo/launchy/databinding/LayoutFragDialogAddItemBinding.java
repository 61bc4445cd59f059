/*
 * Binds the layout_frag_dialog_add_item layout, whose root is a LinearLayout, to typed references
 * for five required child views: an AppBarLayout, a MaterialToolbar, an EditText, a MaterialButton
 * and a LinearLayout. inflate creates the views and passes the root to bind. bind looks up each
 * child by ID and throws on the first that is absent, so a returned binding has no null fields.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.galvizo.launchy.R;

public final class LayoutFragDialogAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText editTxtItemSearch;

  @NonNull
  public final MaterialButton imgBtnAddSelected;

  @NonNull
  public final LinearLayout layoutBottomButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private LayoutFragDialogAddItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText editTxtItemSearch,
      @NonNull MaterialButton imgBtnAddSelected, @NonNull LinearLayout layoutBottomButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editTxtItemSearch = editTxtItemSearch;
    this.imgBtnAddSelected = imgBtnAddSelected;
    this.layoutBottomButton = layoutBottomButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragDialogAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, so the returned view is the layout root rather than
   * parent. parent only supplies layout parameters, and attachToParent then adds the root by hand,
   * which needs a non-null parent.
   */
  @NonNull
  public static LayoutFragDialogAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_frag_dialog_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragDialogAddItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order. The first null leaves the block with id still set to that view's
    // ID, skipping the constructor call.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editTxtItemSearch;
      EditText editTxtItemSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTxtItemSearch == null) {
        break missingId;
      }

      id = R.id.imgBtnAddSelected;
      MaterialButton imgBtnAddSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnAddSelected == null) {
        break missingId;
      }

      id = R.id.layoutBottomButton;
      LinearLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButton == null) {
        break missingId;
      }

      // R.id.toolbar is the same ID the pro purchase binding looks up. IDs are shared across
      // layouts, but each binding searches only under its own root.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all five
      // views were found.
      return new LayoutFragDialogAddItemBinding((LinearLayout) rootView, appBar, editTxtItemSearch,
          imgBtnAddSelected, layoutBottomButton, toolbar);
    }
    // getResourceName gives the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
