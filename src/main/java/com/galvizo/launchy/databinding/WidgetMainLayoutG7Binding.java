/*
 * Binds the views of the widget_main_layout_g7 layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller holding an already
 * inflated root can call bind directly. bind looks up each required child by ID in a fixed order
 * and builds the binding only when every lookup succeeds. Otherwise it throws, naming the first
 * missing ID. The root must be a FrameLayout, and it is also stored as layoutWidgetOuterFrame.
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

public final class WidgetMainLayoutG7Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as layoutWidgetOuterFrame.
   */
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
   * Not found by ID: bind fills it with the root view itself, so changes to it apply to the whole
   * layout root.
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
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private WidgetMainLayoutG7Binding(@NonNull FrameLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static WidgetMainLayoutG7Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutG7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters suited to
    // parent, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.widget_main_layout_g7, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutG7Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failed lookups one exit: each break skips the return and lands
    // on the error path, with id still holding the ID just looked up. Because the checks run in
    // field order, if both errorViewHolder and widgetGrid are absent, the message names
    // errorViewHolder.
    missingId: {
      id = R.id.errorViewHolder;
      // findChildViewById returns null when no view with this ID is found under the root. It does
      // not check the class, so a view of another type with this ID fails with ClassCastException
      // at the assignment.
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

      // No lookup here: the outer frame is the root itself, and the cast throws ClassCastException
      // if the root is not a FrameLayout.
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

      // Reached only after all eleven lookups have succeeded, so every constructor argument is
      // non-null.
      return new WidgetMainLayoutG7Binding((FrameLayout) rootView, errorViewHolder,
          imageViewBackgroundCenterCrop, imageViewBackgroundFitCenter, imageViewBackgroundFitXy,
          imageViewWidgetTitle, layoutTitleAndGrid, layoutTitleHolder, layoutWidgetOuterFrame,
          settingsButtonDot, settingsButtonView, textViewWidgetError, widgetGrid);
    }
    // The resource name has the form package:type/entry, for example
    // "com.galvizo.launchy:id/widgetGrid".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind true; the message ends
    // with the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
