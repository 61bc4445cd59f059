/*
 * Gives typed access to the widget_main_layout_grid_7 layout, with the same set of views and the
 * same lookup rules as the grid 6 binding. The inflate overloads create the view tree and pass its
 * root to bind. bind resolves each required child by ID in a fixed order and stops at the first
 * one missing, throwing a NullPointerException that carries that ID's resource name. The root
 * FrameLayout is stored both as rootView and as layoutWidgetOuterFrame. All fields are final and
 * are assigned only in the private constructor.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class WidgetMainLayoutGrid7Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewBackgroundCenterCrop;

  @NonNull
  public final ImageView imageViewBackgroundFitCenter;

  @NonNull
  public final ImageView imageViewBackgroundFitXy;

  @NonNull
  public final ImageView imageViewWidgetTitle;

  @NonNull
  public final LinearLayout layoutTitleAndGrid;

  @NonNull
  public final LinearLayout layoutTitleHolder;

  /**
   * Holds the root FrameLayout itself, the same instance that getRoot returns.
   */
  @NonNull
  public final FrameLayout layoutWidgetOuterFrame;

  @NonNull
  public final GridView widgetGrid;

  private WidgetMainLayoutGrid7Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewBackgroundCenterCrop,
      @NonNull ImageView imageViewBackgroundFitCenter,
      @NonNull ImageView imageViewBackgroundFitXy, @NonNull ImageView imageViewWidgetTitle,
      @NonNull LinearLayout layoutTitleAndGrid, @NonNull LinearLayout layoutTitleHolder,
      @NonNull FrameLayout layoutWidgetOuterFrame, @NonNull GridView widgetGrid) {
    this.rootView = rootView;
    this.imageViewBackgroundCenterCrop = imageViewBackgroundCenterCrop;
    this.imageViewBackgroundFitCenter = imageViewBackgroundFitCenter;
    this.imageViewBackgroundFitXy = imageViewBackgroundFitXy;
    this.imageViewWidgetTitle = imageViewWidgetTitle;
    this.layoutTitleAndGrid = layoutTitleAndGrid;
    this.layoutTitleHolder = layoutTitleHolder;
    this.layoutWidgetOuterFrame = layoutWidgetOuterFrame;
    this.widgetGrid = widgetGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMainLayoutGrid7Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload yields an unattached tree. Adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutGrid7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is deferred to the explicit
    // addView so that bind always works on the inflated root.
    View root = inflater.inflate(R.layout.widget_main_layout_grid_7, parent, false);
    // Choosing attach with a null parent leads to addView being called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutGrid7Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to just after this block, where the value left in id is turned
    // into the error message.
    missingId: {
      // Checks run top to bottom, so only the first missing ID is reported. If only widgetGrid is
      // absent, every earlier lookup succeeds and the error names widgetGrid.
      id = R.id.imageViewBackgroundCenterCrop;
      ImageView imageViewBackgroundCenterCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundCenterCrop == null) {
        break missingId;
      }

      id = R.id.imageViewBackgroundFitCenter;
      ImageView imageViewBackgroundFitCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundFitCenter == null) {
        break missingId;
      }

      id = R.id.imageViewBackgroundFitXy;
      ImageView imageViewBackgroundFitXy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundFitXy == null) {
        break missingId;
      }

      id = R.id.imageViewWidgetTitle;
      ImageView imageViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitleAndGrid;
      LinearLayout layoutTitleAndGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAndGrid == null) {
        break missingId;
      }

      id = R.id.layoutTitleHolder;
      LinearLayout layoutTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleHolder == null) {
        break missingId;
      }

      // No ID search here: the root is cast to FrameLayout, and a root of another type throws
      // ClassCastException at this point.
      FrameLayout layoutWidgetOuterFrame = (FrameLayout) rootView;

      id = R.id.widgetGrid;
      GridView widgetGrid = ViewBindings.findChildViewById(rootView, id);
      if (widgetGrid == null) {
        break missingId;
      }

      return new WidgetMainLayoutGrid7Binding((FrameLayout) rootView,
          imageViewBackgroundCenterCrop, imageViewBackgroundFitCenter, imageViewBackgroundFitXy,
          imageViewWidgetTitle, layoutTitleAndGrid, layoutTitleHolder, layoutWidgetOuterFrame,
          widgetGrid);
    }
    // Resolves the numeric ID to its full resource name, such as
    // "com.galvizo.launchy:id/widgetGrid", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
