/*
 * Specializes Glide's RequestManager so each request it hands out is a GlideRequest and each
 * options object it stores is a GlideOptions. The as() override is where requests are created. The
 * as*, download and load overrides call the superclass, which builds its request through as(), and
 * then narrow the result with a cast. The default-option and lifecycle setters narrow the returned
 * manager the same way, so chained calls keep the GlideRequests type.
 */
package com.galvizo.launchy.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * An extension of {@link RequestManager} that returns {@link GlideRequest}s, so generated and
 * normal RequestOptions can be chained.
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Stored options must be GlideOptions. A plain RequestOptions is copied onto a fresh
   * GlideOptions through apply() before it is passed up, and a GlideOptions is passed through
   * unchanged.
   */
  @Override
  protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
    if (requestOptions instanceof GlideOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideOptions().apply(requestOptions));
    }
  }

  /**
   * The superclass routes every request type through here, so each request this manager builds
   * starts as a GlideRequest bound to this manager and context.
   */
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * The cast holds because super.asBitmap() obtains its builder from the overridden as() above.
   * The other as*, download and load overrides rely on the same path.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  /**
   * The model is fetched into a File rather than decoded into an image.
   */
  @NonNull
  @Override
  public GlideRequest<File> download(Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@RawRes @Nullable @DrawableRes Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Deprecated
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * Merges the given options into the current defaults. setDefaultRequestOptions below replaces
   * them instead.
   */
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
          @NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
          @NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public synchronized GlideRequests clearOnStop() {
    return (GlideRequests) super.clearOnStop();
  }

  @Override
  public GlideRequests addDefaultRequestListener(@NonNull RequestListener<Object> listener) {
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }
}
