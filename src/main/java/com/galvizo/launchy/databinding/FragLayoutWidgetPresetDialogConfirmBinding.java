/*
 * Binds the preset confirmation layout, a LinearLayout root with three message TextViews, to typed
 * fields. inflate builds it from R.layout.frag_layout_widget_preset_dialog_confirm and passes the
 * root to bind. bind finds the three texts in order and builds the binding only when all exist.
 * The first one missing is reported through a NullPointerException carrying its resource name.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragLayoutWidgetPresetDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSecondaryMessageSmall;

  @NonNull
  public final TextView txtStatusMessageBig;

  @NonNull
  public final TextView txtThirdMessage;

  private FragLayoutWidgetPresetDialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSecondaryMessageSmall, @NonNull TextView txtStatusMessageBig,
      @NonNull TextView txtThirdMessage) {
    this.rootView = rootView;
    this.txtSecondaryMessageSmall = txtSecondaryMessageSmall;
    this.txtStatusMessageBig = txtStatusMessageBig;
    this.txtThirdMessage = txtThirdMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout_ attributes have nothing to produce
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that inflate returns the new root, not parent, for
    // bind. Parent still supplies layout params.
    View root = inflater.inflate(R.layout.frag_layout_widget_preset_dialog_confirm, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Because all three fields share the TextView type, only their ids tell them apart. A missing
    // txtStatusMessageBig, for instance, breaks with id set to that id and txtThirdMessage is
    // never searched.
    missingId: {
      id = R.id.txtSecondaryMessageSmall;
      TextView txtSecondaryMessageSmall = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondaryMessageSmall == null) {
        break missingId;
      }

      id = R.id.txtStatusMessageBig;
      TextView txtStatusMessageBig = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusMessageBig == null) {
        break missingId;
      }

      id = R.id.txtThirdMessage;
      TextView txtThirdMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdMessage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new FragLayoutWidgetPresetDialogConfirmBinding((LinearLayout) rootView,
          txtSecondaryMessageSmall, txtStatusMessageBig, txtThirdMessage);
    }
    // id still holds the search that failed; getResourceName expands it to package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
