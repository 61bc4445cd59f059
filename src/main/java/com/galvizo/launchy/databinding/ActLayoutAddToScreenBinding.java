/*
 * Gives typed access to the views of the act_layout_add_to_screen layout. The inflate overloads
 * build the view tree and pass its root to bind, which finds the fragment placeholder, the add
 * button and the toolbar by ID, and treats the root itself as contentWrapper. bind returns only
 * when all three lookups succeed and otherwise throws a NullPointerException naming the first
 * missing view.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvizo.launchy.R;

public final class ActLayoutAddToScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  @NonNull
  public final MaterialButton imgBtnAddSelected;

  @NonNull
  public final Toolbar managerScreenToolbar;

  private ActLayoutAddToScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull FrameLayout fragmentPlaceholder,
      @NonNull MaterialButton imgBtnAddSelected, @NonNull Toolbar managerScreenToolbar) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.fragmentPlaceholder = fragmentPlaceholder;
    this.imgBtnAddSelected = imgBtnAddSelected;
    this.managerScreenToolbar = managerScreenToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLayoutAddToScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLayoutAddToScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; with true,
    // LayoutInflater would return parent and bind would search it instead.
    View root = inflater.inflate(R.layout.act_layout_add_to_screen, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLayoutAddToScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentWrapper is the root view itself, so it is taken by cast instead of being looked up
      // among the children, and it can never be the missing view. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout contentWrapper = (LinearLayout) rootView;

      // From here each ID is stored before its search, so a failed lookup leaves id naming that
      // view for the error message.
      id = R.id.fragmentPlaceholder;
      FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.imgBtnAddSelected;
      MaterialButton imgBtnAddSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnAddSelected == null) {
        break missingId;
      }

      id = R.id.managerScreenToolbar;
      Toolbar managerScreenToolbar = ViewBindings.findChildViewById(rootView, id);
      if (managerScreenToolbar == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, as rootView and as contentWrapper.
      return new ActLayoutAddToScreenBinding((LinearLayout) rootView, contentWrapper,
          fragmentPlaceholder, imgBtnAddSelected, managerScreenToolbar);
    }
    // Converts the numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
