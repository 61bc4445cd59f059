/*
 * Gives typed access to the views of the act_main layout: five buttons, a scroll view and the
 * layout inside it. The inflate overloads build the view tree and pass its root to bind, which
 * looks up all seven views by ID in a fixed order. bind returns a binding only when every lookup
 * succeeds and otherwise throws a NullPointerException naming the first ID not found.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnInstagramPage;

  @NonNull
  public final Button btnLaunchyWebsite;

  @NonNull
  public final Button btnPlayLink;

  @NonNull
  public final Button btnReleaseNotes;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout contentWrapper;

  private ActMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnInstagramPage,
      @NonNull Button btnLaunchyWebsite, @NonNull Button btnPlayLink,
      @NonNull Button btnReleaseNotes, @NonNull Button btnSendEmail, @NonNull ScrollView content,
      @NonNull LinearLayout contentWrapper) {
    this.rootView = rootView;
    this.btnInstagramPage = btnInstagramPage;
    this.btnLaunchyWebsite = btnLaunchyWebsite;
    this.btnPlayLink = btnPlayLink;
    this.btnReleaseNotes = btnReleaseNotes;
    this.btnSendEmail = btnSendEmail;
    this.content = content;
    this.contentWrapper = contentWrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root; with true, LayoutInflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so breaking out leaves id on the first missing
    // view. With btnReleaseNotes and btnSendEmail both absent, the loop over lookups stops at the
    // fourth and id holds R.id.btnReleaseNotes.
    missingId: {
      id = R.id.btnInstagramPage;
      Button btnInstagramPage = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagramPage == null) {
        break missingId;
      }

      id = R.id.btnLaunchyWebsite;
      Button btnLaunchyWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunchyWebsite == null) {
        break missingId;
      }

      id = R.id.btnPlayLink;
      Button btnPlayLink = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayLink == null) {
        break missingId;
      }

      id = R.id.btnReleaseNotes;
      Button btnReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseNotes == null) {
        break missingId;
      }

      id = R.id.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Unlike a root-level wrapper, contentWrapper here is a descendant found by ID, so it can be
      // missing like any other view.
      id = R.id.contentWrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout; only after all seven views are found does
      // this cast run, and a different root type throws ClassCastException.
      return new ActMainBinding((CoordinatorLayout) rootView, btnInstagramPage, btnLaunchyWebsite,
          btnPlayLink, btnReleaseNotes, btnSendEmail, content, contentWrapper);
    }
    // getResourceName yields the "package:type/entry" form. For example, a missing btnPlayLink is
    // reported as "com.galvizo.launchy:id/btnPlayLink".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
