package com.lordatec.flycar.customer.common.imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps in memory, least recently used first out, sized by their byte count.
 */
public class MemoryLruImageCache extends LruCache<String, Bitmap> {

    public MemoryLruImageCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    public Bitmap getBitmap(String key) {
        return get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    public void clear() {
        evictAll();
    }
}
