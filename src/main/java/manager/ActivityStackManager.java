package manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 界面栈：记录打开过的界面（弱引用，已结束的自动移除），可一次结束全部或保留某类界面。
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        prune();
        for (WeakReference<Activity> ref : stack) {
            if (ref.get() == activity) {
                return;
            }
        }
        stack.add(new WeakReference<>(activity));
    }

    /**
     * 结束全部界面（包括传入的界面，它由调用方在结束后继续处理）
     */
    public synchronized void finishAll(Activity activity) {
        prune();
        for (Activity item : snapshot()) {
            if (item != activity) {
                item.finish();
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        stack.clear();
    }

    /**
     * 结束除指定类型外的全部界面
     */
    public synchronized void finishAllExcept(Class<? extends Activity> keepClass) {
        prune();
        for (Activity item : snapshot()) {
            if (keepClass == null || !keepClass.isInstance(item)) {
                item.finish();
            }
        }
        prune();
    }

    private List<Activity> snapshot() {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : stack) {
            Activity item = ref.get();
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    private void prune() {
        Iterator<WeakReference<Activity>> it = stack.iterator();
        while (it.hasNext()) {
            Activity item = it.next().get();
            if (item == null || item.isFinishing() || item.isDestroyed()) {
                it.remove();
            }
        }
    }
}
