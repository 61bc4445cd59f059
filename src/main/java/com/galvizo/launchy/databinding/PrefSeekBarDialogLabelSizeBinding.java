/*
 * Binds the views of the pref_seek_bar_dialog_label_size layout to typed fields: a RelativeLayout
 * root holding a SeekBar and four TextViews. Both inflate methods inflate that layout and hand the
 * root to bind, which also accepts a root inflated elsewhere. bind checks that every required
 * child exists before the private constructor runs, so a returned binding has no null fields.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class PrefSeekBarDialogLabelSizeBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView texNote;

  private PrefSeekBarDialogLabelSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentValue, @NonNull TextView maxValue, @NonNull TextView minValue,
      @NonNull SeekBar seekBar, @NonNull TextView texNote) {
    this.rootView = rootView;
    this.currentValue = currentValue;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.seekBar = seekBar;
    this.texNote = texNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefSeekBarDialogLabelSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefSeekBarDialogLabelSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView below; if
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pref_seek_bar_dialog_label_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefSeekBarDialogLabelSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if max_value and seek_bar are
    // both absent, only max_value is reported.
    missingId: {
      id = R.id.current_value;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.max_value;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.min_value;
      TextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.texNote;
      TextView texNote = ViewBindings.findChildViewById(rootView, id);
      if (texNote == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new PrefSeekBarDialogLabelSizeBinding((RelativeLayout) rootView, currentValue,
          maxValue, minValue, seekBar, texNote);
    }
    // This point is reached only through a break, while id still holds the failed lookup;
    // getResourceName gives its package:type/entry form, for example one ending in id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
