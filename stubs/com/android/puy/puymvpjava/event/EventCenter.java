/* Stand-in for puymvpjava (private MVP library, not served by any registry): another name of the shared RxBus. */
package com.android.puy.puymvpjava.event;

public class EventCenter extends RxBus {
    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }
}
