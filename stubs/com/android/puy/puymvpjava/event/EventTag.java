/* Stand-in for puymvpjava (private MVP library, not served by any registry): event contracts (another name). */
package com.android.puy.puymvpjava.event;

public interface EventTag {
    /** An event that carries a fixed tag. */
    interface Tag {
        int getTag();
    }
}
