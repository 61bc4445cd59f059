/*
 * Wraps the widget_main_layout_g5 layout in one object with typed references to twelve of its
 * views, including the root frame. Both inflate methods build the view tree and pass its root to
 * bind. bind is the only place where views are found and checked. bind looks up each required view
 * in a fixed order and throws at the first missing one; only a full set of views reaches the
 * private constructor. Final fields keep each binding attached to a single view tree.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class WidgetMainLayoutG5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorViewHolder;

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
   * This holds the root itself, which bind casts rather than finds among children.
   */
  @NonNull
  public final FrameLayout layoutWidgetOuterFrame;

  @NonNull
  public final LinearLayout settingsButtonDot;

  @NonNull
  public final LinearLayout settingsButtonView;

  @NonNull
  public final TextView textViewWidgetError;

  @NonNull
  public final GridView widgetGrid;

  /**
   * Private, so bind is the only caller, and bind has already confirmed that no argument is null.
   */
  private WidgetMainLayoutG5Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorViewHolder, @NonNull ImageView imageViewBackgroundCenterCrop,
      @NonNull ImageView imageViewBackgroundFitCenter, @NonNull ImageView imageViewBackgroundFitXy,
      @NonNull ImageView imageViewWidgetTitle, @NonNull LinearLayout layoutTitleAndGrid,
      @NonNull LinearLayout layoutTitleHolder, @NonNull FrameLayout layoutWidgetOuterFrame,
      @NonNull LinearLayout settingsButtonDot, @NonNull LinearLayout settingsButtonView,
      @NonNull TextView textViewWidgetError, @NonNull GridView widgetGrid) {
    this.rootView = rootView;
    this.errorViewHolder = errorViewHolder;
    this.imageViewBackgroundCenterCrop = imageViewBackgroundCenterCrop;
    this.imageViewBackgroundFitCenter = imageViewBackgroundFitCenter;
    this.imageViewBackgroundFitXy = imageViewBackgroundFitXy;
    this.imageViewWidgetTitle = imageViewWidgetTitle;
    this.layoutTitleAndGrid = layoutTitleAndGrid;
    this.layoutTitleHolder = layoutTitleHolder;
    this.layoutWidgetOuterFrame = layoutWidgetOuterFrame;
    this.settingsButtonDot = settingsButtonDot;
    this.settingsButtonView = settingsButtonView;
    this.textViewWidgetError = textViewWidgetError;
    this.widgetGrid = widgetGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the layout's outermost view, which the caller must attach itself if inflate did not.
    return rootView;
  }

  @NonNull
  public static WidgetMainLayoutG5Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and ends up attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutG5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the parent only contributes layout parameters. addView below does the
    // attaching, so the returned view stays the layout root and not the parent.
    View root = inflater.inflate(R.layout.widget_main_layout_g5, parent, false);
    // attachToParent being true requires a non-null parent, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A root that was added to the parent stays there if bind throws.
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutG5Binding bind(@NonNull View rootView) {
    // The id is assigned before each lookup, so after a break it identifies the first view that
    // was not found.
    int id;
    // This labelled block gives every failed lookup one jump past the return to the exception.
    missingId: {
      // The search order decides what is reported. For example, if imageViewWidgetTitle and
      // widgetGrid were both absent, imageViewWidgetTitle would be named.
      id = R.id.errorViewHolder;
      // Searches only the descendants of the root, never the root itself, and returns null when
      // nothing matches.
      LinearLayout errorViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (errorViewHolder == null) {
        break missingId;
      }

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

      // The outer frame is the root, so it is cast instead of looked up. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout layoutWidgetOuterFrame = (FrameLayout) rootView;

      id = R.id.settingsButtonDot;
      LinearLayout settingsButtonDot = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonDot == null) {
        break missingId;
      }

      id = R.id.settingsButtonView;
      LinearLayout settingsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonView == null) {
        break missingId;
      }

      id = R.id.textViewWidgetError;
      TextView textViewWidgetError = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetError == null) {
        break missingId;
      }

      id = R.id.widgetGrid;
      GridView widgetGrid = ViewBindings.findChildViewById(rootView, id);
      if (widgetGrid == null) {
        break missingId;
      }

      // Only reachable after every lookup succeeded, so all constructor arguments are non-null.
      return new WidgetMainLayoutG5Binding((FrameLayout) rootView, errorViewHolder,
          imageViewBackgroundCenterCrop, imageViewBackgroundFitCenter, imageViewBackgroundFitXy,
          imageViewWidgetTitle, layoutTitleAndGrid, layoutTitleHolder, layoutWidgetOuterFrame,
          settingsButtonDot, settingsButtonView, textViewWidgetError, widgetGrid);
    }
    // Converts the failing id into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The method exits without creating an instance, so callers never hold a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
