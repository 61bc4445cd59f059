/*
 * Binds the bookmark details layout R.layout.frag_add_bookmark_details, giving typed references to
 * its title and address inputs, their wrapping input layouts, the favicon image and button, and
 * the folder spinner. inflate creates the view tree and hands it to bind, and code that inflated
 * the layout itself can call bind directly. bind resolves every required view by id, throws a
 * NullPointerException naming the first missing one, and only then constructs the binding, so no
 * field is ever null. The root ConstraintLayout is reachable only through getRoot, as no field is
 * bound to its id.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvizo.launchy.R;

public final class FragAddBookmarkDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnResolveFavIcon;

  /**
   * The inner edit field; it is found separately from textInputLayoutAddress, so both the wrapper
   * and the field must carry their own ids in the layout.
   */
  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputEditText editTextTitle;

  @NonNull
  public final ImageView imgFavIcon;

  @NonNull
  public final Spinner spinnerFolderSelection;

  /**
   * The wrapper around the address input, kept as its own field so callers can use the
   * TextInputLayout API, such as its error text, without going through the edit field.
   */
  @NonNull
  public final TextInputLayout textInputLayoutAddress;

  @NonNull
  public final TextInputLayout textInputLayoutTitle;

  @NonNull
  public final TextView txtSelectFolder;

  private FragAddBookmarkDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnResolveFavIcon, @NonNull TextInputEditText editTextAddress,
      @NonNull TextInputEditText editTextTitle, @NonNull ImageView imgFavIcon,
      @NonNull Spinner spinnerFolderSelection, @NonNull TextInputLayout textInputLayoutAddress,
      @NonNull TextInputLayout textInputLayoutTitle, @NonNull TextView txtSelectFolder) {
    this.rootView = rootView;
    this.btnResolveFavIcon = btnResolveFavIcon;
    this.editTextAddress = editTextAddress;
    this.editTextTitle = editTextTitle;
    this.imgFavIcon = imgFavIcon;
    this.spinnerFolderSelection = spinnerFolderSelection;
    this.textInputLayoutAddress = textInputLayoutAddress;
    this.textInputLayoutTitle = textInputLayoutTitle;
    this.txtSelectFolder = txtSelectFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAddBookmarkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAddBookmarkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so inflate returns the layout
    // root rather than the parent and bind receives the view it expects.
    View root = inflater.inflate(R.layout.frag_add_bookmark_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAddBookmarkDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in field order and id is updated before each, so if spinnerFolderSelection
    // is absent the block exits with id equal to R.id.spinnerFolderSelection and the three later
    // views are never searched.
    missingId: {
      id = R.id.btnResolveFavIcon;
      Button btnResolveFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnResolveFavIcon == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      TextInputEditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      TextInputEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.imgFavIcon;
      ImageView imgFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFavIcon == null) {
        break missingId;
      }

      id = R.id.spinnerFolderSelection;
      Spinner spinnerFolderSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFolderSelection == null) {
        break missingId;
      }

      id = R.id.textInputLayoutAddress;
      TextInputLayout textInputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTitle;
      TextInputLayout textInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTitle == null) {
        break missingId;
      }

      id = R.id.txtSelectFolder;
      TextView txtSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectFolder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new FragAddBookmarkDetailsBinding((ConstraintLayout) rootView, btnResolveFavIcon,
          editTextAddress, editTextTitle, imgFavIcon, spinnerFolderSelection, textInputLayoutAddress,
          textInputLayoutTitle, txtSelectFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with a message like "Missing required view with ID:
    // com.galvizo.launchy:id/imgFavIcon" when the favicon image is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
