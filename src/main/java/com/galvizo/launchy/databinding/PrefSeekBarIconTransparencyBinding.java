/*
 * Binds the pref_seek_bar_icon_transparency layout to typed fields: a RelativeLayout root over
 * seven children, namely a SeekBar, four TextViews, an ImageView and a LinearLayout. Both inflate
 * methods inflate this layout and delegate to bind, and bind also accepts a root inflated
 * elsewhere. bind verifies all seven children before calling the private constructor, so a
 * returned binding never holds a null field.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class PrefSeekBarIconTransparencyBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final ImageView imgIconPreview;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final LinearLayout preview;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView texNote;

  private PrefSeekBarIconTransparencyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentValue, @NonNull ImageView imgIconPreview,
      @NonNull TextView maxValue, @NonNull TextView minValue, @NonNull LinearLayout preview,
      @NonNull SeekBar seekBar, @NonNull TextView texNote) {
    this.rootView = rootView;
    this.currentValue = currentValue;
    this.imgIconPreview = imgIconPreview;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.preview = preview;
    this.seekBar = seekBar;
    this.texNote = texNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefSeekBarIconTransparencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefSeekBarIconTransparencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the later addView attaches the root and throws
    // a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pref_seek_bar_icon_transparency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefSeekBarIconTransparencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The seven lookups follow declaration order and stop at the first null, so if preview and
    // seek_bar are both absent, the error names preview, which is looked up first.
    missingId: {
      id = R.id.current_value;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.imgIconPreview;
      ImageView imgIconPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPreview == null) {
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

      id = R.id.preview;
      LinearLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PrefSeekBarIconTransparencyBinding((RelativeLayout) rootView, currentValue,
          imgIconPreview, maxValue, minValue, preview, seekBar, texNote);
    }
    // This point is reached only through a break, while id is the lookup that returned null;
    // getResourceName yields package:type/entry, such as a name ending in id/imgIconPreview, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
