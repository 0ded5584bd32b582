/*
 * Empty app-level Glide module; @GlideModule lets Glide's annotation processor find it.
 */
package com.vp.stock.manager;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppModule extends AppGlideModule {}
