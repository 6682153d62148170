/* Stand-in for puymvpjava's router (private library, not served by any registry; obfuscated
 * package e4): c_2.f(activity).B(Target.class).e() starts the activity. */
package e4;

import android.app.Activity;
import android.content.Intent;

public class c_2 {
    private final Activity from;
    private final Intent intent = new Intent();

    private c_2(Activity from) {
        this.from = from;
    }

    /** newIntent */
    public static c_2 f(Activity from) {
        return new c_2(from);
    }

    /** to */
    public c_2 B(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }


    /** launch */
    public void e() {
        if (from != null && intent.getComponent() != null) {
            from.startActivity(intent);
        }
    }
}
