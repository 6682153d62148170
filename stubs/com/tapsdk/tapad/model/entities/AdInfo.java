/* Stand-in for the TapAd SDK (ads host, cannot run here): one ad (fields the copied code reads). */
package com.tapsdk.tapad.model.entities;

public class AdInfo {
    public String trackId;
    public MaterialInfo materialInfo;
    public String installStartUrl;
    public String installedUrl;
    public String cachedVideoUri;

    public static class MaterialInfo {
        public String packageName;
        public VideoInfo videoInfo;
    }

    public static class VideoInfo {
        public String videoUrl;
    }
}
