/*
 * Wraps the widget_main_layout_g6 layout in one object holding typed references to twelve of its
 * views, the root frame among them. Each inflate method creates the view tree and delivers its
 * root to bind. bind is the sole place where views are located and checked. bind tries each
 * required view in a fixed order and throws as soon as one is missing; the private constructor is
 * called only once every view has been found. Because the fields are final, a binding always
 * refers to one view tree.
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

public final class WidgetMainLayoutG6Binding implements ViewBinding {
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
   * This refers to the root itself, which bind takes by a cast instead of searching children.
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
   * Reachable only from bind, which has already rejected any null view before this call.
   */
  private WidgetMainLayoutG6Binding(@NonNull FrameLayout rootView,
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
    // Returns the layout's top view, which the caller attaches itself when inflate was told not
    // to.
    return rootView;
  }

  @NonNull
  public static WidgetMainLayoutG6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutG6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the parent serves only for layout parameters. The addView below
    // attaches the root, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.widget_main_layout_g6, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was added to the parent above remains in it.
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutG6Binding bind(@NonNull View rootView) {
    // The id is set before each search, so a break leaves it naming the view that could not be
    // found.
    int id;
    // This labelled block lets any failed lookup leave early, skipping the return and landing at
    // the throw.
    missingId: {
      // The order sets which view is reported. For example, with settingsButtonView and
      // textViewWidgetError both absent, settingsButtonView is named.
      id = R.id.errorViewHolder;
      // Searches the root's descendants but not the root itself, and returns null if there is no
      // match.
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

      // The root is the outer frame, so it is cast instead of searched for. A root that is not a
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

      // Reached only after all lookups succeeded, so every constructor argument is non-null.
      return new WidgetMainLayoutG6Binding((FrameLayout) rootView, errorViewHolder,
          imageViewBackgroundCenterCrop, imageViewBackgroundFitCenter, imageViewBackgroundFitXy,
          imageViewWidgetTitle, layoutTitleAndGrid, layoutTitleHolder, layoutWidgetOuterFrame,
          settingsButtonDot, settingsButtonView, textViewWidgetError, widgetGrid);
    }
    // Translates the failing id into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding is made, so no partly filled instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
