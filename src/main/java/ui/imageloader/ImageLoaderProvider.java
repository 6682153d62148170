/*
 * Gives callers a MediaImageLoader and a LocalMediaList of LocalMedia items through two accessors.
 */
package ui.imageloader;

import com.luck.picture.lib.entity.LocalMedia;

import media.LocalMediaList;

public interface ImageLoaderProvider {


    /**
     * 获得 MediaImageLoader 操作类
     */
    public MediaImageLoader getImageLoader();

    /**
     * 获得 LocalMediaList 实体类
     */
    public LocalMediaList<LocalMedia> getMediaList();
}
