/*
 * Binds an ad bean to a lazily created view inside a container, decides whether the ad's stored
 * record is stale, and, once every expected image has loaded, hands the data to a background
 * saver. bindAd (or bindAdAsync) stores the bean, asks the subclass how many images to expect,
 * creates the view once, and fills or refreshes it. The subclass then reports image progress
 * through onAllImagesLoaded, which runs onGroupReady, setupView and onViewLoaded in that order and
 * starts SaveDataRunnable. The expired flag and cacheMap are shared with the saver: the flag
 * decides whether anything is written, and each map entry becomes an image row plus a file.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.BitmapKeyBean;
import com.dorrodor.bean.YzmgImageBean;
import com.dorrodor.bean.YzmgJsonBean;
import com.dorrodor.bean.YzmgPageBean;
import com.dorrodor.listener.SplashAdListener;
import com.dorrodor.newthree.FloatAdBeanNew;
import com.dorrodor.util.LogUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * T is the ad view, E the bean it shows, and F the container, which addAdView allows to hold only
 * that one view.
 */
public abstract class AdViewBinder<T extends View, E extends ADBean, F extends ViewGroup> {


    /**
     * Bean currently bound; it is replaced on each bindAd or bindAdAsync call and read by
     * SaveDataRunnable when that runnable is constructed.
     */
    protected E adBean;
    /**
     * Number of images countImages reported for the current bean; onAllImagesLoaded completes only
     * when its count equals this value.
     */
    private int adImageCount = 0;
    /**
     * Last count passed to onAllImagesLoaded, kept whether or not it reached adImageCount.
     */
    public int imageLoaded = 0;
    /**
     * Created by createView the first time a bean is bound and reused for later beans.
     */
    public T adView;
    public F parentGroup;
    /**
     * Starts true and is recomputed only by bindAd, so bindAdAsync keeps the previous value.
     * SaveDataRunnable copies it as saveEnabled, so a record found fresh is not rewritten.
     */
    protected boolean expired = true; // 是否刷新数据
    public boolean cacheImageEnabled = true;
    /**
     * Keyed by image type. A non-empty map triggers onGroupReady, and each entry with a bitmap is
     * saved as an image row and a file named after its time.
     */
    public Map<String, CachedImage> cacheMap;
    /**
     * Maximum age of a stored record before bindAd treats it as expired. It stays 0 with the
     * no-argument constructor, so any record with an earlier time then counts as expired.
     */
    private long cacheTimeoutMillis = 0;
    /**
     * Passed to SaveDataRunnable as diskCacheEnabled, which makes buildImageRecords write each
     * image through putBitmap.
     */
    private boolean onlySimple;
    public Context context;
    public ImageCacheManager cacheManager;
    /**
     * Directory under which saved image files are named.
     */
    private String pageName;
    /**
     * Second choice for error 1011 from addAdView, used only when errorCallback is null.
     */
    public SplashAdListener splashListener;
    /**
     * First choice to receive error 1011 when addAdView finds extra children in the container.
     */
    public AdRequestCallback errorCallback;


    /**
     * Leaves cacheManager, cacheMap, parentGroup and context null; they must be set before bindAd
     * or onAllImagesLoaded, which dereference them.
     */
    public AdViewBinder() {
    }

    /**
     * Shared by the public constructor; it sets only the container and context.
     */
    private AdViewBinder(F adContainer, Context context) {
        this.parentGroup = adContainer;
        this.context = context;
    }

    /**
     * Copies the timeout, page name and onlySimple out of config.getConfig() once, so later
     * changes to those config values do not reach this binder. Each binder gets its own empty
     * cacheMap.
     */
    public AdViewBinder(F adContainer, Context context, AdListener config) {
        this(adContainer, context);
        cacheTimeoutMillis = config.getConfig().getCacheTimeoutMillis();
        this.pageName = config.getConfig().getPageName();
        onlySimple = config.getConfig().isOnlySimple();
        cacheManager = ImageCacheManager.init(config.getConfig());
        parentGroup = adContainer;
        cacheMap = new HashMap<>();
    }

    /**
     * Synchronized so reports from concurrent image loads are applied one at a time. Example:
     * countImages returned 3; calls with 1 and 2 only record the count, and the call with 3 runs
     * the setup steps and the save. A count that never equals adImageCount means nothing is set up
     * or saved.
     */
    public final synchronized void onAllImagesLoaded(int count) {
        this.imageLoaded = count;
        if (count == adImageCount) {
            LogUtils.getNewInstance(AdViewBinder.class).dob(adBean.toString() + "所有图片加载完成");
            if (cacheMap.size() > 0) {
                onGroupReady(parentGroup, adBean);
            }
            setupView(adView, adBean);
            onViewLoaded(adView, adBean);
            // Each completion starts a fresh single-thread executor. The runnable reads the
            // binder's fields in its constructor, on this calling thread, so the bean and expired
            // flag it saves are the ones current at completion.
            Executors.newSingleThreadExecutor().execute(new SaveDataRunnable(new SoftReference<AdViewBinder>(this)));
        }
    }

    /**
     * Synchronous bind: decides staleness from the database, then fills the view on the calling
     * thread.
     */
    public final void bindAd(E adBean) {
        this.adBean = adBean;
        this.adImageCount = countImages(adBean);
        YzmgPageBean pageBean = new YzmgPageBean(adBean.getAcName(), adBean.getFragmentName(), adBean.getFragmentIndex());
        // -1 means no page row exists, so there can be no cached record for this ad.
        long pageId = cacheManager.pageDao.queryPageId(pageBean);
        boolean isExpired;
        if (pageId == -1) {
            isExpired = true;
        } else {
            YzmgJsonBean bean = new YzmgJsonBean();
            bean.setPage_id(pageId);
            bean.setAdId(adBean.getId());
            bean.setAdIndex(adBean.getAdIndex());
            bean.setAdType(adBean.getType());
            bean.setOnlySimple(adBean.getOnlySymple());
            // -1 means no record matches this page id, ad id, index, type and onlySimple value.
            long updateTime = cacheManager.jsonDao.queryTime(bean);
            long now = System.currentTimeMillis();
            // 没有缓存记录或缓存已超时则视为过期
            isExpired = updateTime == -1 || now - updateTime > cacheTimeoutMillis;
        }
        // Example with cacheTimeoutMillis 60000: a record written 90000 ms ago gives 90000 >
        // 60000, so it is expired; one written 30000 ms ago is kept.
        this.expired = isExpired;
        if (this.adBean != null) {
            // createView runs only while adView is null; a null result skips filling without an
            // error.
            if (adView == null) {
                adView = createView();
            }

            if (adView != null) {
                // If the view is already inside the container, it is filled in place; otherwise it
                // is first detached from any other parent. This method never attaches it to
                // parentGroup. Exceptions from fillView are logged and not rethrown.
                if (adView.getParent() == parentGroup) {
                    try {
                        fillView(adView, this.adBean);
                    } catch (Exception e) {
                        ErrorLog.record("BaseBindViewTask", "%s%s", e, "错误信息", "bindView" + adView);
                        e.printStackTrace();
                    }
                } else {
                    try {
                        AdViewBinder.removeFromParent(adView);
                        fillView(adView, this.adBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLog.record("BaseBindViewTask", "%s%s", e, "错误信息", "bindView" + adView);
                    }
                }
            }
        } else {
            ErrorLog.record("BaseBindViewTask", "%s%s", new RuntimeException("adbean == null,unable to bindErrorData"), "错误信息", "bind");
            LogUtils.getNewInstance(this).dob("adbean == null,unable to bindData");
        }
    }

    /**
     * How many images onAllImagesLoaded must be told about before the view is set up and the data
     * saved.
     */
    public abstract int countImages(E adBean);

    /**
     * Called only while adView is null; returning null disables binding for that call.
     */
    public abstract T createView();

    /**
     * Called from onAllImagesLoaded when cacheMap has entries, and from RemoveAndBindTask on the
     * UI thread after a successful refresh.
     */
    public abstract void onGroupReady(F parent, E adBean);

    /**
     * Runs after setupView and before the save task starts.
     */
    public abstract void onViewLoaded(T view, E adBean);

    /**
     * Run by BackgroundBindTask and RemoveAndBindTask in doInBackground, so off the UI thread,
     * while the binder's monitor is held.
     */
    public abstract void refreshView(T adView, E bean);

    /**
     * First view step of completion in onAllImagesLoaded; it runs inside that synchronized method.
     */
    public abstract void setupView(T adView, E adBean);

    /**
     * Synchronized with onAllImagesLoaded and with the tasks' refreshView. The container may hold
     * at most one child. With two or more, error 1011 goes to errorCallback, else to
     * splashListener, and with neither a RuntimeException is thrown; in every case the view is not
     * added.
     */
    public final synchronized void addAdView(View adView, ViewGroup container) {
        LogUtils.getNewInstance(this).dob(container + " GuangGaoAddView " + adView.hashCode());
        if (container == null) {
            LogUtils.getNewInstance(this).dob("viewgroup为空，不要加载  GuangGaoAddView");
            return;
        }
        LogUtils.getNewInstance(this).dob(container.getChildCount() + " GuangGaoAddView " + adView);
        if (container != null) {
            if (container.getChildCount() > 1) {
                if (errorCallback != null) {
                    errorCallback.threadError(1011, adView + "只能存放广告view，请不要添加其他view", new RuntimeException(adView + "只能存放广告view，请不要添加其他view"));
                    return;
                }
                if (splashListener != null) {
                    splashListener.threadError(1011, adView + "只能存放广告view，请不要添加其他view",
                            new RuntimeException(adView + "只能存放广告view，请不要添加其他view"));
                    return;
                } else {
                    throw new RuntimeException(adView + "只能存放广告view，请不要添加其他view");
                }

            }
            // Clears the single old child so the new view replaces it.
            container.removeAllViews();
        }
        // A view still attached elsewhere is not moved; callers detach it with removeFromParent
        // first.
        if (adView.getParent() == null) {
            boolean containsAdView = false;
            for (int i = 0, count = container.getChildCount(); i < count; i++) {
                View view = container.getChildAt(i);

                if (adView.getClass() == view.getClass()) {
                    containsAdView = true;
                    break;
                }
            }

            if (!containsAdView) {
                // Added at full width with wrap-content height.
                container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Used only by the synchronous bindAd path, after adView has been detached from any other
     * parent.
     */
    public abstract void fillView(T view, E adBean);

    /**
     * Null-safe; a parent that is not a ViewGroup is left untouched.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup p = (ViewGroup) parent;
                    p.removeView(view);
                }
            }
        }
    }

    /**
     * One loaded image kept in cacheMap until SaveDataRunnable persists it. Entries whose bitmap
     * is null are skipped, time becomes the file name, and bounds is read instead of the bitmap
     * size for GIFs, so a GIF entry needs bounds set.
     */
    public static final class CachedImage {
        /**
         * 是否是GIF
         */
        public boolean isGif;
        /**
         * 存入数据库的时间
         */
        public long time;
        /**
         * 图片尺寸信息，仅对GIF图有效
         */
        public android.graphics.Rect bounds;
        /**
         * 图片的二进制数据
         */
        public byte[] bytes;
        /**
         * 图片
         */
        public Bitmap bitmap;
    }


    /**
     * Asynchronous bind: FloatAdBeanNew beans are ignored before any state changes, and expired is
     * not recomputed. refreshView runs on a background task. When the view sits in another parent,
     * RemoveAndBindTask first detaches it and afterwards calls onGroupReady.
     */
    public final void bindAdAsync(E adBean) {
        if (adBean instanceof FloatAdBeanNew) {
            return;
        }
        this.adBean = adBean;
        this.adImageCount = countImages(adBean);
        if (this.adBean != null) {
            if (this.adView == null) {
                this.adView = createView();
            }
            if (this.adView != null) {
                // 判断adview的父控件和容器是否是同一个
                if (this.adView.getParent() == parentGroup) {
                    // 进行异步更新
                    new BackgroundBindTask(this, this.adBean).execute("");
                } else {
                    // 将adview移除,并且进行填充内容
                    new RemoveAndBindTask(this, this.adBean).execute("");
                }
            }
        } else {
            ErrorLog.record("BaseBindViewTask", "%s%s", new RuntimeException("adbean == null,unable to bindErrorData"), "错误信息", "bindErr");
            LogUtils.getNewInstance(this).dob("adbean == null,unable to bindErrorData");
        }
    }

    /**
     * Background saver for one completed bind. The constructor copies the binder's fields
     * immediately, so the binder must still be reachable then; only the check in run goes through
     * the soft reference. Rows are written in one database transaction that commits only when the
     * page, JSON and every image row succeed.
     */
    public static final class SaveDataRunnable implements Runnable {

        private ADBean adBean;
        private boolean saveEnabled = true;
        private String cacheDir;
        private ImageCacheManager cacheManager;
        private boolean diskCacheEnabled;
        private Map<String, CachedImage> imageMap;
        private SoftReference<AdViewBinder> parentRef;


        public SaveDataRunnable(SoftReference<AdViewBinder> adViewBinder) {
            this.parentRef = adViewBinder;
            // Dereferenced at once; onAllImagesLoaded passes the live binder, so the referent is
            // present here.
            AdViewBinder adParent = this.parentRef.get();
            this.adBean = adParent.adBean;
            this.saveEnabled = adParent.expired;
            this.cacheDir = adParent.pageName;
            this.cacheManager = adParent.cacheManager;
            // The binder's onlySimple flag is what enables putBitmap writes in buildImageRecords.
            this.diskCacheEnabled = adParent.onlySimple;
            // Same map instance as the binder's, not a copy, so entries added before run executes
            // are included.
            this.imageMap = adParent.cacheMap;

        }

        @Override
        public final void run() {
            // Skips everything once the binder has been reclaimed.
            if (parentRef.get() != null) {
                long now = System.currentTimeMillis();


                YzmgPageBean pageBean = new YzmgPageBean(adBean.getAcName(), adBean.getFragmentName(), adBean.getFragmentIndex());
                // The page row is saved even when saveEnabled is false, outside any transaction,
                // so queryPageId below can find an id.
                cacheManager.savePage(pageBean);

                long pageId = cacheManager.pageDao.queryPageId(pageBean);
                YzmgJsonBean bean = new YzmgJsonBean(adBean.getId(), adBean.getJson(), now, adBean.getAdIndex());
                bean.setAdType(adBean.getType());
                bean.setPage_id(pageId);
                bean.setOnlySimple(adBean.getOnlySymple());
                LogUtils.getNewInstance("baseBindViewTask").eob("开始保存" + bean.toString());

                List<YzmgImageBean> imageBeans = new ArrayList<>();
                List<BitmapKeyBean> bitmapBeans = new ArrayList<>();
                // Nothing below runs for a record that bindAd found fresh.
                if (saveEnabled) {
                    try {
                        // Any exception below skips setTransactionSuccessful, so endTransaction in
                        // finally rolls back every row written here. File deletions and disk
                        // writes are outside the transaction and are not undone.
                        AdDbHelper.getInstance().getWritableDatabase().beginTransaction();
                        // When diskCacheEnabled, this already writes bitmaps through putBitmap.
                        buildImageRecords(pageId, imageBeans, bitmapBeans);

                        // Saved again inside the transaction; its result decides whether the
                        // transaction can commit.
                        boolean savedPage = cacheManager.savePage(pageBean);
                        JsonBeanDao jsonDao = cacheManager.jsonDao;
                        boolean savedJson;
                        // With no row yet, insert with the current time; otherwise update the row
                        // matching page id, ad id, index and onlySimple. insert returns -1 on
                        // failure and update returns the number of rows changed, so both map to
                        // false when nothing was written.
                        if (jsonDao.find(bean) == null) {
                            ContentValues values = new ContentValues();
                            values.put("page_id", Long.valueOf(bean.getPage_id()));
                            values.put("adId", bean.getAdId());
                            values.put("jsonString", bean.getJsonString());
                            values.put("time", Long.valueOf(System.currentTimeMillis()));
                            values.put("adType", bean.getAdType());
                            values.put("adIndex", Long.valueOf(bean.getAdIndex()));
                            values.put("onlySimple", bean.getOnlySimple());
                            savedJson = jsonDao.database.insert(jsonDao.tableName, null, values) > 0L;
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("page_id", Long.valueOf(bean.getPage_id()));
                            values.put("adId", bean.getAdId());
                            values.put("jsonString", bean.getJsonString());
                            values.put("time", Long.valueOf(System.currentTimeMillis()));
                            values.put("adType", bean.getAdType());
                            values.put("adIndex", Long.valueOf(bean.getAdIndex()));
                            savedJson = jsonDao.database.update(jsonDao.tableName, values,
                                    "page_id = ? and adId = ? and adIndex = ? and onlySimple = ?",
                                    new String[]{"" + bean.getPage_id(), "" + bean.getAdId(),
                                            "" + bean.getAdIndex(), bean.getOnlySimple()}) > 0L;
                        }
                        cacheManager.logger.dob("saveJsonBean 开始保存json数据" + bean + " 是否保存成功" + bean);
                        // Checked only after both writes, so the log line above runs either way;
                        // throwing routes to the rollback.
                        if (!savedPage) {
                            throw new RuntimeException("页面数据库信息保存失败");
                        }

                        if (!savedJson) {
                            throw new RuntimeException("json数据库信息保存失败");
                        }
                        for (int i = 0; i < imageBeans.size(); i++) {
                            YzmgImageBean imageBean = imageBeans.get(i);
                            ImageBeanDao imageDao = cacheManager.imageDao;
                            // 已有旧的图片文件时先删除
                            String oldLocation = imageDao.queryLocation(imageBean);
                            imageDao.logger.dob("savePictrue 开始查询图片url" + (oldLocation == null ? "" : oldLocation));
                            if (!TextUtils.isEmpty(oldLocation)) {
                                File file = new File(oldLocation);
                                if (file.exists()) {
                                    boolean deleted = file.delete();
                                    imageDao.logger.dob("savePictrue 开始删除图片url" + (oldLocation == null ? "" : oldLocation)
                                            + "  是否删除" + deleted);
                                }
                            }
                            boolean savedImage;
                            // Inserts when no stored location exists for this image and updates
                            // otherwise. The lookup reads the row, so deleting the old file above
                            // does not turn an update into an insert.
                            if (TextUtils.isEmpty(imageDao.queryLocation(imageBean))) {
                                ContentValues values = new ContentValues();
                                values.put("page_id", Long.valueOf(imageBean.getPage_id()));
                                values.put("adType", imageBean.getAdType());
                                values.put("diskCacheLocation", imageBean.getDiskCacheLocation());
                                values.put("height", Integer.valueOf(imageBean.getHeight()));
                                values.put("width", Integer.valueOf(imageBean.getWidth()));
                                values.put("idIndex", Integer.valueOf(imageBean.getIdIndex()));
                                values.put("imageType", imageBean.getImageType());
                                values.put("time", Long.valueOf(imageBean.getTime()));
                                values.put("onlySimple", imageBean.getOnlySimple());
                                savedImage = imageDao.database.insert(imageDao.tableName, null, values) > 0L;
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("page_id", Long.valueOf(imageBean.getPage_id()));
                                values.put("adType", imageBean.getAdType());
                                values.put("diskCacheLocation", imageBean.getDiskCacheLocation());
                                values.put("height", Integer.valueOf(imageBean.getHeight()));
                                values.put("width", Integer.valueOf(imageBean.getWidth()));
                                values.put("idIndex", Integer.valueOf(imageBean.getIdIndex()));
                                values.put("imageType", imageBean.getImageType());
                                values.put("time", Long.valueOf(imageBean.getTime()));
                                savedImage = imageDao.database.update(imageDao.tableName, values,
                                        "page_id = ? and adType = ? and idIndex = ? and imageType = ? and onlySimple = ?",
                                        new String[]{"" + imageBean.getPage_id(), "" + imageBean.getAdType(),
                                                "" + imageBean.getIdIndex(), imageBean.getImageType(), imageBean.getOnlySimple()}) > 0L;
                            }
                            imageDao.logger.dob("savePictrue 开始插入图片url" + savedImage);
                            // One failed image row aborts the whole save.
                            if (!savedImage) {
                                throw new RuntimeException("图片数据库信息保存失败");
                            }
                        }

                        for (int i = 0; i < bitmapBeans.size(); i++) {
                            BitmapKeyBean bitmapKeyBean = bitmapBeans.get(i);
                            byte[] arr = bitmapKeyBean.getArr();
                            cacheManager.logger.dob("开始缓存到sd卡" + bitmapKeyBean.toString());
                            BitmapDiskCache diskCache = cacheManager.diskCache;
                            // Bytes are written here only when the disk cache is enabled; the rows
                            // above still commit either way.
                            if (diskCache.enabled) {
                                diskCache.logger.dob("开始本地缓存" + bitmapKeyBean.toString());
                                diskCache.write(bitmapKeyBean, arr);
                            }
                        }

                        // Reached only when every step above succeeded.
                        AdDbHelper.getInstance().getWritableDatabase().setTransactionSuccessful();
                        LogUtils.getNewInstance("保存数据").dob("保存成功");
                    } catch (Exception e) {

                        ErrorLog.record("SaveDataRunnable", "%s%s", e, "保存数据失败", "bindView");
                        e.printStackTrace();
                        LogUtils.getNewInstance(this).eob(e.getMessage());
                    } finally {
                        AdDbHelper.getInstance().getWritableDatabase().endTransaction();
                    }
                }
            }
        }

        /**
         * Turns each cacheMap entry that has a bitmap into an image row and a matching disk key
         * with the same path, and writes the bytes through putBitmap when diskCacheEnabled is set.
         * A null map leaves both lists empty, so only the page and JSON rows are saved.
         */
        private void buildImageRecords(long pageId, List<YzmgImageBean> imageBeans, List<BitmapKeyBean> bitmapBeans) {
            if (null != imageMap) {
                for (Map.Entry<String, CachedImage> entry : imageMap.entrySet()) {
                    String imageType = entry.getKey();
                    CachedImage image = entry.getValue();
                    if (image.bitmap == null) {
                        continue;
                    }
                    boolean isGif = image.isGif;
                    byte[] bytes = image.bytes;
                    Rect bounds = image.bounds;
                    YzmgImageBean imageBean = new YzmgImageBean();
                    imageBean.setImageType(imageType);
                    imageBean.setPage_id(pageId);
                    imageBean.setAdType(adBean.getType());
                    imageBean.setIdIndex(adBean.getAdIndex());
                    imageBean.setTime(image.time);
                    imageBean.setOnlySimple(adBean.getOnlySymple());
                    // Example: time 12345 for a non-GIF image gives <cacheDir>/12345.jpg, and the
                    // same path goes into both beans.
                    File file = new File(cacheDir, imageBean.getTime() + (isGif ? ".gif" : ".jpg"));
                    String diskCachePath = file.getAbsolutePath();
                    imageBean.setDiskCacheLocation(diskCachePath);
                    // GIF size comes from bounds; other images take it from the decoded bitmap.
                    int width = isGif ? bounds.width() : image.bitmap.getWidth();
                    int height = isGif ? bounds.height() : image.bitmap.getHeight();
                    imageBean.setWidth(width);
                    imageBean.setHeight(height);
                    imageBeans.add(imageBean);

                    BitmapKeyBean bitmapBean = new BitmapKeyBean();
                    bitmapBean.setGif(isGif);
                    bitmapBean.setAdType(adBean.getType());
                    bitmapBean.setLocation(diskCachePath);
                    bitmapBean.setImageType(imageType);
                    bitmapBean.setIndex(adBean.getAdIndex());
                    bitmapBean.setPage_Id(String.valueOf(pageId));
                    bitmapBean.setArr(bytes);
                    bitmapBean.setOnlySimple(adBean.getOnlySymple());
                    bitmapBeans.add(bitmapBean);
                }

                // Runs after every entry is collected, inside the caller's transaction but not
                // undone by its rollback.
                if (diskCacheEnabled) {
                    // 写入硬盘
                    for (int j = 0, jj = bitmapBeans.size(); j < jj; j++) {
                        BitmapKeyBean bean = bitmapBeans.get(j);
                        cacheManager.putBitmap(bean, bean.getArr());
                    }
                }
            }
        }
    }

    /**
     * Only logs that the binder is being collected.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        LogUtils.getNewInstance(AdViewBinder.class.getSimpleName()).dob("开始回收" + this.getClass().getSimpleName());
    }
}
