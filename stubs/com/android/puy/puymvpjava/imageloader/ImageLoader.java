/* Stand-in for puymvpjava (private MVP library, not served by any registry): the image loader, done with Glide.
 * All factory names (ILFactory, ImageLoaderFactory, b_2) hand out this one loader. */
package com.android.puy.puymvpjava.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader implements ILoader, c_2 {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Placeholder and error drawables and the scale type of one load. */
    public static class Options {
        public int loadingResId;
        public int loadErrorResId;
        public ImageView.ScaleType scaleType;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Options withScaleType(ImageView.ScaleType scaleType) {
            return scaleType(scaleType);
        }

        public Options setScaleType(ImageView.ScaleType scaleType) {
            return scaleType(scaleType);
        }

        public Options b(ImageView.ScaleType scaleType) {
            return scaleType(scaleType);
        }
    }

    public void loadImage(ImageView target, String url, Options options) {
        loadImage(target, url, options, false);
    }

    /** circle: crop the image to a circle. */
    public void loadImage(ImageView target, String url, Options options, boolean circle) {
        if (target == null) {
            return;
        }
        if (options != null && options.scaleType != null) {
            target.setScaleType(options.scaleType);
        }
        RequestOptions ro = requestOptions(options);
        if (circle) {
            ro = ro.circleCrop();
        }
        RequestBuilder<Drawable> request = request(target.getContext(), url);
        if (request != null) {
            request.apply(ro).into(target);
        }
    }

    public void load(ImageView target, String url, Options options) {
        loadImage(target, url, options, false);
    }

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        loadImage(target, url, options, false);
    }

    @Override
    public void c(ImageView target, String url, Options options) {
        loadImage(target, url, options, false);
    }

    public void display(ImageView target, String url, Options options) {
        loadImage(target, url, options, false);
    }

    @Override
    public void loadResource(ImageView target, int resId, Options options) {
        if (target == null) {
            return;
        }
        try {
            Glide.with(target.getContext()).load(resId).apply(requestOptions(options)).into(target);
        } catch (IllegalArgumentException e) {
            Log.w("ImageLoader", "load skipped: " + e.getMessage());
        }
    }

    /** Loads url into a Drawable and hands it to the callback (no view). */
    public void loadNet(Context context, String url, Options options, final LoadCallback callback) {
        load(context, url, options, callback);
    }

    public void load(Context context, String url, Options options, final LoadCallback callback) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request == null) {
            if (callback != null) {
                callback.onLoadFailed(null);
            }
            return;
        }
        request.apply(requestOptions(options)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (callback != null) {
                    callback.onLoadReady(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFailed(errorDrawable);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static RequestBuilder<Drawable> request(Context context, String url) {
        if (context == null) {
            return null;
        }
        try {
            return Glide.with(context).load(url);
        } catch (IllegalArgumentException e) {
            // the activity is already destroyed
            Log.w("ImageLoader", "load skipped: " + e.getMessage());
            return null;
        }
    }

    private static RequestOptions requestOptions(Options options) {
        RequestOptions ro = new RequestOptions();
        if (options == null) {
            return ro;
        }
        if (options.loadingResId > 0) {
            ro = ro.placeholder(options.loadingResId);
        }
        if (options.loadErrorResId > 0) {
            ro = ro.error(options.loadErrorResId);
        }
        if (options.scaleType != null) {
            switch (options.scaleType) {
                case CENTER_CROP:
                    ro = ro.centerCrop();
                    break;
                case CENTER_INSIDE:
                    ro = ro.centerInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    ro = ro.fitCenter();
                    break;
                default:
                    ro = ro.dontTransform();
                    break;
            }
        }
        return ro;
    }
}
