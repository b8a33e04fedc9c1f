/*
 * Byte-array LRU cache for ad images whose capacity is counted in bytes; after each removal it
 * logs the cache size through the owning MemoryImageCache.
 */
package app.ads;

import android.text.format.Formatter;
import android.util.LruCache;

import com.dorrodor.bean.BitmapKeyBean;
import com.dorrodor.init.SdkInit;

final class BitmapLruCache extends LruCache<BitmapKeyBean, byte[]> {
    private MemoryImageCache mMemoryImageCache;

    BitmapLruCache(MemoryImageCache memoryImageCache, int maxMemory) {
        super(maxMemory);
        mMemoryImageCache = memoryImageCache;
    }

    /**
     * Each entry weighs its byte length, so maxMemory is a byte budget; for example a 2048-byte
     * image uses 2048 units.
     */
    @Override
    protected final int sizeOf(BitmapKeyBean key, final byte[] bytes) {

        //为空的时候仍然占用一个容量
        int size = bytes == null ? 1 : bytes.length;

        return size;
    }

    @Override
    protected final void entryRemoved(boolean evicted, BitmapKeyBean key, byte[] oldValue, byte[] newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // LruCache calls this on eviction, replacement and removal alike.
        mMemoryImageCache.logger.dob("entryRemoved lruCache.size() == " + Formatter.formatFileSize(SdkInit.getContext(), size()));
    }
}
