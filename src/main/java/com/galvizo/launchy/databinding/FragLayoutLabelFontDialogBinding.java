/*
 * Binds the label font dialog layout to typed view fields. Either inflate method builds the view
 * tree from R.layout.frag_layout_label_font_dialog and hands its root to bind. bind looks up each
 * required child by id and passes them all to the private constructor, so a binding only exists
 * once every field has been found. The root must be a LinearLayout and also serves as
 * layoutSelect. A failed lookup ends in a NullPointerException that names the missing id.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragLayoutLabelFontDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * Holds the same object as the root view, because bind assigns the root here and never searches
   * for a child.
   */
  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ListView listViewDialog;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textView1;

  private FragLayoutLabelFontDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutSelect,
      @NonNull ListView listViewDialog, @NonNull ProgressBar progressBar1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutSelect = layoutSelect;
    this.listViewDialog = listViewDialog;
    this.progressBar1 = progressBar1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutLabelFontDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no container to produce layout
    // params from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutLabelFontDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params.
    // Inflate then returns the new root instead of parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.frag_layout_label_font_dialog, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutLabelFontDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // There is no lookup here, so this step can never report a missing id. The cast throws
      // ClassCastException if the root is not a LinearLayout, before any later lookups run.
      LinearLayout layoutSelect = (LinearLayout) rootView;

      id = R.id.listViewDialog;
      ListView listViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (listViewDialog == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new FragLayoutLabelFontDialogBinding((LinearLayout) rootView, layoutLoading,
          layoutSelect, listViewDialog, progressBar1, textView1);
    }
    // Only a break reaches this point, so id holds the lookup that failed. For example, if
    // progressBar1 is absent, id is R.id.progressBar1 and textView1 is never searched.
    // getResourceName turns the id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
