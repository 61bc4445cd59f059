package com.galvizo.launchy.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * The app's Glide module: puts the loaders for app_icon://, contact_photo:// and generated_icon://
 * strings ahead of Glide's own string loaders. Glide finds it through GeneratedAppGlideModuleImpl.
 */
@GlideModule
public final class LaunchyGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(String.class, InputStream.class, new ModelLoaderAppIcon.Factory(context));
        registry.prepend(String.class, InputStream.class, new ModelLoaderContactPhoto.Factory(context));
        registry.prepend(String.class, InputStream.class, new ModelLoaderGeneratedIcon.Factory(context));
    }
}
