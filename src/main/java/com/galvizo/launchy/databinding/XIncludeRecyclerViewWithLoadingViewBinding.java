/*
 * Binds the views of x_include_recycler_view_with_loading_view, whose content is placed directly
 * into a caller-supplied container. The binding's root is therefore that container, not a view of
 * its own. inflate adds the content to parent and then binds against parent; bind can also be used
 * on a container that already holds those views. Seven children are looked up in turn, and the
 * first one not found aborts the bind with a NullPointerException naming its ID.
 */
package com.galvizo.launchy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.launchy.R;

public final class XIncludeRecyclerViewWithLoadingViewBinding implements ViewBinding {
  /**
   * Holds whichever container was bound, such as the parent passed to inflate, rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutLoadingView;

  @NonNull
  public final LinearLayout layoutMessageView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final FrameLayout recyclerAndLoadingWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtLoadingItems;

  @NonNull
  public final TextView txtMessage;

  private XIncludeRecyclerViewWithLoadingViewBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutLoadingView, @NonNull LinearLayout layoutMessageView,
      @NonNull ProgressBar progressBarLoading, @NonNull FrameLayout recyclerAndLoadingWrapper,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtLoadingItems,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.layoutLoadingView = layoutLoadingView;
    this.layoutMessageView = layoutMessageView;
    this.progressBarLoading = progressBarLoading;
    this.recyclerAndLoadingWrapper = recyclerAndLoadingWrapper;
    this.recyclerView = recyclerView;
    this.txtLoadingItems = txtLoadingItems;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's content needs a container to be
   * added to.
   */
  @NonNull
  public static XIncludeRecyclerViewWithLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent itself, so no separate addView step
    // follows.
    inflater.inflate(R.layout.x_include_recycler_view_with_loading_view, parent);
    // Binding against parent means the lookups search everything under parent, not only the views
    // this call added.
    return bind(parent);
  }

  @NonNull
  public static XIncludeRecyclerViewWithLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id naming the view not found. The order runs from
    // layoutLoadingView to txtMessage, so only the first absent view is reported.
    missingId: {
      id = R.id.layoutLoadingView;
      LinearLayout layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }

      id = R.id.layoutMessageView;
      LinearLayout layoutMessageView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageView == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerAndLoadingWrapper;
      FrameLayout recyclerAndLoadingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAndLoadingWrapper == null) {
        break missingId;
      }

      // The ID is recycler_view, which differs from the field name, so the layout must keep this
      // exact ID for the lookup to succeed.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtLoadingItems;
      TextView txtLoadingItems = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingItems == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // rootView is passed without a cast, since the container may be any View type.
      return new XIncludeRecyclerViewWithLoadingViewBinding(rootView, layoutLoadingView,
          layoutMessageView, progressBarLoading, recyclerAndLoadingWrapper, recyclerView,
          txtLoadingItems, txtMessage);
    }
    // The name comes out as package:type/entry, for example
    // "com.galvizo.launchy:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
