/*
 * Binds the widget_main_layout_settings_square layout, whose root LinearLayout is exposed both as
 * rootView and as settingsButtonView. bind performs a single child lookup, for settingsButtonDot,
 * and throws a NullPointerException naming that ID if it is absent. inflate creates the tree
 * without attaching it, optionally adds it to a parent, then delegates to bind.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class WidgetMainLayoutSettingsSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsButtonDot;

  /**
   * The same object as rootView, taken from the root rather than found by ID.
   */
  @NonNull
  public final LinearLayout settingsButtonView;

  private WidgetMainLayoutSettingsSquareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsButtonDot, @NonNull LinearLayout settingsButtonView) {
    this.rootView = rootView;
    this.settingsButtonDot = settingsButtonDot;
    this.settingsButtonView = settingsButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMainLayoutSettingsSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainLayoutSettingsSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The parent, when given, only supplies layout
    // parameters, and attaching is done on the next lines, which need a non-null parent.
    View root = inflater.inflate(R.layout.widget_main_layout_settings_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainLayoutSettingsSquareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only required child; a layout without it makes bind throw with this ID's resource
      // name.
      id = R.id.settingsButtonDot;
      LinearLayout settingsButtonDot = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonDot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout settingsButtonView = (LinearLayout) rootView;

      return new WidgetMainLayoutSettingsSquareBinding((LinearLayout) rootView, settingsButtonDot,
          settingsButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
