/*
 * Binds one row layout: a FrameLayout root with one custom control child. inflate creates the row
 * from its layout resource and passes the root to bind. bind looks up the custom_control id and
 * returns a holder only if that view is present; otherwise it throws with the id's resource name.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rs.customviews.launchy.CustomLaunchyControl;
import com.galvizo.launchy.R;

public final class FragLayoutControlsRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomLaunchyControl customControl;

  private FragLayoutControlsRowBinding(@NonNull FrameLayout rootView,
      @NonNull CustomLaunchyControl customControl) {
    this.rootView = rootView;
    this.customControl = customControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutControlsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutControlsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment happens only through addView; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.frag_layout_controls_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutControlsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.custom_control;
      // The view under this id must be a CustomLaunchyControl; a view of another class throws
      // ClassCastException on assignment instead of the missing-id message.
      CustomLaunchyControl customControl = ViewBindings.findChildViewById(rootView, id);
      if (customControl == null) {
        break missingId;
      }

      return new FragLayoutControlsRowBinding((FrameLayout) rootView, customControl);
    }
    // e.g. "Missing required view with ID: com.galvizo.launchy:id/custom_control".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
