/*
 * Binds the pref_seek_bar_dialog_double_tap layout: a ConstraintLayout root with a SeekBar, a
 * CheckBox and eight TextViews. The root itself is exposed a second time as relativeLayout. bind
 * resolves the ten children by ID in field order and throws NullPointerException on the first
 * missing one. relativeLayout is not looked up at all but taken from the root. inflate creates the
 * layout and delegates to bind, so every path to an instance passes through those checks.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class PrefSeekBarDialogDoubleTapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkIsDoubleTap;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  /**
   * This is the same object as rootView, because bind takes the root itself rather than searching
   * for it. getRoot and this field therefore return one view.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView texNote;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtDoubleTap;

  private PrefSeekBarDialogDoubleTapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chkIsDoubleTap, @NonNull TextView currentValue, @NonNull TextView maxValue,
      @NonNull TextView minValue, @NonNull ConstraintLayout relativeLayout,
      @NonNull SeekBar seekBar, @NonNull TextView texNote, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView txtDoubleTap) {
    this.rootView = rootView;
    this.chkIsDoubleTap = chkIsDoubleTap;
    this.currentValue = currentValue;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.relativeLayout = relativeLayout;
    this.seekBar = seekBar;
    this.texNote = texNote;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.txtDoubleTap = txtDoubleTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefSeekBarDialogDoubleTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefSeekBarDialogDoubleTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the ConstraintLayout root, not parent. Attaching
    // afterward needs a non-null parent.
    View root = inflater.inflate(R.layout.pref_seek_bar_dialog_double_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefSeekBarDialogDoubleTapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null result leaves the block with id naming that view, so later views are not
    // searched.
    missingId: {
      id = R.id.chkIsDoubleTap;
      CheckBox chkIsDoubleTap = ViewBindings.findChildViewById(rootView, id);
      if (chkIsDoubleTap == null) {
        break missingId;
      }

      // Layout IDs use underscores (current_value, max_value, min_value, seek_bar) while the
      // fields use camel case; the lookups pair each ID with its field.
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

      // There is no lookup and no null check here: relativeLayout is rootView cast to
      // ConstraintLayout. id is not updated, so a missing-view error can never name it. The cast
      // runs before the seek_bar lookup, so a root of another type throws ClassCastException at
      // this step, before the remaining views are searched.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      id = R.id.txtDoubleTap;
      TextView txtDoubleTap = ViewBindings.findChildViewById(rootView, id);
      if (txtDoubleTap == null) {
        break missingId;
      }

      // rootView and relativeLayout are passed as the same view, and the earlier cast has already
      // confirmed it is a ConstraintLayout.
      return new PrefSeekBarDialogDoubleTapBinding((ConstraintLayout) rootView, chkIsDoubleTap,
          currentValue, maxValue, minValue, relativeLayout, seekBar, texNote, textView, textView1,
          textView2, txtDoubleTap);
    }
    // getResourceName builds the full name of the missing ID; an ID unknown to rootView's
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
