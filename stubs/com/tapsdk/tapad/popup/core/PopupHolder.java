/* Stand-in for the TapAd SDK (ads host, cannot run here): holds a popup delegate bound to a lifecycle
 * (no member of it is called by the copied code). */
package com.tapsdk.tapad.popup.core;

public class PopupHolder<D> {
}
