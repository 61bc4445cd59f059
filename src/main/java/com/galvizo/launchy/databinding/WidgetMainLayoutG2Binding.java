/*
 * Binds the widget_main_layout_g2 layout to typed fields: a FrameLayout root and eleven
 * descendants located by id, namely five LinearLayouts, four ImageViews, a TextView and a
 * GridView. The two inflate methods inflate the layout and pass its root to bind, which also
 * accepts a root inflated elsewhere. bind checks the descendants in a set order and throws at the
 * first absent one, so every field of a returned binding is non-null. The root view doubles as
 * layoutWidgetOuterFrame, so that field and getRoot give back the same object.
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

public final class WidgetMainLayoutG2Binding implements ViewBinding {
  /**
   * The same object as layoutWidgetOuterFrame; bind puts the single root view into both fields.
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

  private WidgetMainLayoutG2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorViewHolder, @NonNull ImageView imageViewBackgroundCenterCrop,
      @NonNull ImageView imageViewBackgroundFitCenter,
      @NonNull ImageView imageViewBackgroundFitXy, @NonNull ImageView imageViewWidgetTitle,
      @NonNull LinearLayout layoutTitleAndGrid, @NonNull LinearLayout layoutTitleHolder,
      @NonNull FrameLayout layoutWidgetOuterFrame, @NonNull LinearLayout settingsButtonDot,
      @NonNull LinearLayout settingsButtonView, @NonNull TextView textViewWidgetError,
      @NonNull GridView widgetGrid) {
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
    // Gives the outermost view, which the caller attaches to a hierarchy unless inflate already
    // did so.
    return rootView;
  }

  @NonNull
  public static WidgetMainLayoutG2Binding inflate(@NonNull LayoutInflater inflater) {
    // Using no parent and no attachment means the root element's layout_ attributes yield no
    // layout params, and the caller has to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's layout params; the explicit addView below
    // attaches it and throws a NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.widget_main_layout_g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutG2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The eleven lookups follow declaration order and the first null ends the block; with both
    // errorViewHolder and settingsButtonDot missing, for example, only errorViewHolder is
    // reported.
    missingId: {
      id = R.id.errorViewHolder;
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

      // The outer frame is not searched for because it is the root, so id keeps its last value; if
      // the root is not a FrameLayout, this cast throws ClassCastException before the remaining
      // lookups run.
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

      // rootView is cast a second time for the root field, giving the same object already held by
      // layoutWidgetOuterFrame.
      return new WidgetMainLayoutG2Binding((FrameLayout) rootView, errorViewHolder,
          imageViewBackgroundCenterCrop, imageViewBackgroundFitCenter, imageViewBackgroundFitXy,
          imageViewWidgetTitle, layoutTitleAndGrid, layoutTitleHolder, layoutWidgetOuterFrame,
          settingsButtonDot, settingsButtonView, textViewWidgetError, widgetGrid);
    }
    // Only a break leads here, and id is left at the lookup that came back null; getResourceName
    // expands it to package:type/entry, for example one ending in id/settingsButtonView, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
