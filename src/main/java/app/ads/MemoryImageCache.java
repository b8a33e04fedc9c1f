/*
 * Holds the single in-memory LRU of image bytes, sized and switched on or off by the CacheSettings
 * given at first creation. putBitmap stores an entry only when caching is enabled, then logs the
 * cache's byte usage.
 */
package app.ads;

import android.text.format.Formatter;
import android.util.LruCache;

import com.dorrodor.bean.BitmapKeyBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;

/**
 * 内存缓存管理类
 */
public final class MemoryImageCache {
    private static volatile MemoryImageCache instance;
    protected LogUtils logger = LogUtils.getNewInstance(this);
    LruCache<BitmapKeyBean, byte[]> lruCache;
    private boolean enabled = true;

    private MemoryImageCache(CacheSettings settings) {
        this.enabled = settings.isCacheEnabled();
        settings.getCacheSize();
        // The cache size is cast to int and becomes BitmapLruCache's byte budget.
        int maxMemory = (int) settings.getCacheSize();
        lruCache = new BitmapLruCache(this, maxMemory);
    }

    /**
     * Only the first call's settings take effect; later calls return the existing cache.
     */
    public static MemoryImageCache init(CacheSettings settings) {
        if (instance == null) {
            synchronized (DiskImageCache.class) {
                if (instance == null) {
                    instance = new MemoryImageCache(settings);
                }
            }
        }
        return instance;
    }

    public final void putBitmap(BitmapKeyBean bean, final byte[] bytes) {
        if (!enabled) {
            return;
        }
        logger.dob("cacheByte 开始保存图片到内存缓存");
        // Putting an existing key replaces its bytes, and entries beyond the byte budget are
        // evicted least recently used first.
        lruCache.put(bean, bytes);
        logger.dob("cacheByte lruCache.size() == " + Formatter.formatFileSize(SdkInit.getContext(), lruCache.size()));
    }

}
