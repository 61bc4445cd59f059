/*
 * Binds the preset export dialog layout R.layout.dialog_preset_export, exposing the file name and
 * comment edit fields with their labels and an explanation text. inflate inflates the layout and
 * passes the root to bind; bind can also wrap a view tree created elsewhere. bind finds each
 * required view by id in declaration order and stops at the first absent one with a
 * NullPointerException that names it, so every field of a built binding is non-null. getRoot and
 * layoutWrapper return the same ScrollView.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class DialogPresetExportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The binding holds references only; nothing here reads or checks the text typed into this field
   * or the file name field below.
   */
  @NonNull
  public final EditText editTextFileComment;

  @NonNull
  public final EditText editTextFileName;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ScrollView layoutWrapper;

  @NonNull
  public final TextView txtExplanations;

  @NonNull
  public final TextView txtLabelFileComment;

  @NonNull
  public final TextView txtLabelFileName;

  @NonNull
  public final TextView txtLabelPath;

  /**
   * Parameters are positional and several share a type, so the argument order in bind must keep
   * matching this list.
   */
  private DialogPresetExportBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextFileComment, @NonNull EditText editTextFileName,
      @NonNull LinearLayout layoutSelect, @NonNull ScrollView layoutWrapper,
      @NonNull TextView txtExplanations, @NonNull TextView txtLabelFileComment,
      @NonNull TextView txtLabelFileName, @NonNull TextView txtLabelPath) {
    this.rootView = rootView;
    this.editTextFileComment = editTextFileComment;
    this.editTextFileName = editTextFileName;
    this.layoutSelect = layoutSelect;
    this.layoutWrapper = layoutWrapper;
    this.txtExplanations = txtExplanations;
    this.txtLabelFileComment = txtLabelFileComment;
    this.txtLabelFileName = txtLabelFileName;
    this.txtLabelPath = txtLabelPath;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresetExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place getRoot() into a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresetExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always refusing attachToRoot keeps the returned view the layout
    // root, which bind then casts to ScrollView.
    View root = inflater.inflate(R.layout.dialog_preset_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresetExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: a break jumps past the constructor call to the throw, with id holding the id
    // that was not found.
    missingId: {
      id = R.id.editTextFileComment;
      EditText editTextFileComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextFileComment == null) {
        break missingId;
      }

      id = R.id.editTextFileName;
      EditText editTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFileName == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      // The wrapper id is on the root, and the child lookup never returns the root, so it is cast
      // directly.
      ScrollView layoutWrapper = (ScrollView) rootView;

      id = R.id.txtExplanations;
      TextView txtExplanations = ViewBindings.findChildViewById(rootView, id);
      if (txtExplanations == null) {
        break missingId;
      }

      id = R.id.txtLabelFileComment;
      TextView txtLabelFileComment = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelFileComment == null) {
        break missingId;
      }

      id = R.id.txtLabelFileName;
      TextView txtLabelFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelFileName == null) {
        break missingId;
      }

      id = R.id.txtLabelPath;
      TextView txtLabelPath = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelPath == null) {
        break missingId;
      }

      return new DialogPresetExportBinding((ScrollView) rootView, editTextFileComment,
          editTextFileName, layoutSelect, layoutWrapper, txtExplanations, txtLabelFileComment,
          txtLabelFileName, txtLabelPath);
    }
    // Resolves the id to a name such as "com.galvizo.launchy:id/txtLabelPath" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
