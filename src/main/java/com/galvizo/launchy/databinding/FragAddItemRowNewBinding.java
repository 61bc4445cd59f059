/*
 * Holds typed references to the views of the frag_add_item_row_new layout, a LinearLayout row with
 * seven required descendants. Both inflate overloads finish in bind, which finds each child by id
 * and calls the private constructor only after all seven are found, so a binding never holds a
 * null view. A missing child stops binding with a NullPointerException that names the first absent
 * id.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

/**
 * Top-level view binding for frag_add_item_row_new.xml.
 */
public final class FragAddItemRowNewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final CardView cardView;
  @NonNull public final ImageView imgItemIcon;
  @NonNull public final ConstraintLayout layoutCardWrapper;
  @NonNull public final LinearLayout layoutRowSelectIndicator;
  @NonNull public final LinearLayout linearLayout;
  @NonNull public final TextView txtItemDetailPrimary;
  @NonNull public final TextView txtItemName;

  private FragAddItemRowNewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgItemIcon, @NonNull ConstraintLayout layoutCardWrapper,
      @NonNull LinearLayout layoutRowSelectIndicator, @NonNull LinearLayout linearLayout,
      @NonNull TextView txtItemDetailPrimary, @NonNull TextView txtItemName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgItemIcon = imgItemIcon;
    this.layoutCardWrapper = layoutCardWrapper;
    this.layoutRowSelectIndicator = layoutRowSelectIndicator;
    this.linearLayout = linearLayout;
    this.txtItemDetailPrimary = txtItemDetailPrimary;
    this.txtItemName = txtItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAddItemRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAddItemRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately through addView, and bind runs the same way either way.
    View root = inflater.inflate(R.layout.frag_add_item_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAddItemRowNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view in
    // this order: with card_view found but imgItemIcon absent, id ends as R.id.imgItemIcon.
    missingId: {
      id = R.id.card_view;
      // findChildViewById searches only below the root, returning null when no descendant carries
      // the id.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgItemIcon;
      ImageView imgItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgItemIcon == null) {
        break missingId;
      }

      id = R.id.layoutCardWrapper;
      ConstraintLayout layoutCardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardWrapper == null) {
        break missingId;
      }

      id = R.id.layoutRowSelectIndicator;
      LinearLayout layoutRowSelectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowSelectIndicator == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.txtItemDetailPrimary;
      TextView txtItemDetailPrimary = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDetailPrimary == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // here.
      return new FragAddItemRowNewBinding((LinearLayout) rootView, cardView, imgItemIcon,
          layoutCardWrapper, layoutRowSelectIndicator, linearLayout, txtItemDetailPrimary,
          txtItemName);
    }
    // getResourceName yields a package:type/entry name, so the message reads Missing required view
    // with ID: com.galvizo.launchy:id/imgItemIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
