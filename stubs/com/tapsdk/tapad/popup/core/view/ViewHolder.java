/* Stand-in for the TapAd SDK (ads host, cannot run here): the views that belong to a popup
 * (no member of it is called by the copied code). */
package com.tapsdk.tapad.popup.core.view;

public class ViewHolder {
}
