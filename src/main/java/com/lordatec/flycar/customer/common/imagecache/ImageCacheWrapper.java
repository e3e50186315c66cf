/*
 * Adapts a MemoryLruImageCache to Volley's ImageCache interface, storing each entry under the
 * decimal string of the original key's hashCode instead of the key itself.
 */
package com.lordatec.flycar.customer.common.imagecache;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public class ImageCacheWrapper implements ImageLoader.ImageCache {

    private MemoryLruImageCache cache;

    public ImageCacheWrapper(MemoryLruImageCache cache) {
        this.cache = cache;
    }

    /**
     * Both lookups and stores pass through here so that they use the same key; for example, "a"
     * becomes "97". A null key throws before the null-cache check.
     */
    private String keyFor(String originalKey) {
        return String.valueOf(originalKey.hashCode());
    }

    public void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public Bitmap getBitmap(String key) {
        Bitmap result = null;
        key = keyFor(key);
        if (cache != null) {
            result = this.cache.getBitmap(key);
        }
        return result;
    }

    @Override
    public void putBitmap(String key, Bitmap value) {
        key = keyFor(key);
        if (cache != null) {
            cache.putBitmap(key, value);
        }
    }

}
