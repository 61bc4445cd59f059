/*
 * Binds the frag_icon_picker_appicons_layout layout, a LinearLayout root holding one GridView of
 * app icons. bind takes gridFrame straight from the root and looks up only the grid, so gridFrame
 * and rootView are the same object.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

/**
 * Top-level view binding for frag_icon_picker_appicons_layout.xml.
 */
public final class FragIconPickerAppiconsLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout gridFrame;
  @NonNull public final GridView gridViewAppIcons;

  private FragIconPickerAppiconsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gridFrame, @NonNull GridView gridViewAppIcons) {
    this.rootView = rootView;
    this.gridFrame = gridFrame;
    this.gridViewAppIcons = gridViewAppIcons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIconPickerAppiconsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIconPickerAppiconsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_icon_picker_appicons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIconPickerAppiconsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as gridFrame through a cast, since child lookups skip the root; a
      // non-LinearLayout root throws ClassCastException here, before the grid is searched.
      LinearLayout gridFrame = (LinearLayout) rootView;

      id = R.id.gridViewAppIcons;
      GridView gridViewAppIcons = ViewBindings.findChildViewById(rootView, id);
      // With the grid absent, id still holds R.id.gridViewAppIcons, which the code after the block
      // names in the exception.
      if (gridViewAppIcons == null) {
        break missingId;
      }

      return new FragIconPickerAppiconsLayoutBinding((LinearLayout) rootView, gridFrame,
          gridViewAppIcons);
    }
    // Produces a name such as com.galvizo.launchy:id/gridViewAppIcons for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
