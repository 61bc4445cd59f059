/*
 * Binds the widget preset dialog layout to eleven typed fields. inflate builds the tree from
 * R.layout.frag_layout_widget_preset_dialog and hands the root to bind. bind searches for ten
 * children by id, in field declaration order, and assigns the root itself to layoutSelect. The
 * binding is built only when every search succeeds. The first failure throws a
 * NullPointerException with that id's resource name. The root must be a LinearLayout, since it is
 * cast twice.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragLayoutWidgetPresetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPresetExternal;

  @NonNull
  public final Button btnPresetInternal;

  @NonNull
  public final LinearLayout layoutListViewHolder;

  @NonNull
  public final RelativeLayout layoutNoUserPresetsFound;

  /**
   * Holds the root view itself rather than a searched child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final LinearLayout layoutTopHeader;

  @NonNull
  public final ListView listViewDialog;

  @NonNull
  public final TextView txtImportExplanation;

  @NonNull
  public final TextView txtNoPresetsFoundBig;

  @NonNull
  public final TextView txtNoPresetsFoundSmall;

  @NonNull
  public final TextView txtPresetExplanation;

  /**
   * Private, so bind is the only way to get an instance. Its argument order must match the order
   * bind passes them, because several neighbours share a type: three LinearLayout and four
   * TextView parameters would swap silently if reordered.
   */
  private FragLayoutWidgetPresetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPresetExternal, @NonNull Button btnPresetInternal,
      @NonNull LinearLayout layoutListViewHolder,
      @NonNull RelativeLayout layoutNoUserPresetsFound, @NonNull LinearLayout layoutSelect,
      @NonNull LinearLayout layoutTopHeader, @NonNull ListView listViewDialog,
      @NonNull TextView txtImportExplanation, @NonNull TextView txtNoPresetsFoundBig,
      @NonNull TextView txtNoPresetsFoundSmall, @NonNull TextView txtPresetExplanation) {
    this.rootView = rootView;
    this.btnPresetExternal = btnPresetExternal;
    this.btnPresetInternal = btnPresetInternal;
    this.layoutListViewHolder = layoutListViewHolder;
    this.layoutNoUserPresetsFound = layoutNoUserPresetsFound;
    this.layoutSelect = layoutSelect;
    this.layoutTopHeader = layoutTopHeader;
    this.listViewDialog = listViewDialog;
    this.txtImportExplanation = txtImportExplanation;
    this.txtNoPresetsFoundBig = txtNoPresetsFoundBig;
    this.txtNoPresetsFoundSmall = txtNoPresetsFoundSmall;
    this.txtPresetExplanation = txtPresetExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns a detached root whose layout_ attributes have no container to become
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps inflate's result as the new root instead of parent, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.frag_layout_widget_preset_dialog, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutWidgetPresetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Searches run in a fixed order and stop at the first miss. For example, if
    // layoutNoUserPresetsFound is absent, the break leaves id at R.id.layoutNoUserPresetsFound,
    // and the remaining six searches never run.
    missingId: {
      id = R.id.btnPresetExternal;
      Button btnPresetExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetExternal == null) {
        break missingId;
      }

      id = R.id.btnPresetInternal;
      Button btnPresetInternal = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetInternal == null) {
        break missingId;
      }

      id = R.id.layoutListViewHolder;
      LinearLayout layoutListViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutListViewHolder == null) {
        break missingId;
      }

      id = R.id.layoutNoUserPresetsFound;
      RelativeLayout layoutNoUserPresetsFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoUserPresetsFound == null) {
        break missingId;
      }

      // There is no search here, so this step can never be the one reported missing. The cast
      // throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout layoutSelect = (LinearLayout) rootView;

      id = R.id.layoutTopHeader;
      LinearLayout layoutTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopHeader == null) {
        break missingId;
      }

      id = R.id.listViewDialog;
      ListView listViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (listViewDialog == null) {
        break missingId;
      }

      id = R.id.txtImportExplanation;
      TextView txtImportExplanation = ViewBindings.findChildViewById(rootView, id);
      if (txtImportExplanation == null) {
        break missingId;
      }

      id = R.id.txtNoPresetsFoundBig;
      TextView txtNoPresetsFoundBig = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPresetsFoundBig == null) {
        break missingId;
      }

      id = R.id.txtNoPresetsFoundSmall;
      TextView txtNoPresetsFoundSmall = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPresetsFoundSmall == null) {
        break missingId;
      }

      id = R.id.txtPresetExplanation;
      TextView txtPresetExplanation = ViewBindings.findChildViewById(rootView, id);
      if (txtPresetExplanation == null) {
        break missingId;
      }

      // The root is cast again here; the same cast already succeeded above.
      return new FragLayoutWidgetPresetDialogBinding((LinearLayout) rootView, btnPresetExternal,
          btnPresetInternal, layoutListViewHolder, layoutNoUserPresetsFound, layoutSelect,
          layoutTopHeader, listViewDialog, txtImportExplanation, txtNoPresetsFoundBig,
          txtNoPresetsFoundSmall, txtPresetExplanation);
    }
    // Reached only through a break, with id holding the failed search; the message carries its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
