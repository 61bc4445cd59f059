/*
 * Binds the about-dialog layout R.layout.act_settings_dialog_about to typed references for its
 * image, container and text views. Callers either call inflate, which builds the view tree and
 * hands it to bind, or call bind directly on a tree they already inflated. bind resolves every
 * required child by id and constructs the binding only once all of them are found, so each public
 * field is non-null after construction. The root ScrollView is reachable both through getRoot and
 * through layoutWrapper, which hold the same object.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class ActSettingsDialogAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ScrollView layoutWrapper;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtInstagramPage;

  @NonNull
  public final TextView txtLaunchyName;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtTexFromFile;

  /**
   * Private so that instances come only from bind, which passes only views it has already checked
   * for null.
   */
  private ActSettingsDialogAboutBinding(@NonNull ScrollView rootView, @NonNull ImageView imageView1,
      @NonNull LinearLayout layoutSelect, @NonNull ScrollView layoutWrapper,
      @NonNull TextView txtEmail, @NonNull TextView txtInstagramPage,
      @NonNull TextView txtLaunchyName, @NonNull TextView txtRate, @NonNull TextView txtTexFromFile) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.layoutSelect = layoutSelect;
    this.layoutWrapper = layoutWrapper;
    this.txtEmail = txtEmail;
    this.txtInstagramPage = txtInstagramPage;
    this.txtLaunchyName = txtLaunchyName;
    this.txtRate = txtRate;
    this.txtTexFromFile = txtTexFromFile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingsDialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingsDialogAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout parameters while inflate still returns the layout root rather than the parent. When
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.act_settings_dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingsDialogAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable holds the id currently being looked up, so breaking out of this block leaves
    // the id of the first missing view for the error message below.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      // The wrapper id belongs to the root itself, and the child lookup searches only below the
      // root, so the root is cast rather than searched; a root that is not a ScrollView throws
      // ClassCastException.
      ScrollView layoutWrapper = (ScrollView) rootView;

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtInstagramPage;
      TextView txtInstagramPage = ViewBindings.findChildViewById(rootView, id);
      if (txtInstagramPage == null) {
        break missingId;
      }

      id = R.id.txtLaunchyName;
      TextView txtLaunchyName = ViewBindings.findChildViewById(rootView, id);
      if (txtLaunchyName == null) {
        break missingId;
      }

      id = R.id.txtRate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txtTexFromFile;
      TextView txtTexFromFile = ViewBindings.findChildViewById(rootView, id);
      if (txtTexFromFile == null) {
        break missingId;
      }

      return new ActSettingsDialogAboutBinding((ScrollView) rootView, imageView1, layoutSelect,
          layoutWrapper, txtEmail, txtInstagramPage, txtLaunchyName, txtRate, txtTexFromFile);
    }
    // getResourceName turns the numeric id into a readable name such as
    // "com.galvizo.launchy:id/txtRate", so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
