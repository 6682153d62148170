package widget.imageviewer.viewer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ViewImageViewerBinding;
import imagedata.ImageDataSource;

/**
 * Full-screen dialog of the image viewer: the images side by side in a pager (each loaded by the
 * data source's loader, pinch or double tap to zoom when zoomable, a tap closes), a page indicator,
 * the data source's background colour, padding, spacing and overlay view. It opens at the image
 * whose index the data source's transition value holds (the screens pass the tapped position
 * there).
 */
public class ImageDialog<T> {

    private final Context context;
    private final ImageDataSource<T> dataSource;
    private final List<T> images = new ArrayList<>();
    private Dialog dialog;
    private ViewImageViewerBinding binding;
    private ImagesAdapter adapter;
    private ImageView transitionImage;

    public ImageDialog(@NonNull Context context, @NonNull ImageDataSource<T> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        if (dataSource.getImages() != null) {
            images.addAll(dataSource.getImages());
        }
    }

    public int getCurrentPosition() {
        return binding == null ? 0 : binding.imagesPager.getCurrentItem();
    }

    public void show(boolean animated) {
        if (dialog == null) {
            build();
        }
        Window window = dialog.getWindow();
        if (window != null && animated) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
        int start = dataSource.getTransitionDuration();
        if (start >= 0 && start < images.size()) {
            binding.imagesPager.setCurrentItem(start, false);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void updateImages(List<T> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            binding.pageIndicatorView.setVisibility(dataSource.isShowIndicator() && images.size() > 1 ? View.VISIBLE : View.GONE);
            binding.pageIndicatorView.setCount(images.size());
        }
    }

    public void updateTransitionImage(ImageView imageView) {
        this.transitionImage = imageView;
        if (binding != null && imageView != null) {
            binding.transitionImageView.setImageDrawable(imageView.getDrawable());
        }
    }

    private void build() {
        binding = ViewImageViewerBinding.inflate(LayoutInflater.from(context));
        FrameLayout root = binding.getRoot() instanceof FrameLayout ? (FrameLayout) binding.getRoot() : null;
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fill(binding.backgroundView);
        fill(binding.dismissContainer);
        fill(binding.imagesPager);
        binding.backgroundView.setBackgroundColor(dataSource.getBackgroundColor());
        binding.transitionImageView.setVisibility(View.GONE);
        binding.transitionImageContainer.setVisibility(View.GONE);
        if (transitionImage != null) {
            binding.transitionImageView.setImageDrawable(transitionImage.getDrawable());
        }

        adapter = new ImagesAdapter();
        binding.imagesPager.setAdapter(adapter);
        binding.imagesPager.setPageMargin(dataSource.getSpacing());

        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        binding.pageIndicatorView.setLayoutParams(indicatorParams);
        binding.pageIndicatorView.setVisibility(dataSource.isShowIndicator() && images.size() > 1 ? View.VISIBLE : View.GONE);
        binding.pageIndicatorView.setCount(images.size());
        binding.imagesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.pageIndicatorView.setSelection(position);
            }
        });

        View overlay = dataSource.getOverlayView();
        if (overlay != null && root != null) {
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            root.addView(overlay);
        }

        dialog = new Dialog(context, dataSource.isFullScreen()
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(d -> {
            if (dataSource.getDismissListener() != null) {
                dataSource.getDismissListener().onDismiss();
            }
        });
    }

    private static void fill(View view) {
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ZoomImageView imageView = new ZoomImageView(container.getContext(), dataSource.isZoomable());
            int[] padding = dataSource.getPadding();
            if (padding != null && padding.length == 4) {
                // The data source keeps top, right, bottom, left.
                imageView.setPadding(padding[3], padding[0], padding[1], padding[2]);
            }
            imageView.setOnTapListener(ImageDialog.this::dismiss);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (dataSource.getImageLoader() != null) {
                dataSource.getImageLoader().loadImage(imageView, images.get(position));
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * ImageView that fits its image and, when zoomable, scales it with two fingers (1x-4x) or a
     * double tap, and pans it while zoomed. A single tap is reported.
     */
    private static class ZoomImageView extends ImageView {

        private static final float MAX_SCALE = 4f;

        private final Matrix matrix = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        private final boolean zoomable;
        private Runnable onTap;
        private float scale = 1f;

        ZoomImageView(Context context, boolean zoomable) {
            super(context);
            this.zoomable = zoomable;
            setScaleType(ScaleType.FIT_CENTER);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (onTap != null) {
                        onTap.run();
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (!ZoomImageView.this.zoomable) {
                        return false;
                    }
                    zoomBy(scale > 1.01f ? 1f / scale : 2f, e.getX(), e.getY());
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    if (scale <= 1.01f) {
                        return false;
                    }
                    matrix.postTranslate(-dx, -dy);
                    keepInside();
                    setImageMatrix(matrix);
                    return true;
                }
            });
        }

        void setOnTapListener(Runnable onTap) {
            this.onTap = onTap;
        }

        private void startMatrixMode() {
            if (getScaleType() != ScaleType.MATRIX) {
                matrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
        }

        private void zoomBy(float factor, float fx, float fy) {
            float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
            factor = target / scale;
            if (factor == 1f) {
                return;
            }
            startMatrixMode();
            scale = target;
            matrix.postScale(factor, factor, fx, fy);
            if (scale <= 1.01f) {
                scale = 1f;
                setScaleType(ScaleType.FIT_CENTER);
                return;
            }
            keepInside();
            setImageMatrix(matrix);
        }

        private void keepInside() {
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = gestureDetector.onTouchEvent(event);
            if (zoomable) {
                scaleDetector.onTouchEvent(event);
                // While zoomed the page keeps the gesture instead of the pager.
                if (scale > 1.01f && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            return handled || zoomable || super.onTouchEvent(event);
        }
    }
}
