/* Stand-in for puymvpjava (private MVP library, not served by any registry): another name of the shared RxBus. */
package com.android.puy.puymvpjava.event;

public class EventManager extends RxBus {
    private static final EventManager INSTANCE = new EventManager();

    public static EventManager getInstance() {
        return INSTANCE;
    }
}
