/*
 * Binds the Pro purchase screen: inflate builds the tree from
 * R.layout.launchy_pro_purchase_fragment and passes its root to bind, which looks up sixteen
 * children by ID in a fixed order. The first absent child stops the lookup and produces a
 * NullPointerException naming that ID, so no partial binding is ever returned. On success the
 * private constructor stores the ConstraintLayout root and the button, toolbar, two linear layouts
 * and twelve text views as final public fields. Unlike the preview and skin row bindings, no field
 * here aliases the root; getRoot is the only way to reach it.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

/**
 * Instances come only from bind, through either inflate method or a direct call on an already
 * inflated view.
 */
public final class LaunchyProPurchaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView4;

  /**
   * The AndroidX appcompat Toolbar, not android.widget.Toolbar; a framework Toolbar at this ID in
   * the layout would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarId;

  @NonNull
  public final TextView txtByUpgrading;

  @NonNull
  public final TextView txtExportImport;

  @NonNull
  public final TextView txtGetCreative;

  @NonNull
  public final TextView txtHowWouldYou;

  @NonNull
  public final TextView txtIconSize;

  @NonNull
  public final TextView txtLabelColor;

  @NonNull
  public final TextView txtLabelFont;

  @NonNull
  public final TextView txtLabelSize;

  @NonNull
  public final TextView txtLaunchyWidget;

  @NonNull
  public final TextView txtPrice;

  /**
   * Private so that bind is the only caller, and bind passes values only after checking each one
   * for null.
   */
  private LaunchyProPurchaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPurchase, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textView10,
      @NonNull TextView textView4, @NonNull Toolbar toolbarId, @NonNull TextView txtByUpgrading,
      @NonNull TextView txtExportImport, @NonNull TextView txtGetCreative,
      @NonNull TextView txtHowWouldYou, @NonNull TextView txtIconSize,
      @NonNull TextView txtLabelColor, @NonNull TextView txtLabelFont,
      @NonNull TextView txtLabelSize, @NonNull TextView txtLaunchyWidget,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textView10 = textView10;
    this.textView4 = textView4;
    this.toolbarId = toolbarId;
    this.txtByUpgrading = txtByUpgrading;
    this.txtExportImport = txtExportImport;
    this.txtGetCreative = txtGetCreative;
    this.txtHowWouldYou = txtHowWouldYou;
    this.txtIconSize = txtIconSize;
    this.txtLabelColor = txtLabelColor;
    this.txtLabelFont = txtLabelFont;
    this.txtLabelSize = txtLabelSize;
    this.txtLaunchyWidget = txtLaunchyWidget;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchyProPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchyProPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of this layout's root, so
    // attachment is handled separately below.
    View root = inflater.inflate(R.layout.launchy_pro_purchase_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchyProPurchaseFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id set to the ID that just failed, which the code after
    // the block turns into a message.
    missingId: {
      id = R.id.btnPurchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbarId;
      // findChildViewById searches the root's descendants only and casts the match to the declared
      // type, so a view of another class at this ID fails here.
      Toolbar toolbarId = ViewBindings.findChildViewById(rootView, id);
      if (toolbarId == null) {
        break missingId;
      }

      id = R.id.txtByUpgrading;
      TextView txtByUpgrading = ViewBindings.findChildViewById(rootView, id);
      if (txtByUpgrading == null) {
        break missingId;
      }

      id = R.id.txtExportImport;
      TextView txtExportImport = ViewBindings.findChildViewById(rootView, id);
      if (txtExportImport == null) {
        break missingId;
      }

      id = R.id.txtGetCreative;
      TextView txtGetCreative = ViewBindings.findChildViewById(rootView, id);
      if (txtGetCreative == null) {
        break missingId;
      }

      id = R.id.txtHowWouldYou;
      TextView txtHowWouldYou = ViewBindings.findChildViewById(rootView, id);
      if (txtHowWouldYou == null) {
        break missingId;
      }

      id = R.id.txtIconSize;
      TextView txtIconSize = ViewBindings.findChildViewById(rootView, id);
      if (txtIconSize == null) {
        break missingId;
      }

      id = R.id.txtLabelColor;
      TextView txtLabelColor = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelColor == null) {
        break missingId;
      }

      id = R.id.txtLabelFont;
      TextView txtLabelFont = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelFont == null) {
        break missingId;
      }

      id = R.id.txtLabelSize;
      TextView txtLabelSize = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSize == null) {
        break missingId;
      }

      id = R.id.txtLaunchyWidget;
      TextView txtLaunchyWidget = ViewBindings.findChildViewById(rootView, id);
      if (txtLaunchyWidget == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another ViewGroup throws
      // ClassCastException even after all sixteen lookups succeed.
      return new LaunchyProPurchaseFragmentBinding((ConstraintLayout) rootView, btnPurchase,
          linearLayout2, linearLayout3, textView10, textView4, toolbarId, txtByUpgrading,
          txtExportImport, txtGetCreative, txtHowWouldYou, txtIconSize, txtLabelColor, txtLabelFont,
          txtLabelSize, txtLaunchyWidget, txtPrice);
    }
    // getResourceName returns the package:type/entry form, e.g.
    // com.galvizo.launchy:id/txtPrice for the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
