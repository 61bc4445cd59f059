/*
 * Binds a widget_main_layout_grid_2 view tree to final, typed fields for its background images,
 * title image, title and grid layouts, outer frame and grid. Each inflate overload inflates the
 * layout and passes the root to bind, and callers holding a root can call bind directly. bind
 * resolves each view once and fails on the first one it cannot find, so callers can use every
 * field without null checks.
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

public final class WidgetMainLayoutGrid2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three background images are all required, so bind fails if the layout drops any of them.
   */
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
   * bind fills this field with the root view itself instead of a child lookup, so it is the same
   * object as rootView.
   */
  @NonNull
  public final FrameLayout layoutWidgetOuterFrame;

  @NonNull
  public final GridView widgetGrid;

  /**
   * The constructor only stores references. Being private, it is reached only through bind, after
   * all the lookups have succeeded.
   */
  private WidgetMainLayoutGrid2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewBackgroundCenterCrop,
      @NonNull ImageView imageViewBackgroundFitCenter, @NonNull ImageView imageViewBackgroundFitXy,
      @NonNull ImageView imageViewWidgetTitle, @NonNull LinearLayout layoutTitleAndGrid,
      @NonNull LinearLayout layoutTitleHolder, @NonNull FrameLayout layoutWidgetOuterFrame,
      @NonNull GridView widgetGrid) {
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
  public static WidgetMainLayoutGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attachToRoot false. Passing
    // true would make inflate return the parent, so attaching is done separately below to keep the
    // returned root as the inflated view.
    View root = inflater.inflate(R.layout.widget_main_layout_grid_2, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutGrid2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are checked in the order written. If imageViewBackgroundFitCenter and
    // layoutTitleHolder are both absent, the exception names imageViewBackgroundFitCenter, since
    // the block is left at the first failure.
    missingId: {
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

      // The root is cast directly, so a root of any type other than FrameLayout throws
      // ClassCastException here before widgetGrid is searched.
      FrameLayout layoutWidgetOuterFrame = (FrameLayout) rootView;

      id = R.id.widgetGrid;
      GridView widgetGrid = ViewBindings.findChildViewById(rootView, id);
      if (widgetGrid == null) {
        break missingId;
      }

      return new WidgetMainLayoutGrid2Binding((FrameLayout) rootView,
          imageViewBackgroundCenterCrop, imageViewBackgroundFitCenter, imageViewBackgroundFitXy,
          imageViewWidgetTitle, layoutTitleAndGrid, layoutTitleHolder, layoutWidgetOuterFrame,
          widgetGrid);
    }
    // Only the failing lookup's id remains in id. Its resource name, rather than the raw integer,
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
