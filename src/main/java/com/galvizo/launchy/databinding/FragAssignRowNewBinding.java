/*
 * Holds typed references to the views of the frag_assign_row_new layout, a LinearLayout row with
 * eight required descendants: a card, a more button, a selection indicator, a wrapper and four
 * text views. inflate always routes through bind, which looks each child up in a fixed order and
 * constructs the binding only when every lookup succeeds, so callers can use any field without a
 * null check. The first absent child aborts binding with a NullPointerException naming its id.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Top-level view binding for frag_assign_row_new.xml.
 */
public final class FragAssignRowNewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final CardView cardView;
  @NonNull public final ImageButton imgBtnMore;
  @NonNull public final LinearLayout layoutRowSelectIndicator;
  @NonNull public final ConstraintLayout layoutRowWrapper;
  @NonNull public final TextView txtClickCount;
  @NonNull public final TextView txtItemName;
  @NonNull public final TextView txtItemType;
  @NonNull public final TextView txtLaunchyNumber;

  private FragAssignRowNewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageButton imgBtnMore, @NonNull LinearLayout layoutRowSelectIndicator,
      @NonNull ConstraintLayout layoutRowWrapper, @NonNull TextView txtClickCount,
      @NonNull TextView txtItemName, @NonNull TextView txtItemType,
      @NonNull TextView txtLaunchyNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgBtnMore = imgBtnMore;
    this.layoutRowSelectIndicator = layoutRowSelectIndicator;
    this.layoutRowWrapper = layoutRowWrapper;
    this.txtClickCount = txtClickCount;
    this.txtItemName = txtItemName;
    this.txtItemType = txtItemType;
    this.txtLaunchyNumber = txtLaunchyNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAssignRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAssignRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs to cast; attaching, when asked, is done afterwards with addView.
    View root = inflater.inflate(R.layout.frag_assign_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAssignRowNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the id that was being searched; for example, if only txtItemType is absent, six
    // lookups succeed and id ends as R.id.txtItemType.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgBtnMore;
      ImageButton imgBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnMore == null) {
        break missingId;
      }

      id = R.id.layoutRowSelectIndicator;
      LinearLayout layoutRowSelectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowSelectIndicator == null) {
        break missingId;
      }

      id = R.id.layoutRowWrapper;
      ConstraintLayout layoutRowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowWrapper == null) {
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

      id = R.id.txtLaunchyNumber;
      TextView txtLaunchyNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLaunchyNumber == null) {
        break missingId;
      }

      // Runs only after all eight lookups found a view; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new FragAssignRowNewBinding((LinearLayout) rootView, cardView, imgBtnMore,
          layoutRowSelectIndicator, layoutRowWrapper, txtClickCount, txtItemName, txtItemType,
          txtLaunchyNumber);
    }
    // Converts the numeric id into its resource name for the message, e.g.
    // com.galvizo.launchy:id/txtItemType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
