/* Stand-in for the TapAd SDK (ads host, cannot run here): the global ad configuration (fields the copied code reads). */
package com.tapsdk.tapad.model.entities;

public class AdConfiguration {
    public DefaultImages defaultImages = new DefaultImages();
    public long splashTimeoutDurationInMillis;

    public static class DefaultImages {
        public ImageInfo horizontalDefaultImageInfo = new ImageInfo();
        public ImageInfo verticalDefaultImageInfo = new ImageInfo();
    }

    public static class ImageInfo {
        public String imageUrl = "";
    }
}
