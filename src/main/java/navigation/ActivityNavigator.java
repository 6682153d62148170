package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.qeeyou.apps.android.onlinetreasure.App;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 界面跳转：from/with/of/create/newIntent/application(起点) → to/target/navigate(目标界面)
 * → putXxx/withXxx/extra(参数) → start/launch/go(打开)。
 * 起点为 Fragment 时结果回到该 Fragment；起点不是 Activity 时以新任务方式打开。
 */
public class ActivityNavigator {

    private final Context context;
    private final Fragment fragment;
    private final Intent intent = new Intent();
    private Class<?> targetClass;
    private int requestCode = -1;

    private ActivityNavigator(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static ActivityNavigator from(Context context) {
        return new ActivityNavigator(context, null);
    }

    public static ActivityNavigator from(Fragment fragment) {
        return new ActivityNavigator(fragment == null ? null : fragment.getActivity(), fragment);
    }

    public static ActivityNavigator with(Context context) {
        return from(context);
    }

    public static ActivityNavigator with(Fragment fragment) {
        return from(fragment);
    }

    public static ActivityNavigator of(Context context) {
        return from(context);
    }

    public static ActivityNavigator create(Context context) {
        return from(context);
    }

    public static ActivityNavigator newIntent(Context context) {
        return from(context);
    }

    public static ActivityNavigator newIntent(Fragment fragment) {
        return from(fragment);
    }

    /** 以应用上下文为起点（总是以新任务方式打开） */
    public static ActivityNavigator application(Context context) {
        return new ActivityNavigator(context == null ? null : context.getApplicationContext(), null);
    }

    /* ---------------- 目标界面 ---------------- */

    public ActivityNavigator to(Class<?> target) {
        this.targetClass = target;
        return this;
    }

    public ActivityNavigator target(Class<?> target) {
        return to(target);
    }

    public ActivityNavigator navigate(Class<?> target) {
        return to(target);
    }

    /* ---------------- 参数 ---------------- */

    @SuppressWarnings("unchecked")
    public ActivityNavigator putExtra(String key, Object value) {
        if (value == null) {
            intent.putExtra(key, (String) null);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof CharSequence) {
            intent.putExtra(key, (CharSequence) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Short) {
            intent.putExtra(key, (short) (Short) value);
        } else if (value instanceof Byte) {
            intent.putExtra(key, (byte) (Byte) value);
        } else if (value instanceof Character) {
            intent.putExtra(key, (char) (Character) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Parcelable[]) {
            intent.putExtra(key, (Parcelable[]) value);
        } else if (value instanceof String[]) {
            intent.putExtra(key, (String[]) value);
        } else if (value instanceof int[]) {
            intent.putExtra(key, (int[]) value);
        } else if (value instanceof byte[]) {
            intent.putExtra(key, (byte[]) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("Unsupported extra type for key " + key + ": " + value.getClass().getName());
        }
        return this;
    }

    public ActivityNavigator putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putBoolean(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putParcelable(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator put(String key, Object value) {
        return putExtra(key, value);
    }

    public ActivityNavigator extra(String key, Object value) {
        return putExtra(key, value);
    }

    public ActivityNavigator with(String key, Object value) {
        return putExtra(key, value);
    }

    public ActivityNavigator withExtra(String key, Object value) {
        return putExtra(key, value);
    }

    public ActivityNavigator withParam(String key, Object value) {
        return putExtra(key, value);
    }

    public ActivityNavigator withString(String key, String value) {
        return putString(key, value);
    }

    public ActivityNavigator withInt(String key, int value) {
        return putInt(key, value);
    }

    /* ---------------- 打开方式 ---------------- */

    public ActivityNavigator addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    public ActivityNavigator flags(int flags) {
        return addFlags(flags);
    }

    /** 以 startActivityForResult 打开，结果回到起点界面 */
    public ActivityNavigator forResult(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /* ---------------- 打开 ---------------- */

    public void start() {
        Context from = context != null ? context : App.getContext();
        if (targetClass == null) {
            throw new IllegalStateException("ActivityNavigator: no target activity set");
        }
        intent.setClass(from, targetClass);
        Activity activity = findActivity(from);
        if (fragment != null && requestCode >= 0 && fragment.isAdded()) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
    }

    public void launch() {
        start();
    }

    public void go() {
        start();
    }

    private static Activity findActivity(Context context) {
        Context cur = context;
        ArrayList<Context> seen = new ArrayList<>();
        while (cur != null && !seen.contains(cur)) {
            if (cur instanceof Activity) {
                return (Activity) cur;
            }
            seen.add(cur);
            cur = cur instanceof ContextWrapper ? ((ContextWrapper) cur).getBaseContext() : null;
        }
        return null;
    }
}
