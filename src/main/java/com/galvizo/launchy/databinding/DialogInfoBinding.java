/*
 * Binds the info dialog layout R.layout.dialog_info to its message text, its checkbox and its
 * containers. inflate creates the views and bind resolves the required children by id, throwing on
 * the first missing one, so a constructed binding has only non-null fields.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox chBoxDoNotShow;

  @NonNull
  public final LinearLayout layoutSelect;

  /**
   * Same ScrollView as the private root; bind takes it by cast because the root is not searched as
   * a child.
   */
  @NonNull
  public final ScrollView layoutWrapper;

  @NonNull
  public final TextView txtMessage;

  private DialogInfoBinding(@NonNull ScrollView rootView, @NonNull CheckBox chBoxDoNotShow,
      @NonNull LinearLayout layoutSelect, @NonNull ScrollView layoutWrapper,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.chBoxDoNotShow = chBoxDoNotShow;
    this.layoutSelect = layoutSelect;
    this.layoutWrapper = layoutWrapper;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here, unless attachToParent is true, in
    // which case the root is also added to it.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup in progress, so a break leaves the missing view's id for the
    // exception below.
    missingId: {
      id = R.id.chBoxDoNotShow;
      CheckBox chBoxDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (chBoxDoNotShow == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      ScrollView layoutWrapper = (ScrollView) rootView;

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new DialogInfoBinding((ScrollView) rootView, chBoxDoNotShow, layoutSelect,
          layoutWrapper, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking the checkbox, for instance, fails with "Missing required view with ID:
    // com.galvizo.launchy:id/chBoxDoNotShow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
