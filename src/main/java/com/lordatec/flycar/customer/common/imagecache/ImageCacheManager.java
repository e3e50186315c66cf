/*
 * Lazily built singleton that wires a Volley ImageLoader to an in-memory LRU cache sized from the
 * heap limit. init must run before loadImage or getImageLoader, which use the loader it creates;
 * clearCache does nothing before init.
 */
package com.lordatec.flycar.customer.common.imagecache;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;

public class ImageCacheManager {

    /**
     * One eighth of the runtime's maximum heap in bytes; for example, a 256 MiB limit gives
     * 33554432.
     */
    private static final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

    private static volatile ImageCacheManager instance;

    private ImageCacheWrapper imageCache;
    private ImageLoader imageLoader;

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new cache and loader, so images cached before are dropped; the request
     * queue is shared through RequestQueueHolder.
     */
    public void init(Context context) {
        MemoryLruImageCache imageCacheInner = new MemoryLruImageCache(cacheSize);
        imageCache = new ImageCacheWrapper(imageCacheInner);
        imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(context), imageCache);
    }

    public void loadImage(String imgUrl, ImageLoader.ImageListener imageListener, int maxWidth, int maxHeight) {
        imageLoader.get(imgUrl, imageListener, maxWidth, maxHeight);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void clearCache() {
        if (imageCache != null) {
            imageCache.clearCache();
        }
    }
}
