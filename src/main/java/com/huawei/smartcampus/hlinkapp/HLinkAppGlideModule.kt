/*
 * Routes Glide's loading of every GlideUrl through an OkHttp client that ServiceInjector builds
 * from the app's private settings preferences, so image fetches use that client instead of Glide's
 * default network stack.
 */
package com.huawei.smartcampus.hlinkapp

import android.annotation.SuppressLint
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.huawei.smartcampus.core.api.ServiceInjector
import java.io.InputStream

@GlideModule
class HLinkAppGlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val prefsFile = "com.huawei.smartcampus.hlinkapp.settings_preferences"
        val preferences = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        val client = ServiceInjector.provideClient(preferences)
        // replace removes the loaders already registered for GlideUrl to InputStream, so only this
        // OkHttp factory serves those loads.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
