/* Stand-in for the TapAd SDK (ads host, cannot run here): the material lookup response. */
package com.tapsdk.tapad.model.entities;

public class AdMaterialResponse {
    public ApkInfoDetails apkInfoDetails;
}
