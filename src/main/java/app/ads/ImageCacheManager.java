/*
 * Front for ad image caching: a memory LRU of byte arrays backed by a disk cache, plus stores for
 * page records and image metadata. init builds the one instance and wires the shared key and file
 * stores into the disk cache. getInstance returns null until init has run. getBitmap reads memory
 * first and, on a miss, the disk file, copying any hit back into memory.
 */
package app.ads;

import com.dorrodor.bean.BitmapKeyBean;
import com.dorrodor.bean.YzmgPageBean;
import com.dorrodor.util.LogUtils;

public class ImageCacheManager {

    private static volatile ImageCacheManager instance;
    private MemoryImageCache memoryCache;
    public DiskImageCache diskCache;
    public PageDao pageStore = new PageDao();// 页面存储的
    public ImageKeyStore bitmapKeyStore = new ImageKeyStore();// bitmap信息存储
    public ImageDao bitmapFileStore = new ImageDao();
    public LogUtils logger = LogUtils.getNewInstance(this);

    private ImageCacheManager(CacheSettings settings) {

        diskCache = DiskImageCache.init(settings);
        // The disk cache is given this manager's stores, so both work on the same metadata and
        // file records.
        diskCache.bitmapFileStore = bitmapFileStore;
        diskCache.bitmapKeyStore = bitmapKeyStore;
        memoryCache = MemoryImageCache.init(settings);
    }

    /**
     * Only the first call's settings take effect; later calls return the existing instance and
     * ignore their argument.
     */
    public static ImageCacheManager init(CacheSettings settings) {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager(settings);
                }
            }
        }
        return instance;
    }

    /**
     * 获取实例对象
     *
     * @return 对象
     */
    public static ImageCacheManager getInstance() {
        return instance;
    }

    /**
     * 将bitmap保存到内存中
     */
    public final void putBitmap(BitmapKeyBean bean, final byte[] bytes) {
        logger.dob("开始缓存到内存" + bean.toString());
        memoryCache.putBitmap(bean, bytes);
    }


    /**
     * 保存页面信息
     */
    public final boolean savePage(final YzmgPageBean bean) {

        boolean isSaveSucess = pageStore.savePage(bean);
        logger.dob("saveJsonBean 开始保存页面信息" + bean + " 是否保存成功" + isSaveSucess);
        return isSaveSucess;
    }

    /**
     * 获取缓存的广告byte 先读内存，再读文件缓存
     *
     * @param key 关键字
     * @return 返回图片的byte
     */
    public final byte[] getBitmap(BitmapKeyBean key) {
        // A miss here also covers a disabled memory cache, since putBitmap then stores nothing.
        byte[] result = memoryCache.lruCache.get(key);
        if (result == null) {
            diskCache.logger.dob("cacheByte 开始保存图片到sdCard" + key.toString());
            result = diskCache.readFile(key);
            logger.dob("从文件缓存中读取" + key.toString());
            if (result != null) {
                // Promotes a disk hit into memory so the next read skips the file.
                memoryCache.putBitmap(key, result);
            }
        } else {
            logger.dob("从内存缓存中读取" + key.toString());
        }
        return result;
    }
}
