/*
 * Binds the upgrade dialog layout R.layout.act_settings_upgrade_dialog, giving typed access to its
 * radio group, three radio buttons and three text views. inflate builds the tree and delegates to
 * bind, which finds each required child by id and fails fast with a NullPointerException naming
 * the first id it cannot find. The private constructor is called only after every lookup succeeds,
 * so all fields of a binding are non-null. The ScrollView root appears twice, as getRoot() and as
 * layoutWrapper.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class ActSettingsUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ScrollView layoutWrapper;

  /**
   * Found by its own id, independently of the three buttons below; the binding does not check that
   * the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupPrice;

  /**
   * Each button is its own field, found by searching from the root rather than from
   * radioGroupPrice.
   */
  @NonNull
  public final RadioButton radioGroupPrice1;

  @NonNull
  public final RadioButton radioGroupPrice2;

  @NonNull
  public final RadioButton radioGroupPrice3;

  @NonNull
  public final TextView txtText01;

  @NonNull
  public final TextView txtText02;

  @NonNull
  public final TextView txtText03;

  /**
   * Parameter order must match the call at the end of bind, since several parameters share a type
   * and a swapped pair would still compile.
   */
  private ActSettingsUpgradeDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutSelect, @NonNull ScrollView layoutWrapper,
      @NonNull RadioGroup radioGroupPrice, @NonNull RadioButton radioGroupPrice1,
      @NonNull RadioButton radioGroupPrice2, @NonNull RadioButton radioGroupPrice3,
      @NonNull TextView txtText01, @NonNull TextView txtText02, @NonNull TextView txtText03) {
    this.rootView = rootView;
    this.layoutSelect = layoutSelect;
    this.layoutWrapper = layoutWrapper;
    this.radioGroupPrice = radioGroupPrice;
    this.radioGroupPrice1 = radioGroupPrice1;
    this.radioGroupPrice2 = radioGroupPrice2;
    this.radioGroupPrice3 = radioGroupPrice3;
    this.txtText01 = txtText01;
    this.txtText02 = txtText02;
    this.txtText03 = txtText03;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingsUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingsUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters during inflation; the view joins it through
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.act_settings_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingsUpgradeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field declaration order, starting with layoutSelect; the first null ends the
    // block with id still set to that view's id.
    missingId: {
      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      // Root reused as the wrapper: the lookup helper searches only descendants, so the root's own
      // id would never be found there.
      ScrollView layoutWrapper = (ScrollView) rootView;

      id = R.id.radioGroupPrice;
      RadioGroup radioGroupPrice = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPrice == null) {
        break missingId;
      }

      id = R.id.radioGroupPrice1;
      RadioButton radioGroupPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPrice1 == null) {
        break missingId;
      }

      id = R.id.radioGroupPrice2;
      RadioButton radioGroupPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPrice2 == null) {
        break missingId;
      }

      id = R.id.radioGroupPrice3;
      RadioButton radioGroupPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPrice3 == null) {
        break missingId;
      }

      id = R.id.txtText01;
      TextView txtText01 = ViewBindings.findChildViewById(rootView, id);
      if (txtText01 == null) {
        break missingId;
      }

      id = R.id.txtText02;
      TextView txtText02 = ViewBindings.findChildViewById(rootView, id);
      if (txtText02 == null) {
        break missingId;
      }

      id = R.id.txtText03;
      TextView txtText03 = ViewBindings.findChildViewById(rootView, id);
      if (txtText03 == null) {
        break missingId;
      }

      return new ActSettingsUpgradeDialogBinding((ScrollView) rootView, layoutSelect, layoutWrapper,
          radioGroupPrice, radioGroupPrice1, radioGroupPrice2, radioGroupPrice3, txtText01,
          txtText02, txtText03);
    }
    // Reached only by a break; a layout without, say, radioGroupPrice2 produces "Missing required
    // view with ID: com.galvizo.launchy:id/radioGroupPrice2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
