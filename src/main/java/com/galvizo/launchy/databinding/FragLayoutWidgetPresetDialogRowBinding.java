/*
 * Binds one row of the preset list to typed fields: a check box, a RelativeLayout wrapper and two
 * TextViews under a FrameLayout root. inflate builds the row from
 * R.layout.frag_layout_widget_preset_dialog_row and passes the root to bind. bind searches for
 * each child in turn and builds the binding only when all four exist. The first absent id is
 * reported through a NullPointerException naming it.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragLayoutWidgetPresetDialogRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelected;

  @NonNull
  public final RelativeLayout layoutPresetNameWrapper;

  @NonNull
  public final TextView txtPresetFileComment;

  @NonNull
  public final TextView txtPresetFileName;

  private FragLayoutWidgetPresetDialogRowBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBoxSelected, @NonNull RelativeLayout layoutPresetNameWrapper,
      @NonNull TextView txtPresetFileComment, @NonNull TextView txtPresetFileName) {
    this.rootView = rootView;
    this.checkBoxSelected = checkBoxSelected;
    this.layoutPresetNameWrapper = layoutPresetNameWrapper;
    this.txtPresetFileComment = txtPresetFileComment;
    this.txtPresetFileName = txtPresetFileName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the row detached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps inflate's return value as the row root instead of parent. Parent
    // still provides layout params for it.
    View root = inflater.inflate(R.layout.frag_layout_widget_preset_dialog_row, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each search stops the block on a miss. For example, a row lacking txtPresetFileComment
    // breaks with id set to R.id.txtPresetFileComment, and txtPresetFileName is not searched.
    missingId: {
      id = R.id.checkBoxSelected;
      CheckBox checkBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelected == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to RelativeLayout adds a cast. A
      // view with this id of another type throws ClassCastException here instead of being reported
      // as missing.
      id = R.id.layoutPresetNameWrapper;
      RelativeLayout layoutPresetNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPresetNameWrapper == null) {
        break missingId;
      }

      id = R.id.txtPresetFileComment;
      TextView txtPresetFileComment = ViewBindings.findChildViewById(rootView, id);
      if (txtPresetFileComment == null) {
        break missingId;
      }

      id = R.id.txtPresetFileName;
      TextView txtPresetFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtPresetFileName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragLayoutWidgetPresetDialogRowBinding((FrameLayout) rootView, checkBoxSelected,
          layoutPresetNameWrapper, txtPresetFileComment, txtPresetFileName);
    }
    // Only a break reaches here; the failed id becomes a package:type/entry string in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
