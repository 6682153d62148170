package ui.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import media.LoadCallback;

/**
 * 图片加载接口，通过 {@link ImageLoaderProvider} 获取。
 */
public interface MediaImageLoader{

    /**
     * 加载图片
     * @param context 关联上下文
     * @param url 图片地址
     * @param imageView 加载目标
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 加载 gif
     * @param context 关联上下文
     * @param url 图片地址
     * @param imageView 加载目标
     */
    void loadGif(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 加载缩略图
     * @param context 关联上下文
     * @param url 图片地址
     * @param imageView 加载目标
     */
    void loadThumbnail(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 加载图片目录
     * @param context 关联上下文
     * @param url 图片地址
     * @param imageView 加载目标
     */
    void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 加载长图
     * @param context 关联上下文
     * @param url 图片地址
     * @param imageView 加载目标
     * @param longImageView 加载目标
     */
    @Deprecated
    void loadLongImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView);

    /**
     * 加载长图
     * @param context 关联上下文
     * @param url 图片地址
     * @param imageView 加载目标
     * @param longImageView 加载目标
     * @param callback 加载监听
     */
    void loadLongImageWithListener(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,
                                   LoadCallback callback);
}
