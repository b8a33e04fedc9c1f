/*
 * Wraps one of three ad views in a LinearLayout and picks which one by an integer manufacturer
 * code, read from the BannerView_manufacturer XML attribute or set later with setManufacturer.
 * Construction and setManufacturer only inflate the chosen child. The chainable setters store the
 * urls, image loader, ad unit id and listener. showAd then configures the child from those stored
 * values and adds it. Code 0 drives a Banner image carousel, code 2 hands a LinearLayout to
 * DoInNumActivityManager together with a DefaultGuangaoAdapter, and code 1 only inflates an
 * ImageView. Callbacks from either ad source go to the single BannerAdAdapter until
 * removeAdListener clears it.
 */
package com.torvetra.bannerlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvetra.bannerlib.Banner;
import com.torvetra.bannerlib.BannerAdAdapter;
import com.torvetra.bannerlib.R;
import com.torvetra.bannerlib.listener.OnBannerListener;
import com.torvetra.bannerlib.loader.ImageLoader;
import com.dorrodor.defaultImp.DefaultGuangaoAdapter;
import com.dorrodor.manager.DoInNumActivityManager;

import java.util.List;

public class BannerView extends LinearLayout implements OnBannerListener {
    private static final String TAG = "BannerView";
    /**
     * Holds the application context rather than the one passed in, so loadBanner inflates every
     * child with the application context.
     */
    private Context context;
    private Banner banner;
    private List<String> mUrls;
    /**
     * 0 selects the Banner carousel, 1 the ImageView and 2 the LinearLayout handed to
     * DoInNumActivityManager; any other value inflates nothing.
     */
    private int manufacturer = 0;

    private ImageLoader mImageLoader;
    private BannerAdAdapter mBannerAdAdapter;

    //快言
    private String mAdUnitId;
    private LinearLayout linearLayout;
    /**
     * This field is static, so one adapter reference is shared by every BannerView: each
     * initKuaiYan call replaces it, and removeAdListener clears it for all instances.
     */
    private static DefaultGuangaoAdapter mDefaultGuangaoAdapter;
    //本地
    private ImageView appinstall_image;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context.getApplicationContext();
        handleTypedArray(this.context, attrs);
        loadBanner();
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        // The single-argument constructor passes null attrs, so manufacturer keeps its default of
        // 0.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        // The current field is passed as the default, so a layout without the attribute still
        // yields 0.
        manufacturer = ta.getInt(R.styleable.BannerView_manufacturer, manufacturer);
        ta.recycle();
    }

    private void loadBanner() {
        // Clears any child already added, so calling setManufacturer after showAd takes the shown
        // ad off screen; the new child is only inflated here and is attached later by showAd.
        removeAllViews();
        if (manufacturer == 0) {
            //bannnerView
            banner = (Banner) LayoutInflater.from(context).inflate(R.layout.xmlbanner, null);
        } else if (manufacturer == 1) {
            //本地广告
            appinstall_image = (ImageView) LayoutInflater.from(context).inflate(R.layout.xmlimageview, null);
        } else if (manufacturer == 2) {
            //快言
            linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xmlkuaiyan, null);
        }
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
        loadBanner();
    }

    /**
     * loadBanner inflates with a null parent, so the children get no layout params from their XML
     * root; this call supplies them. Only the child for the current manufacturer is touched, so
     * call it after any setManufacturer.
     */
    public BannerView setParams(LinearLayout.LayoutParams params) {
        if (manufacturer == 0) {
            //bannnerView
            banner.setLayoutParams(params);
        } else if (manufacturer == 1) {
            //本地广告
            appinstall_image.setLayoutParams(params);
        } else if (manufacturer == 2) {
            //快言
            linearLayout.setLayoutParams(params);
        }
        return this;
    }

    //banner
    public BannerView setUrls(List<String> mUrls) {
        this.mUrls = mUrls;
        return this;
    }

    /**
     * This and the following banner setters act only once a Banner has been inflated, that is
     * after code 0 was loaded; otherwise the value is dropped without error.
     */
    public BannerView setDelayTime(int delayTime) {
        if (banner != null) {
            banner.setDelayTime(delayTime);
        }
        return this;
    }

    public BannerView setViewPagerIsScroll(boolean mViewPagerIsScroll) {
        if (banner != null) {
            banner.setViewPagerIsScroll(mViewPagerIsScroll);
        }
        return this;
    }

    public BannerView setIndicatorHeight(int height) {
        if (banner != null) {
            banner.setIndicatorHeight(height);
        }
        return this;
    }

    public BannerView setIndicatorWidth(int width) {
        if (banner != null) {
            banner.setIndicatorWidth(width);
        }
        return this;
    }

    public BannerView setAdUnitId(String mAdUnitId) {
        this.mAdUnitId = mAdUnitId;
        return this;
    }

    public BannerView setImageLoader(ImageLoader mImageLoader) {
        this.mImageLoader = mImageLoader;
        return this;
    }

    /**
     * The stored listener also receives OnBannerClick and the callbacks from the anonymous adapter
     * in initKuaiYan; only for code 0 is a page change listener installed here.
     */
    public BannerView setAdListener(BannerAdAdapter mBannerAdAdapter) {
        this.mBannerAdAdapter = mBannerAdAdapter;
        if (manufacturer == 0) {
            //bannnerView
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The field is read when the event fires, so after removeAdListener page
                    // selections are no longer forwarded.
                    if (BannerView.this.mBannerAdAdapter != null) {
                        BannerView.this.mBannerAdAdapter.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        return this;
    }

    /**
     * Call this after setUrls, setImageLoader and, for code 2, setAdUnitId, because their stored
     * values are read now. For code 1 nothing is added. Adding a child that already has a parent
     * makes addView throw IllegalStateException.
     */
    public BannerView showAd() {
        if (manufacturer == 0) {
            //bannnerView
            initBanner();
            addView(banner);
        } else if (manufacturer == 2) {
            //快言
            initKuaiYan();
            addView(linearLayout);
        }
        return this;
    }

    private void initKuaiYan() {
        // Each callback forwards to whatever mBannerAdAdapter holds when it fires, so clearing the
        // listener silences them without replacing this adapter.
        mDefaultGuangaoAdapter = new DefaultGuangaoAdapter() {
            @Override
            public void threadError(int msgType, String msg, Exception e) {
                if (mBannerAdAdapter != null) {
                    mBannerAdAdapter.threadError(msgType, msg, e);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (mBannerAdAdapter != null) {
                    mBannerAdAdapter.onSuccess(result);
                }
            }

            @Override
            public boolean handleClick(String targetValue) {
                if (mBannerAdAdapter != null) {
                    mBannerAdAdapter.handleClick(targetValue);
                }
                // The listener is only notified; the returned value still comes from the base
                // DefaultGuangaoAdapter.
                return super.handleClick(targetValue);
            }

            @Override
            public void onNetWorkError() {
                if (mBannerAdAdapter != null) {
                    mBannerAdAdapter.onNetWorkError();
                }
            }
        };
        // Passes the inflated linearLayout as the container together with the stored ad unit id;
        // linearLayout is non-null only once code 2 has been loaded.
        DoInNumActivityManager.getnuma().guanggaowhiteForIndex("note", linearLayout, mAdUnitId, mDefaultGuangaoAdapter);
    }

    /**
     * Registers this view as the click listener, so item clicks arrive in OnBannerClick; start
     * runs last, after the images and the loader are set.
     */
    private void initBanner() {
        banner.setImages(mUrls)
                .setImageLoader(mImageLoader)
                .setOnBannerListener(this)
                .start();
    }

    /**
     * Forwards the carousel position of the clicked image unchanged.
     */
    @Override
    public void OnBannerClick(int position) {
        if (mBannerAdAdapter != null) {
            mBannerAdAdapter.onBannerClick(position);
        }
    }

    /***
     * 清空数据
     */
    public void removeAdListener() {
        if (mBannerAdAdapter != null) {
            mBannerAdAdapter = null;
        }
        if (linearLayout != null) {
            removeView(linearLayout);
        }
        if (banner != null) {
            removeView(banner);
        }
        if (mDefaultGuangaoAdapter != null) {
            mDefaultGuangaoAdapter = null;
        }
        // Runtime.gc only requests a collection; the JVM may ignore it.
        Runtime.getRuntime().gc();
    }
}
