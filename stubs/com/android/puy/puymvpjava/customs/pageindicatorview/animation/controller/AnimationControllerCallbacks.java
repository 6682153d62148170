/* Stand-in for puymvpjava (private MVP library, not served by any registry): listener of the indicator animation. */
package com.android.puy.puymvpjava.customs.pageindicatorview.animation.controller;

public interface AnimationControllerCallbacks {
    interface AnimationListener {
        /** fraction runs 0..1 through one move of the selection. */
        void onValueUpdated(float fraction);
    }
}
