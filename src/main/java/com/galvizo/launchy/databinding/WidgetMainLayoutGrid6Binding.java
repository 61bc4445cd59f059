/*
 * Wraps the widget_main_layout_grid_6 layout in typed view references. The inflate overloads build
 * the view tree and then hand it to bind, which looks up each required child by ID and returns a
 * populated instance only if every one is found. If a child is missing, bind throws a
 * NullPointerException naming the first absent ID. The root FrameLayout also serves as
 * layoutWidgetOuterFrame, so that field and getRoot return the same object. The constructor is
 * private, so callers get instances only through inflate or bind.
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

public final class WidgetMainLayoutGrid6Binding implements ViewBinding {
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
   * Not looked up as a child: bind fills this from the root itself, so it is identical to
   * rootView.
   */
  @NonNull
  public final FrameLayout layoutWidgetOuterFrame;

  @NonNull
  public final GridView widgetGrid;

  private WidgetMainLayoutGrid6Binding(@NonNull FrameLayout rootView,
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
  public static WidgetMainLayoutGrid6Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's XML layout parameters have no container to resolve
    // against, and the returned view is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutGrid6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout parameters. Attaching
    // is done separately below so bind still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.widget_main_layout_grid_6, parent, false);
    // Passing attachToParent true requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutGrid6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw, with
    // id still holding the ID that failed.
    missingId: {
      // The lookup order decides which ID is reported. For example, if both this view and
      // widgetGrid are absent, the first break happens here and the message names
      // imageViewBackgroundCenterCrop.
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

      // The root is cast rather than searched, so a layout whose root is not a FrameLayout fails
      // with a ClassCastException instead of the missing-view message.
      FrameLayout layoutWidgetOuterFrame = (FrameLayout) rootView;

      id = R.id.widgetGrid;
      GridView widgetGrid = ViewBindings.findChildViewById(rootView, id);
      if (widgetGrid == null) {
        break missingId;
      }

      return new WidgetMainLayoutGrid6Binding((FrameLayout) rootView,
          imageViewBackgroundCenterCrop, imageViewBackgroundFitCenter, imageViewBackgroundFitXy,
          imageViewWidgetTitle, layoutTitleAndGrid, layoutTitleHolder, layoutWidgetOuterFrame,
          widgetGrid);
    }
    // getResourceName returns the qualified form, such as "com.galvizo.launchy:id/widgetGrid",
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
