/*
 * Binds the grid cell layout widget_main_layout_grid_cell_10dp, whose LinearLayout root holds an
 * image nested inside two inner LinearLayouts. The inflate overloads create the tree and call
 * bind. bind resolves the three inner views by ID and reuses the root as layoutPaddingControl. A
 * missing inner view aborts the bind with an exception naming its ID.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class WidgetMainLayoutGridCell10dpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final LinearLayout layoutGravityControl;

  @NonNull
  public final LinearLayout layoutImageViewWrap;

  /**
   * Bound to the root view itself, not found by ID, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutPaddingControl;

  private WidgetMainLayoutGridCell10dpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewItem, @NonNull LinearLayout layoutGravityControl,
      @NonNull LinearLayout layoutImageViewWrap, @NonNull LinearLayout layoutPaddingControl) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.layoutGravityControl = layoutGravityControl;
    this.layoutImageViewWrap = layoutImageViewWrap;
    this.layoutPaddingControl = layoutPaddingControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMainLayoutGridCell10dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutGridCell10dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the cell layout parameters for that parent;
    // when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.widget_main_layout_grid_cell_10dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutGridCell10dpBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the error path with id set to the view that could not be found. The order
    // is imageViewItem, then layoutGravityControl, then layoutImageViewWrap, so the first absent
    // one is reported.
    missingId: {
      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.layoutGravityControl;
      LinearLayout layoutGravityControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravityControl == null) {
        break missingId;
      }

      id = R.id.layoutImageViewWrap;
      LinearLayout layoutImageViewWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageViewWrap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutPaddingControl = (LinearLayout) rootView;

      return new WidgetMainLayoutGridCell10dpBinding((LinearLayout) rootView, imageViewItem,
          layoutGravityControl, layoutImageViewWrap, layoutPaddingControl);
    }
    // Produces a package:type/entry name such as "com.galvizo.launchy:id/imageViewItem" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
