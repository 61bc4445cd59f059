/*
 * Wraps the inflated launchy_pro_purchase_fragment_v2 layout and holds a typed reference to its
 * ConstraintLayout root and to each of its 22 required child views. Callers get an instance from
 * one of the two inflate methods, which inflate the layout and pass the root to bind. Callers that
 * already have an inflated root can call bind directly. bind resolves every view by ID in a fixed
 * order and throws as soon as one is absent, so a returned binding never holds a null field. All
 * fields are final and set once by the private constructor, which only bind calls.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.galvizo.launchy.R;

public final class LaunchyProPurchaseFragmentV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a view found under rootView by the ID of the same name. The fields are
   * final and fixed for the life of the binding, so inflating the layout again means building a
   * new binding.
   */
  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayoutLabelColors;

  @NonNull
  public final ImageView imageLabelColors;

  @NonNull
  public final ImageView imageLabelFont;

  @NonNull
  public final ImageView imageSize;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView importExport;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtGetCreative;

  @NonNull
  public final TextView txtImageSizeExplanation;

  @NonNull
  public final TextView txtLabelColors;

  @NonNull
  public final TextView txtLabelColorsExplanation;

  @NonNull
  public final TextView txtLabelFont;

  @NonNull
  public final TextView txtLabelFontExplanation;

  @NonNull
  public final TextView txtLaunchyWidget;

  @NonNull
  public final TextView txtPresets;

  @NonNull
  public final TextView txtPresetsExplanation;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtimageSize;

  /**
   * Performs no checks of its own and relies on bind to pass only views it has already checked for
   * null.
   */
  private LaunchyProPurchaseFragmentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPurchase, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayoutLabelColors,
      @NonNull ImageView imageLabelColors, @NonNull ImageView imageLabelFont,
      @NonNull ImageView imageSize, @NonNull ImageView imageView2, @NonNull ImageView importExport,
      @NonNull LinearLayout linearLayout4, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtGetCreative, @NonNull TextView txtImageSizeExplanation,
      @NonNull TextView txtLabelColors, @NonNull TextView txtLabelColorsExplanation,
      @NonNull TextView txtLabelFont, @NonNull TextView txtLabelFontExplanation,
      @NonNull TextView txtLaunchyWidget, @NonNull TextView txtPresets,
      @NonNull TextView txtPresetsExplanation, @NonNull TextView txtPrice,
      @NonNull TextView txtimageSize) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.frameLayoutLabelColors = frameLayoutLabelColors;
    this.imageLabelColors = imageLabelColors;
    this.imageLabelFont = imageLabelFont;
    this.imageSize = imageSize;
    this.imageView2 = imageView2;
    this.importExport = importExport;
    this.linearLayout4 = linearLayout4;
    this.toolbar = toolbar;
    this.txtGetCreative = txtGetCreative;
    this.txtImageSizeExplanation = txtImageSizeExplanation;
    this.txtLabelColors = txtLabelColors;
    this.txtLabelColorsExplanation = txtLabelColorsExplanation;
    this.txtLabelFont = txtLabelFont;
    this.txtLabelFontExplanation = txtLabelFontExplanation;
    this.txtLaunchyWidget = txtLaunchyWidget;
    this.txtPresets = txtPresets;
    this.txtPresetsExplanation = txtPresetsExplanation;
    this.txtPrice = txtPrice;
    this.txtimageSize = txtimageSize;
  }

  /**
   * Returns the top view of the layout, the one to place in a view hierarchy; the child fields all
   * sit beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. Without a parent the inflater generates no layout
   * parameters for the root from its XML attributes.
   */
  @NonNull
  public static LaunchyProPurchaseFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build the root's layout parameters for that
   * container. attachToRoot is always false there, so the inflater returns the layout's own root
   * rather than parent. That is the view bind expects, and attachment is then done by hand with
   * addView.
   */
  @NonNull
  public static LaunchyProPurchaseFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.launchy_pro_purchase_fragment_v2, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; when it is false,
    // parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchyProPurchaseFragmentV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labeled block past the return. The code after the block therefore runs only for a missing
    // view. For example, if btnPurchase and frameLayout are found but frameLayout2 is not, id
    // holds R.id.frameLayout2 and that name is reported. The views after it are never looked up.
    missingId: {
      id = R.id.btnPurchase;
      // findChildViewById searches under rootView, and its generic return type is taken from the
      // declared local. A view of another class under this ID fails with ClassCastException here
      // rather than giving null.
      MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayoutLabelColors;
      FrameLayout frameLayoutLabelColors = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLabelColors == null) {
        break missingId;
      }

      id = R.id.imageLabelColors;
      ImageView imageLabelColors = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelColors == null) {
        break missingId;
      }

      id = R.id.imageLabelFont;
      ImageView imageLabelFont = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelFont == null) {
        break missingId;
      }

      id = R.id.imageSize;
      ImageView imageSize = ViewBindings.findChildViewById(rootView, id);
      if (imageSize == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.importExport;
      ImageView importExport = ViewBindings.findChildViewById(rootView, id);
      if (importExport == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtGetCreative;
      TextView txtGetCreative = ViewBindings.findChildViewById(rootView, id);
      if (txtGetCreative == null) {
        break missingId;
      }

      id = R.id.txtImageSizeExplanation;
      TextView txtImageSizeExplanation = ViewBindings.findChildViewById(rootView, id);
      if (txtImageSizeExplanation == null) {
        break missingId;
      }

      id = R.id.txtLabelColors;
      TextView txtLabelColors = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelColors == null) {
        break missingId;
      }

      id = R.id.txtLabelColorsExplanation;
      TextView txtLabelColorsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelColorsExplanation == null) {
        break missingId;
      }

      id = R.id.txtLabelFont;
      TextView txtLabelFont = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelFont == null) {
        break missingId;
      }

      id = R.id.txtLabelFontExplanation;
      TextView txtLabelFontExplanation = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelFontExplanation == null) {
        break missingId;
      }

      id = R.id.txtLaunchyWidget;
      TextView txtLaunchyWidget = ViewBindings.findChildViewById(rootView, id);
      if (txtLaunchyWidget == null) {
        break missingId;
      }

      id = R.id.txtPresets;
      TextView txtPresets = ViewBindings.findChildViewById(rootView, id);
      if (txtPresets == null) {
        break missingId;
      }

      id = R.id.txtPresetsExplanation;
      TextView txtPresetsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (txtPresetsExplanation == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtimageSize;
      TextView txtimageSize = ViewBindings.findChildViewById(rootView, id);
      if (txtimageSize == null) {
        break missingId;
      }

      // All 22 checks passed, so every argument is non-null. rootView is cast only here, and if it
      // is not a ConstraintLayout the cast throws ClassCastException even though every child was
      // found.
      return new LaunchyProPurchaseFragmentV2Binding((ConstraintLayout) rootView, btnPurchase,
          frameLayout, frameLayout2, frameLayoutLabelColors, imageLabelColors, imageLabelFont,
          imageSize, imageView2, importExport, linearLayout4, toolbar, txtGetCreative,
          txtImageSizeExplanation, txtLabelColors, txtLabelColorsExplanation, txtLabelFont,
          txtLabelFontExplanation, txtLaunchyWidget, txtPresets, txtPresetsExplanation, txtPrice,
          txtimageSize);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    // It throws Resources.NotFoundException instead if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, so adding that view to the layout may reveal the next
    // missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
