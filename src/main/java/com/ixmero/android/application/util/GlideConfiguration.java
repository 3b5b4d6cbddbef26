/*
 * Glide module that sets a 10 MB disk cache in the app's internal cache directory, a memory cache
 * sized from maxMemory/1024/8, and ARGB_8888 decoding.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class GlideConfiguration implements GlideModule {
    /**
     * maxMemory divided by 1024. A 268435456-byte limit gives 262144, so the cache size below is
     * 32768.
     */
    private final int maxMemory = (int) (Runtime.getRuntime().maxMemory()/1024);
    private final int cacheSize = maxMemory/8;
    /**
     * 10*1024*1024 = 10485760.
     */
    private final int DISK_CACHE_SIZE = 10*1024*1024;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "cacgegklide", DISK_CACHE_SIZE));
        builder.setMemoryCache(new LruResourceCache(cacheSize));
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
