/* Stand-in for puymvpjava (private MVP library, not served by any registry): event contracts. */
package com.android.puy.puymvpjava.event;

public interface PuyEvent {
    /** An event that carries a fixed tag. */
    interface Tagged {
        int getTag();
    }
}
