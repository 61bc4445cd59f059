/*
 * Binds the widget skin dialog layout to eight typed fields. inflate builds it from
 * R.layout.frag_layout_widget_skin_dialog and hands the root to bind. bind searches for seven
 * children by id and reuses the root as layoutSelect, then builds the binding once all are found.
 * A search that comes back null throws a NullPointerException naming that id, and later searches
 * are skipped. The root must be a LinearLayout.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragLayoutWidgetSkinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBackgroundWallpaper;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * The same object as the root view, because bind assigns the root here instead of searching a
   * child.
   */
  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ListView listViewDialog;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtInfoMessage;

  private FragLayoutWidgetSkinDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBackgroundWallpaper, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutSelect, @NonNull ListView listViewDialog,
      @NonNull ProgressBar progressBar1, @NonNull TextView textView1,
      @NonNull TextView txtInfoMessage) {
    this.rootView = rootView;
    this.imageBackgroundWallpaper = imageBackgroundWallpaper;
    this.layoutLoading = layoutLoading;
    this.layoutSelect = layoutSelect;
    this.listViewDialog = listViewDialog;
    this.progressBar1 = progressBar1;
    this.textView1 = textView1;
    this.txtInfoMessage = txtInfoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLayoutWidgetSkinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no container to turn its layout_ attributes
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLayoutWidgetSkinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while inflate still returns the
    // new root, not parent, which bind needs.
    View root = inflater.inflate(R.layout.frag_layout_widget_skin_dialog, parent, false);
    // With a null parent, a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLayoutWidgetSkinDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Searches run in declaration order and the first null ends the block. For example, if
    // listViewDialog is absent, id stays R.id.listViewDialog, and progressBar1, textView1 and
    // txtInfoMessage are never searched.
    missingId: {
      id = R.id.imageBackgroundWallpaper;
      ImageView imageBackgroundWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundWallpaper == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // There is no search, so no missing-id error can come from this step. The cast throws
      // ClassCastException if the root is not a LinearLayout.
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

      id = R.id.txtInfoMessage;
      TextView txtInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoMessage == null) {
        break missingId;
      }

      // The root cast repeats the one that already succeeded when layoutSelect was assigned.
      return new FragLayoutWidgetSkinDialogBinding((LinearLayout) rootView,
          imageBackgroundWallpaper, layoutLoading, layoutSelect, listViewDialog, progressBar1,
          textView1, txtInfoMessage);
    }
    // id holds the search that broke out of the block; getResourceName turns it into a
    // package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
