/* Stand-in for puymvpjava (private MVP library, not served by any registry): another name of the shared RxBus. */
package com.android.puy.puymvpjava.event;

public class RxEventBus extends RxBus {
    private static final RxEventBus INSTANCE = new RxEventBus();

    public static RxEventBus getInstance() {
        return INSTANCE;
    }
}
