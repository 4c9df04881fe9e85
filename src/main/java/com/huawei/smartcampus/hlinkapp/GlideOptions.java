package com.huawei.smartcampus.hlinkapp;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type Glide's annotation processor generates for the app's module. The app defines
 * no @GlideOption extensions, so it adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
