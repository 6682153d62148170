/* Stand-in for puymvpjava (private MVP library, not served by any registry): another name of the shared RxBus. */
package com.android.puy.puymvpjava.event;

public class EventBusUtil extends RxBus {
    private static final EventBusUtil INSTANCE = new EventBusUtil();

    public static EventBusUtil getInstance() {
        return INSTANCE;
    }
}
