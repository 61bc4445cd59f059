/*
 * Binds the live preview screen: the inflate methods build the tree from R.layout.frag_preview and
 * hand its root to bind, which resolves ten children by ID and reuses the root itself as the main
 * wrapper. The result exposes the purchase button, the width and height plus and minus buttons,
 * the manual refresh button, the wallpaper image and the preview containers as final fields set
 * once in the private constructor. No other state is kept, so a binding always reflects the single
 * tree it was bound to. A layout missing any of the ten IDs makes bind throw instead of returning
 * a partial binding.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class FragPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGetPro;

  @NonNull
  public final ImageButton btnHeightMinus;

  @NonNull
  public final ImageButton btnHeightPlus;

  @NonNull
  public final ImageButton btnManualRefresh;

  @NonNull
  public final ImageButton btnWidthMinus;

  @NonNull
  public final ImageButton btnWidthPlus;

  @NonNull
  public final ImageView imageBackgroundWallpaper;

  @NonNull
  public final LinearLayout layoutLivePreview;

  /**
   * Filled from the root view by cast, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout layoutLivePreviewMainWrapper;

  @NonNull
  public final LinearLayout layoutLivePreviewMessageTop;

  @NonNull
  public final TextView txtLivePreviewMessageTop;

  private FragPreviewBinding(@NonNull FrameLayout rootView, @NonNull Button btnGetPro,
      @NonNull ImageButton btnHeightMinus, @NonNull ImageButton btnHeightPlus,
      @NonNull ImageButton btnManualRefresh, @NonNull ImageButton btnWidthMinus,
      @NonNull ImageButton btnWidthPlus, @NonNull ImageView imageBackgroundWallpaper,
      @NonNull LinearLayout layoutLivePreview, @NonNull FrameLayout layoutLivePreviewMainWrapper,
      @NonNull LinearLayout layoutLivePreviewMessageTop,
      @NonNull TextView txtLivePreviewMessageTop) {
    this.rootView = rootView;
    this.btnGetPro = btnGetPro;
    this.btnHeightMinus = btnHeightMinus;
    this.btnHeightPlus = btnHeightPlus;
    this.btnManualRefresh = btnManualRefresh;
    this.btnWidthMinus = btnWidthMinus;
    this.btnWidthPlus = btnWidthPlus;
    this.imageBackgroundWallpaper = imageBackgroundWallpaper;
    this.layoutLivePreview = layoutLivePreview;
    this.layoutLivePreviewMainWrapper = layoutLivePreviewMainWrapper;
    this.layoutLivePreviewMessageTop = layoutLivePreviewMessageTop;
    this.txtLivePreviewMessageTop = txtLivePreviewMessageTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the preview root rather than the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.frag_preview, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump with break straight to the error path after
    // it, skipping the constructor call.
    missingId: {
      id = R.id.btnGetPro;
      Button btnGetPro = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPro == null) {
        break missingId;
      }

      id = R.id.btnHeightMinus;
      ImageButton btnHeightMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnHeightMinus == null) {
        break missingId;
      }

      id = R.id.btnHeightPlus;
      ImageButton btnHeightPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnHeightPlus == null) {
        break missingId;
      }

      id = R.id.btnManualRefresh;
      ImageButton btnManualRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnManualRefresh == null) {
        break missingId;
      }

      id = R.id.btnWidthMinus;
      ImageButton btnWidthMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnWidthMinus == null) {
        break missingId;
      }

      id = R.id.btnWidthPlus;
      ImageButton btnWidthPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnWidthPlus == null) {
        break missingId;
      }

      id = R.id.imageBackgroundWallpaper;
      ImageView imageBackgroundWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundWallpaper == null) {
        break missingId;
      }

      id = R.id.layoutLivePreview;
      LinearLayout layoutLivePreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePreview == null) {
        break missingId;
      }

      // The root is excluded from findChildViewById's search, so it is cast directly; a
      // non-FrameLayout root throws ClassCastException.
      FrameLayout layoutLivePreviewMainWrapper = (FrameLayout) rootView;

      id = R.id.layoutLivePreviewMessageTop;
      LinearLayout layoutLivePreviewMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePreviewMessageTop == null) {
        break missingId;
      }

      id = R.id.txtLivePreviewMessageTop;
      TextView txtLivePreviewMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (txtLivePreviewMessageTop == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, which satisfies every @NonNull
      // constructor parameter.
      return new FragPreviewBinding((FrameLayout) rootView, btnGetPro, btnHeightMinus,
          btnHeightPlus, btnManualRefresh, btnWidthMinus, btnWidthPlus, imageBackgroundWallpaper,
          layoutLivePreview, layoutLivePreviewMainWrapper, layoutLivePreviewMessageTop,
          txtLivePreviewMessageTop);
    }
    // id names the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
