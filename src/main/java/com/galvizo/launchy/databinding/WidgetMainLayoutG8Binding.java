/*
 * Gives typed access to the views of the widget_main_layout_g8 layout. The inflate overloads
 * create the view tree and pass its root to bind, which callers may also use on a tree they
 * inflated themselves. bind resolves eleven children by ID one after another and stops at the
 * first that is absent, throwing an exception with that ID's resource name. The FrameLayout root
 * is reused as layoutWidgetOuterFrame rather than being looked up.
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

public final class WidgetMainLayoutG8Binding implements ViewBinding {
  /**
   * Backs getRoot; the identical object is exposed as layoutWidgetOuterFrame.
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
   * Assigned from the root in bind, not from a child lookup, so it is never a distinct view from
   * getRoot.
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
   * Only bind calls this, and only after each view has been found.
   */
  private WidgetMainLayoutG8Binding(@NonNull FrameLayout rootView,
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
  public static WidgetMainLayoutG8Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutG8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false makes the inflater create layout parameters for parent
    // without adding the root yet.
    View root = inflater.inflate(R.layout.widget_main_layout_g8, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutG8Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, and id tells the code after it
    // which view was missing. The lookups run in field order, so only the first absent view in
    // that order is reported.
    missingId: {
      id = R.id.errorViewHolder;
      // A null result means no view with this ID was found under the root. A view with this ID but
      // another class throws ClassCastException here instead.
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

      // The root is taken as the outer frame, so a root that is not a FrameLayout fails this cast
      // with ClassCastException.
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

      // Only reachable when no lookup broke out, so none of these arguments is null.
      return new WidgetMainLayoutG8Binding((FrameLayout) rootView, errorViewHolder,
          imageViewBackgroundCenterCrop, imageViewBackgroundFitCenter, imageViewBackgroundFitXy,
          imageViewWidgetTitle, layoutTitleAndGrid, layoutTitleHolder, layoutWidgetOuterFrame,
          settingsButtonDot, settingsButtonView, textViewWidgetError, widgetGrid);
    }
    // This yields a package:type/entry name, for example
    // "com.galvizo.launchy:id/textViewWidgetError".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException, so bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
