/*
 * Resolves the views of one screen layout into a holder whose fields are final and set once: a
 * LinearLayout root holding an EditText, a Button, two GridViews, further layouts and three
 * TextViews. inflate builds the tree from the layout resource and passes the root to bind. bind
 * looks up eleven children by id in field order and takes gridLayoutWrapper from the root itself,
 * so that field and getRoot() return the same LinearLayout. Nothing is returned until every lookup
 * succeeds; the first absent id ends the search and is named in the exception.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

/**
 * Instances come only from the static factories, since the constructor is private, and every
 * public field is non-null once built.
 */
public final class FragIconPickerIconPacksLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final Button btnBackToPacks;

  @NonNull
  public final EditText editTxtSearch;

  @NonNull
  public final LinearLayout gridLayoutWrapper;

  @NonNull
  public final GridView gridViewIconPacks;

  @NonNull
  public final GridView gridViewIconsFromPack;

  @NonNull
  public final LinearLayout layoutEditText;

  @NonNull
  public final LinearLayout layoutIconsFromPack;

  @NonNull
  public final RelativeLayout layoutNoIconPacks;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtPackReadError;

  private FragIconPickerIconPacksLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull Button btnBackToPacks,
      @NonNull EditText editTxtSearch, @NonNull LinearLayout gridLayoutWrapper,
      @NonNull GridView gridViewIconPacks, @NonNull GridView gridViewIconsFromPack,
      @NonNull LinearLayout layoutEditText, @NonNull LinearLayout layoutIconsFromPack,
      @NonNull RelativeLayout layoutNoIconPacks, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView txtPackReadError) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnBackToPacks = btnBackToPacks;
    this.editTxtSearch = editTxtSearch;
    this.gridLayoutWrapper = gridLayoutWrapper;
    this.gridViewIconPacks = gridViewIconPacks;
    this.gridViewIconsFromPack = gridViewIconsFromPack;
    this.layoutEditText = layoutEditText;
    this.layoutIconsFromPack = layoutIconsFromPack;
    this.layoutNoIconPacks = layoutNoIconPacks;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.txtPackReadError = txtPackReadError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIconPickerIconPacksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIconPickerIconPacksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; the view joins it through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_icon_picker_icon_packs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIconPickerIconPacksLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so if both bottomButtons and
      // textView2 are absent, only bottomButtons is named in the exception.
      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btnBackToPacks;
      Button btnBackToPacks = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToPacks == null) {
        break missingId;
      }

      id = R.id.editTxtSearch;
      EditText editTxtSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTxtSearch == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so this step cannot jump to the error path; a root that
      // is not a LinearLayout throws ClassCastException here instead.
      LinearLayout gridLayoutWrapper = (LinearLayout) rootView;

      id = R.id.gridViewIconPacks;
      GridView gridViewIconPacks = ViewBindings.findChildViewById(rootView, id);
      if (gridViewIconPacks == null) {
        break missingId;
      }

      id = R.id.gridViewIconsFromPack;
      GridView gridViewIconsFromPack = ViewBindings.findChildViewById(rootView, id);
      if (gridViewIconsFromPack == null) {
        break missingId;
      }

      id = R.id.layoutEditText;
      LinearLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layoutIconsFromPack;
      LinearLayout layoutIconsFromPack = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconsFromPack == null) {
        break missingId;
      }

      id = R.id.layoutNoIconPacks;
      RelativeLayout layoutNoIconPacks = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoIconPacks == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtPackReadError;
      TextView txtPackReadError = ViewBindings.findChildViewById(rootView, id);
      if (txtPackReadError == null) {
        break missingId;
      }

      return new FragIconPickerIconPacksLayoutBinding((LinearLayout) rootView, bottomButtons,
          btnBackToPacks, editTxtSearch, gridLayoutWrapper, gridViewIconPacks,
          gridViewIconsFromPack, layoutEditText, layoutIconsFromPack, layoutNoIconPacks, textView1,
          textView2, txtPackReadError);
    }
    // id still holds the lookup that failed; for a missing txtPackReadError, the message ends with
    // ":id/txtPackReadError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
