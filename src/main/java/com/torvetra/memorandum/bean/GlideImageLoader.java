/*
 * Banner image loader that treats path as a local file path. It casts path to String, so any other
 * type throws ClassCastException. It decodes with BitmapFactory on the calling thread and sets a
 * null bitmap when decoding fails.
 */
package com.torvetra.memorandum.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.torvetra.bannerlib.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Bitmap image = BitmapFactory.decodeFile((String)path);
        imageView.setImageBitmap(image);
    }
}
