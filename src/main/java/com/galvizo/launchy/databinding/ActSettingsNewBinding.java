/*
 * Binds the settings screen layout R.layout.act_settings_new, exposing its app bar, toolbar, tab
 * strip, view pager and preview container as typed fields. inflate creates the view tree from the
 * layout and passes it to bind; bind can also be used on a tree inflated elsewhere. bind looks up
 * the required children in a fixed order and throws on the first one that is absent, so a
 * constructed binding never holds a null field. The root LinearLayout is returned by getRoot and
 * is also exposed as layoutActSWrapper.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.galvizo.launchy.R;

public final class ActSettingsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager fragmentPager;

  @NonNull
  public final FrameLayout frameLayoutPreview;

  @NonNull
  public final LinearLayout layoutActSWrapper;

  @NonNull
  public final FragmentContainerView previewFragment;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActSettingsNewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager fragmentPager, @NonNull FrameLayout frameLayoutPreview,
      @NonNull LinearLayout layoutActSWrapper, @NonNull FragmentContainerView previewFragment,
      @NonNull TabLayout slidingTabs, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentPager = fragmentPager;
    this.frameLayoutPreview = frameLayoutPreview;
    this.layoutActSWrapper = layoutActSWrapper;
    this.previewFragment = previewFragment;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below through addView, which fails with
    // a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.act_settings_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and breaks out on a null lookup, so after the block id names
    // the first missing view and the later views are not searched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragment_pager;
      ViewPager fragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPager == null) {
        break missingId;
      }

      id = R.id.frame_layout_preview;
      FrameLayout frameLayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPreview == null) {
        break missingId;
      }

      // The root carries this wrapper id and is not a child of itself, so it is taken by cast
      // instead of by lookup.
      LinearLayout layoutActSWrapper = (LinearLayout) rootView;

      id = R.id.preview_fragment;
      FragmentContainerView previewFragment = ViewBindings.findChildViewById(rootView, id);
      if (previewFragment == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActSettingsNewBinding((LinearLayout) rootView, appBar, fragmentPager,
          frameLayoutPreview, layoutActSWrapper, previewFragment, slidingTabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example
    // "com.galvizo.launchy:id/sliding_tabs" when the tab strip is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
