/*
 * Static helpers for an Android client: version comparison and text filtering, date formatting
 * against a server clock offset, dp/px conversion and TextView drawables, clipboard and keyboard
 * handling, image saving, settings screens, opening links with a login token, hotspot, location,
 * IP and MAC queries, and mapping the channel to a code. Most methods stand alone, but a few form
 * chains. saveImageInBackground runs saveImage on a new thread, and saveImage blocks on
 * downloadToFile. openLinkWithToken logs in through postLogin and hands the result to
 * openInBrowser. getMacAddress picks one of three readers by API level. Shared static state
 * includes timeOffset for getServerTime, lastClickTime for both fast-click checks, the redirecting
 * flag, hotspotFallback and an atomic sequence counter.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qeeyou.apps.android.onlinetreasure.App;
import com.qeeyou.apps.android.onlinetreasure.EventBuses;
import com.qy.net.requester.QyNetRequester;

import tools.Encoding;

import navigation.ActivityNavigator;

import events.NotifyVpnStatusEvent;

import app.acc.domain.AccState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.NetService;

import org.json.JSONObject;

import ui.WebViewActivity;

/**
 * Holds only static members and is used without instances; the mutable static fields below are
 * shared by every caller in the process.
 */
public class CommonUtils {

    /**
     * Returns null unchanged for null input; otherwise deletes every character outside an allowed
     * set rather than escaping it.
     */
    public static String filterIllegalChars(String content) {
        if (content == null) {
            return content;
        }

        // A negated character class: digits, Latin letters, the common CJK range, the listed ASCII
        // punctuation and full-width punctuation are kept, and any run of other characters is
        // removed. Inside the brackets '|' and '^' are literal. Space and the ASCII period are not
        // in the set, so "a b.c" becomes "abc".
        String encoding = "[^0-9|^a-zA-Z|^\u4E00-\u9FA5|^_`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）\\-——+|{}【】‘；：”“’。，、？]+";
        content = content.replaceAll(encoding, "");
        return content;
    }

    /**
     * 比较版本大小，若 version1 > version2 返回 1，若 version1 = version2 返回0，
     * 若 version1 < version2 返回 -1，参数为空时返回 -1
     */
    public static int compareVersion(String version1, String version2) {
        // Null and empty inputs both yield -1, even when both arguments are empty, so the result
        // is not symmetric for them.
        if(version1 == null || version2 == null) {
            return -1;
        }

        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return -1;
        }

        // Stripping letters and punctuation first lets tagged versions compare by their digits:
        // "v1.2-beta" normalizes to "1.2". The period is not stripped, so segments survive; an
        // empty segment, as from "1..2", makes Long.parseLong throw NumberFormatException, which
        // reaches the caller.
        version1 = normalizeVersion(version1);
        version2 = normalizeVersion(version2);

        // String equality is only a shortcut; "1.2" and "1.2.0" differ here but still compare as 0
        // further down.
        if (version1.equals(version2)) {
            return 0;
        }

        String[] v1Array = version1.split("\\.");
        String[] v2Array = version2.split("\\.");

        // Segments are compared numerically, not as text. For "1.2.10" against "1.2.9", index 2
        // gives diff 10 - 9 = 1, so the result is 1.
        int minLen = Math.min(v1Array.length, v2Array.length);
        long diff  = 0;

        int index = 0;
        for(; index < minLen; index++) {
            // Long is used so segments longer than int range still parse; the loop stops at the
            // first differing segment, leaving index there.
            diff = Long.parseLong(v1Array[index]) - Long.parseLong(v2Array[index]);
            if (diff != 0) {
                break;
            }
        }

        if (diff != 0) {
            return diff > 0 ? 1 : -1;
        }

        // When all shared segments match, only a non-zero trailing segment on the longer version
        // decides. "1.2" against "1.2.0" finds only a trailing 0 and returns 0, while "1.2"
        // against "1.2.1" returns -1.
        if (v1Array.length != v2Array.length) {
            for(int i = index; i < v2Array.length; i++) {
                if(Long.parseLong(v2Array[i]) > 0) {
                    return -1;
                }
            }

            for(int i = index; i < v1Array.length; i++) {
                if(Long.parseLong(v1Array[i]) > 0) {
                    return 1;
                }
            }
        }

        for(int i = index; i < v1Array.length; i++) {
            if (Long.parseLong(v1Array[i]) > 0) {
                return 1;
            }
        }

        for(int i = index; i < v2Array.length; i++) {
            if (Long.parseLong(v2Array[i]) > 0){
                return -1;
            }
        }

        // Reached only when every extra trailing segment is zero.
        return 0;
    }

    /**
     * Assumes rawVersion is non-null. Removes ASCII letters, then the listed punctuation, space,
     * newline, carriage return and tab, but keeps digits and periods.
     */
    public static String normalizeVersion(String rawVersion) {
        return rawVersion.replaceAll("[a-zA-Z]", "")
                .replaceAll("[ _`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）\\-——+|{}【】‘；：”“’。，、？]|\n|\r|\t", "");
    }

    /**
     * Fills the metrics from the activity's default display; returns null for a null activity,
     * which getActivitySize turns into (0, 0).
     */
    public static DisplayMetrics getDisplayMetrics(Activity act) {
        if (act == null) return null;

        DisplayMetrics dm = new DisplayMetrics();

        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Reads width and height from the window manager's default display; unlike getActivitySize, a
     * null context here throws.
     */
    public static Point getScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return new Point(manager.getDefaultDisplay().getWidth(),manager.getDefaultDisplay().getHeight());
    }

    /**
     * Returns (0, 0) instead of null so callers can read x and y without a null check.
     */
    public static Point getActivitySize(Activity context) {
        if (null == context) {
            return new Point(0, 0);
        }
        DisplayMetrics metrics = getDisplayMetrics(context);
        if (null != metrics) {
            return new Point(metrics.widthPixels, metrics.heightPixels);
        } else {
            return new Point(0, 0);
        }
    }

    /**
     * Reads the whole asset line by line with the platform default charset. Every line, including
     * the last, gets '\n' appended, so non-empty output ends with a newline. Both streams close
     * through try-with-resources, and an IOException is logged and turned into an empty string.
     */
    public static String readAssetText(Context context, String path) {
        try (InputStream is = context.getAssets().open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null)
                sb.append(line).append('\n');

            return sb.toString();
        }
        catch (IOException e) {
            AppUtils.helpers.logLongMessage("===Tom=========>loadPemFromAssetFile failed");
            return "";
        }
    }


    /**
     * Publishes the given state on the shared VPN-status bus; the event's second argument is
     * always null from here.
     */
    public static void postVpnStatus(AccState accState) {
        EventBuses.getNotifyVpnStatusObservable().post(new NotifyVpnStatusEvent(accState, null));
    }

    /**
     * Blocks the calling thread until Glide has the file in its download cache, so it must not run
     * on the main thread; saveImage reaches it only through a background thread. Integer.MIN_VALUE
     * for both sizes is Glide's original-size marker, so the image is not resized.
     */
    private static String downloadToFile(String url, Context context) {
        Future future = Glide.with(context)
                .downloadOnly()
                .load(url)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);

        String path = null;
        try {
            // Returns null when the wait is interrupted or the download fails, since both
            // exceptions are only printed.
            File file = (File) future.get();
            path = file.getPath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Default pattern for parseDateTime and for formatTime when no pattern is given.
     */
    public final static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Added to the local clock by getServerTime; it is public, so whoever learns the server clock
     * sets it, and 0 means the local time is used unchanged.
     */
    public static long timeOffset = 0;

    public static long parseDateTime(String datetime) throws ParseException {
        return parseDate(datetime, DATE_PATTERN);
    }

    /**
     * Uses the default locale and time zone. A new formatter is built on each call, so no
     * SimpleDateFormat instance is shared between threads. Unparseable text throws ParseException
     * to the caller.
     */
    public static long parseDate(String dateStr, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = sdf.parse(dateStr);
        return date.getTime();
    }

    /**
     * A null or empty pattern falls back to DATE_PATTERN; time is in epoch milliseconds.
     */
    public static String formatTime(long time, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = DATE_PATTERN;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Local epoch milliseconds shifted by timeOffset; generateRequestId uses it for its timestamp.
     */
    public static long getServerTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. With density 2.75, 10 dp gives
     * 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        if(context == null) {
            // Without a context no density is known, so the dp value is returned truncated as if
            // density were 1.
            return (int)dp;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Loads the drawable by resource id and delegates; width, height and padding are in dp and
     * gravity picks the side.
     */
    public static void setTextViewDrawable(Context context, TextView textView, int drawableId, int drawableWidth,
                                           int drawableHeight, int drawablePadding, int gravity) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        applyDrawable(context, textView, drawable, drawableWidth, drawableHeight, drawablePadding, gravity);
    }

    /**
     * Passing a null drawable sends applyDrawable down its clearing branch, so the -1 sizes are
     * never used.
     */
    public static void clearTextViewDrawables(Context context, TextView textView) {
        applyDrawable(context, textView, null, -1, -1, -1, -1);
    }

    /**
     * Gets its result by sizing the drawable, converting width, height and padding from dp, then
     * placing it on one side of the TextView.
     */
    public static void applyDrawable(Context context, TextView textView, Drawable drawable, int drawableWidth,
                                     int drawableHeight, int drawablePadding, int gravity) {
        // A null drawable clears all four compound drawables and resets padding; a null TextView
        // does nothing.
        if(null == textView || null == drawable) {
            if (null != textView) {
                textView.setCompoundDrawablePadding(0);
                textView.setCompoundDrawables(null, null, null, null);
            }
            return;
        }

        // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set before
        // the drawable is attached or it draws with zero size.
        drawable.setBounds(0, 0, dpToPx(context, drawableWidth), dpToPx(context, drawableHeight));
        textView.setCompoundDrawablePadding(dpToPx(context, drawablePadding));

        // Only the four absolute gravities are handled. Any other value, including START or END,
        // attaches nothing, yet the bounds and padding set above still apply and the TextView
        // keeps its old drawables.
        switch (gravity) {
            case Gravity.LEFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    /**
     * Joins seven parts with '-': server time as yyyyMMddHHmmss, the device UUID's bytes as hex,
     * subType, a random number, a fixed "0000" and the index padded to two digits.
     */
    public static String generateRequestId(Context context, String subType, int index) {
        // Math.random() lies in [0, 1), so (r * 9 + 1) * 1000 lies in [1000, 10000) and the int is
        // always four digits. The format "00" pads index 5 to "05" but leaves 123 as "123".
        return formatTime(getServerTime(), "yyyyMMddHHmmss") + "-" +
                Encoding.Hex.encode(new DeviceUuidFactory(context).getDeviceUuid().getBytes()) + "-" +
                subType + "-" +
                (int)((Math.random() * 9 + 1) * 1000) + "-0000-" +
                (new DecimalFormat("00")).format(index);
    }

    /**
     * Copies text under a fixed label and shows a success toast; any failure, such as a missing
     * clipboard service, is only printed and shows no toast.
     */
    public static void copyToClipboard(Activity context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("corplog", text));
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the copy happened. A null context or empty text yields false; hasTip
     * controls whether a success or failure toast is shown.
     */
    public static boolean copyText(Activity context, String text, boolean hasTip) {
        ClipboardManager cm;

        if (context != null) {
            cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        } else {
            cm = null;
        }

        if (cm != null && !TextUtils.isEmpty(text)) {
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(mClipData);

            if (hasTip) {
                showToast(context,"内容已经成功复制,粘贴即可使用!");
            }

            return true;
        } else {
            if (hasTip) {
                showToast(context, "抱歉,复制异常,不能完成复制!");
            }

            return false;
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whichever view in the window holds
     * focus. HIDE_NOT_ALWAYS leaves a keyboard that was opened explicitly.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 测量字符串的宽度
    public static int measureTextWidth(Paint paint, String text) {
        // The float width from Paint is truncated toward zero, not rounded.
        return (int)(paint.measureText(text));
    }

    // 取得字符串高度
    public static int getFontHeight(Paint p) {
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // bottom - top spans the font's full extent, including space above ascent and below
        // descent, so it is at least the ascent-to-descent height.
        return fm.bottom - fm.top;
    }

    public static int getStatusBarHeight(Activity act) {
        int statusBarHeight = 0;
        // Looks up the platform's own dimension by name; the resource id is 0 when the system does
        // not define it.
        int resourceId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the resource is missing, so callers get no offset rather than an
        // exception.
        if (resourceId != 0) {
            statusBarHeight = act.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Short toast on the given context; the overload below uses the application context instead.
     */
    public static void showToast(Context context, CharSequence hintText) {
        Toast toast = Toast.makeText(context, hintText, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** 长日志（同 AppUtils.logLongMessage） */
    public static void logLongMessage(String msg) {
        AppUtils.logLongMessage(msg);
    }

    /** 在 TextView 的一边放一张图片（同 ViewUtils.setCompoundDrawableFromRes，尺寸与间距单位为 dp） */
    public static void setTextDrawable(Context context, TextView textView, int imgResId, int imgWidthDp,
                                       int imgHeightDp, int imgPaddingDp, int direction) {
        ViewUtils.INSTANCE.setCompoundDrawableFromRes(context, textView, imgResId, imgWidthDp, imgHeightDp,
                imgPaddingDp, direction);
    }

    /**
     * 点击位置是否在当前焦点输入框之外（在外面时应收起键盘）。焦点不是输入框时为 false。
     * event 的坐标为窗口坐标（Activity.dispatchTouchEvent 收到的事件）。
     */
    public static boolean shouldHideKeyboard(View focusView, MotionEvent event) {
        // Any non-EditText focus, including null, means the keyboard stays.
        if (!(focusView instanceof EditText)) return false;
        int[] location = new int[2];
        // Gets the field's top-left corner in window coordinates, which must match the event's
        // coordinate space for the comparison to hold.
        focusView.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        // Edges are inclusive, so a touch exactly on the border counts as inside;
        // isTouchOutsideEditText treats the same point as outside.
        return x < location[0] || x > location[0] + focusView.getWidth()
                || y < location[1] || y > location[1] + focusView.getHeight();
    }

    /** 调试日志（同 AppUtils.printLog） */
    public static void printLog(String msg) {
        AppUtils.INSTANCE.printLog(msg);
    }

    /** 用应用上下文显示短提示 */
    public static void showToast(CharSequence hintText) {
        showToast(App.getContext(), hintText);
    }

    /**
     * Reports whether less than 700 ms passed since the previous call to either fast-click check.
     * lastClickTime is updated even when the result is true, so taps every 500 ms keep returning
     * true. The first call compares against 0 and returns false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime < 700L);
        lastClickTime = time;
        return flag;
    }

    /**
     * Same check with a caller-chosen window in milliseconds. It shares lastClickTime with
     * isFastClick, so a call to one resets the window of the other. A null argument throws
     * NullPointerException on unboxing.
     */
    public static boolean isFastClickWithin(Long timeDiffer) {
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime < timeDiffer);
        lastClickTime = time;
        return flag;
    }

    /**
     * Epoch milliseconds of the last fast-click check; 0 until the first call.
     */
    private static long lastClickTime = 0;
    public final static int CLICK_INTERVAL_MS = 700;

    /**
     * Written by saveImage with the Glide cache path of the last downloaded image, or null when
     * that download failed.
     */
    public static String downloadedPath;

    /**
     * Handles two kinds of source: an http(s) URL, which is downloaded and copied into the app's
     * external cache, and a base64 data URI. Any other string is ignored. It blocks on the
     * download, so it runs only through saveImageInBackground.
     */
    private static void saveImage(Activity context, String url) {
        try {
            if (url.startsWith("http")) {
                // Blocks until Glide returns the cached file's path.
                downloadedPath = downloadToFile(url, context);

                AppUtils.helpers.logLongMessage(downloadedPath);
                // The target folder lives under the app's external cache directory; mkdir creates
                // only that last folder level.
                File sdCard = context.getExternalCacheDir();
                File dir = new File(sdCard, "corp");
                if (!dir.exists()) {
                    dir.mkdir();
                }

                String[] fileUrl = url.split("/");
                String fileName = fileUrl[fileUrl.length - 1];
                File tempFile = new File(dir, fileName);

                AppUtils.helpers.logLongMessage(fileName);

                // The copy goes from Glide's cache to the app's folder before the save helper is
                // handed the copy.
                boolean copyed = com.blankj.utilcode.util.FileUtils.copy(downloadedPath, tempFile.getPath());
                if (copyed) {
                    AppUtils.helpers.saveFile(context, tempFile, fileName);
                } else {
                    // This method runs off the main thread, so the failure toast is posted to the
                    // UI thread.
                    context.runOnUiThread(() -> showSaveFailed(context));
                }

            } else if (url.contains(";base64,")) {
                // For "data:image/png;base64,AAAA", parts[0] is "data:image/png" and parts[1] is
                // the payload.
                String[] parts = url.split(";base64,");
                if (parts.length >= 2) {
                    // Stripping "data:image/" leaves the subtype as the extension, so the name
                    // becomes the payload's hash code plus ".png". The hash code may be negative,
                    // which gives a leading '-'.
                    String fileName = parts[1].hashCode() + "." + parts[0].replace("data:image/", "");
                    AppUtils.helpers.saveBase64Image(context, parts[1], fileName);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void showSaveFailed(Activity context) {
        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the whole activity gray when the system config value is exactly "1"; any other value,
     * or an exception while reading it, leaves the window unchanged.
     */
    public static void applyMourningTheme(Activity activity) {
        try {
            if ("1".equals(AppUtils.helpers.getSystemConfig("MOURNING_THEME"))) {
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 maps every color to its gray level.
                colorMatrix.setSaturation(0f);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                // The paint's color filter is applied when the hardware layer is drawn, so the
                // decor view and all its children render gray.
                activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
        catch (Exception ex) {
            AppUtils.helpers.logLongMessage(ex.getMessage());
        }

    }

    /**
     * Starts a new plain thread for each call, because saveImage blocks on the network; no pool
     * limits how many run at once.
     */
    public static void saveImageInBackground(Activity context, String url) {
        new Thread(() -> handleImageUrl(context, url)).start();
    }

    private static void handleImageUrl(Activity context, String url) {
        saveImage(context, url);
    }

    /**
     * Decodes a raw resource with 2 bytes per pixel (ARGB_4444) instead of the 4 of ARGB_8888,
     * which halves memory at the cost of color depth. Returns null when the data cannot be
     * decoded.
     */
    public static Bitmap decodeRawBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);

        // The finally block closes the resource stream whether decoding succeeds or throws; a
        // close failure is ignored.
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns the position of the first direct child with the given id. Grandchildren are not
     * searched, and a null parent or no match gives -1.
     */
    public static int indexOfChildById(ViewGroup parent, int id) {
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != null && id == child.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns true only when the view is an EditText and the touch lies outside its rectangle. The
     * bounds are strict, so a point exactly on an edge counts as outside. A null view or a view of
     * another type returns false.
     */
    public static boolean isTouchOutsideEditText(View v, final MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            final int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            final int left = leftTop[0];
            final int top = leftTop[1];
            final int bottom = top + v.getHeight();
            final int right = left + v.getWidth();
            // The event's x and y are compared with window coordinates, so the event should come
            // from the activity's own dispatch, where both spaces match.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Each pair of characters becomes one byte, so the input is expected to use digits and
     * uppercase A–F. "1F" gives (1 << 4) | 15 = 31. With an odd length the last character is
     * dropped.
     */
    public static byte[] hexStringToBytes(String hexString) {
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high nibble comes from the first character of the pair and the low nibble from
            // the second.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * The character's position in the uppercase hex alphabet is its value, for example 'C' gives
     * 12.
     */
    private static int charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Opens this app's details page in system settings; when no activity can handle it, a toast
     * asks the user to open settings manually.
     */
    public static void openAppSettings(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(localIntent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.helpers.showToast("跳转设置界面失败,请手动去打开", true, null);
        }
    }

    /**
     * On two device brands, chosen by Build.BRAND, it first tries their wireless-settings
     * component. Elsewhere, or when that launch fails, it falls back to openTetherSettings.
     */
    public static void openHotspotSettings(Context context) {
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor")) {
            try {
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setAction(Intent.ACTION_MAIN);

                ComponentName com = new ComponentName("com.android.settings","com.android.settings.Settings$WirelessSettingsActivity");
                intent.setComponent(com);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openTetherSettings(context);
            }
        }
        else {
            openTetherSettings(context);
        }
    }

    /**
     * Tries two known tethering-settings components in order; only when both launches throw does
     * it show a toast asking the user to open the screen manually.
     */
    public static void openTetherSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(Intent.ACTION_MAIN);

            ComponentName com = new ComponentName("com.android.settings","com.android.settings.TetherSettings");
            intent.setComponent(com);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setAction(Intent.ACTION_MAIN);

                ComponentName com = new ComponentName("com.android.settings","com.android.settings.Settings$TetherSettingsActivity");
                intent.setComponent(com);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                AppUtils.helpers.showToast("跳转热点界面失败,请手动去打开", true, null);
            }
        }
    }

    /**
     * When the user is logged in and the URL points at the main host, it fetches a login token and
     * opens the member page with the original path as the redirect target. In every other case the
     * URL opens unchanged in the browser. Empty URLs are ignored.
     */
    public static void openLinkWithToken(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            if(AppUtils.helpers.isLoggedIn()) {
                String mainHost = "https://corp.example".split("//")[1];
                // While a token request is in flight, redirecting is true, so a second call in
                // that window skips the token step and opens its URL directly.
                if(!redirecting && url.contains(mainHost)) {
                    int index = url.indexOf(mainHost);
                    if(index == -1) return;
                    String redirectUrl = url.substring(index).replace(mainHost, "");
                    // Set before the request starts and cleared in both callbacks, so exactly one
                    // token request runs at a time.
                    redirecting = true;
                    // postLogin builds the login call on the service; the result is parsed as JSON
                    // with a "token" field in onSuccess.
                    QyNetRequester.getInstance().execNetApiRequest(NetService.class, service -> postLogin(activity, service), "https://corp.example", null, null, null, null, null, false, false, false, null, null, new QyNetRequester.QyNetRequesterAllCallback<String>() {
                        @Override
                        public void onSuccess(String s, Object o) {
                            try {
                                JSONObject json = new JSONObject(s);
                                String token = json.optString("token");
                                // An empty or missing token falls back to the original URL, so the
                                // user still reaches the page, only without the token.
                                if(token.isEmpty()) {
                                    openInBrowser(activity, url);
                                }
                                else {
                                    // The redirect path is URI-encoded so its '?', '&' and '=' do
                                    // not break the outer query string.
                                    String newUrl = String.format("https://corp.example/member?m_token=%s&redirect_url=%s", token, Uri.encode(redirectUrl));
                                    openInBrowser(activity, newUrl);
                                }
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                openInBrowser(activity, url);
                            }
                            finally {
                                // The finally block clears the flag even when JSON parsing throws,
                                // so later calls can try again.
                                redirecting = false;
                            }
                        }

                        @Override
                        public boolean onFailure(int retryTimes, String errMsg, int errCode, Object handle) {
                            // On failure the original URL opens without a token and the flag is
                            // cleared.
                            openInBrowser(activity, url);
                            redirecting = false;
                            return false;
                        }
                    });
                }
                else {
                    openInBrowser(activity, url);
                }
            }
            else {
                openInBrowser(activity, url);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the URL in an external browser; spaces are removed before parsing. For two device
     * brands the intent names a specific browser component. Any failure to start, including a
     * missing target, is only printed.
     */
    private static void openInBrowser(Activity context, String url) {
        if (TextUtils.isEmpty(url)) return;

        try {
            Uri uri = Uri.parse(url.replace(" ", ""));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            String brand = Build.BRAND;
            if(!TextUtils.isEmpty(brand) && brand.toLowerCase().equals("blackshark")) {
                intent.setClassName("com.xp.browser", "com.xp.browser.BrowserActivity");
            }

            if(!TextUtils.isEmpty(brand) && brand.toLowerCase().equals("oppo")) {
                intent.setClassName("com.heytap.browser", "com.android.browser.BrowserActivity");
            }

            context.startActivity(intent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the login form from a client flag, the stored member name and this app's version
     * name, and returns the request object postForm creates for the requester to run.
     */
    private static Object postLogin(Activity activity, NetService netService) {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_client", "1");
        map.put("member_name", MemberManager.INSTANCE.getUserName());
        map.put("version", getAppVersionName(activity));
        return netService.postForm("/login/member_login", map);
    }

    /**
     * Set while openLinkWithToken waits for its token; it is read and written from the caller and
     * from the request callbacks.
     */
    private static boolean redirecting = false;

    /**
     * Returns the installed version name, or "" when the package lookup throws
     * NameNotFoundException.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Opens the in-app web page with back navigation inside the page enabled.
     */
    public static void openWebPage(Activity activity, String url, String title) {
        openWebView(activity, url, title, true);
    }

    /**
     * Starts WebViewActivity with url, title and webBack as extras. A null activity does nothing,
     * and an empty URL shows a toast instead. FLAG_ACTIVITY_NEW_TASK makes the new activity start
     * in a new task.
     */
    public static void openWebView(Activity activity, String url, String title, boolean webBack) {
        if(activity == null) return;

        AppUtils.helpers.logLongMessage("=========load Url============>" + url);
        if(TextUtils.isEmpty(url)) {
            AppUtils.helpers.showToast("访问链接为空,无法跳转", true, activity);
            return;
        }

        ActivityNavigator.with(activity)
                .target(WebViewActivity.class)
                .putString("url", url)
                .putString("title", title)
                .putBoolean("webBack", webBack)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Routes one kind of notice URL to the native notice-detail screen and sends every other URL
     * to the in-app web page.
     */
    public static void openUrl(Activity activity, String url, String title) {
        AppUtils.helpers.logLongMessage("url:" + url);

        if (TextUtils.isEmpty(url)) return;

        if(url.contains("https://corp.example/specials/LjbAppMsg?id=")) {
            try {
                // Takes the characters from a fixed offset to the end as an integer id; a
                // non-numeric tail only prints the exception, and nothing opens.
                int index = Integer.parseInt(url.substring(43));
                AppUtils.helpers.openNotifyDetail(activity, index, false);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            // Spaces are removed before the URL reaches the web view.
            openWebPage(activity, url.replace(" ", ""), title);
        }
    }

    // 为 true 时，热点检测结果为关闭也按开启处理
    public static boolean hotspotFallback = false;

    /**
     * Reads the access-point state through reflection on hidden WifiManager members. Any
     * reflection failure leaves the result false, and hotspotFallback can then turn false into
     * true.
     */
    public static boolean isHotspotOn(Context context) {
        boolean isHotspotEnabled = false;
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // getDeclaredMethod looks only at the runtime class itself, so a method declared on a
            // superclass is not found and the result stays false.
            Method method = wifimanager.getClass().getDeclaredMethod("getWifiApState");
            int actualState = (int) method.invoke(wifimanager);
            Field field = wifimanager.getClass().getDeclaredField("WIFI_AP_STATE_ENABLED");
            int expectedState = (int) field.get(wifimanager);
            if (actualState == expectedState) {
                isHotspotEnabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback can only turn false into true, never the reverse.
        if(!isHotspotEnabled && hotspotFallback) {
            isHotspotEnabled = true;
        }

        return isHotspotEnabled;
    }

    /**
     * Same approach as isHotspotOn, but it calls the hidden boolean method directly, with the same
     * fallback override.
     */
    public static boolean isWifiApEnabled(Context context) {
        boolean enable = false;
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method method = wifimanager.getClass().getDeclaredMethod("isWifiApEnabled");
            // setAccessible lets the call succeed even when the method is not public.
            method.setAccessible(true);
            enable = (boolean) method.invoke(wifimanager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!enable && hotspotFallback) {
            enable = true;
        }

        return enable;
    }

    /**
     * Compares className with the top activity of the most recent task. A null context, an empty
     * class name, no task info or any exception gives false.
     */
    public static boolean isActivityTop(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            // Since API 21 this call returns only the caller's own tasks, so the check effectively
            // asks whether this app's top activity matches.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                return className.equals(runningTaskInfos.get(0).topActivity.getClassName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * Starts at 1 so the first value handed out is 1; only nextSequence changes it.
     */
    private final static AtomicInteger sequence = new AtomicInteger(1);

    // 返回当前序号并自增，超过 0xFFFFFF 后回到 1
    public static int nextSequence() {
        // Compare-and-set loop without locks: when another thread changes the value between get
        // and compareAndSet, the loop re-reads and tries again, so each caller gets a distinct
        // value.
        for(; ; ) {
            int current = sequence.get();
            int next = current + 1;
            // When current is 0xFFFFFF the call returns 0xFFFFFF and leaves 1 for the next call,
            // so values stay in 1..0xFFFFFF and never reach 0.
            if(next > 0xFFFFFF) {
                next = 1;
            }

            if (sequence.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    public static boolean isValidIpv4(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }

        if(ip.length() < 7 || ip.length() > 15) {
            return false;
        }

        if ("".equals(ip)) {
            return  false;
        }

        // 判断IP格式和范围
        String regex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";

        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(ip);
        boolean ipv4Matched = mat.find();
        if(!ipv4Matched) {
            return false;
        }

        // Rejects extra parts, as in "1.2.3.4.5", which the regex alone would accept.
        String[] intArray = ip.split("\\.");
        if(intArray.length != 4) {
            return false;
        }

        // A non-numeric part makes parseInt throw, which is reported as invalid rather than thrown
        // to the caller.
        try {
            for (String part:intArray) {
                if (Integer.parseInt(part) < 0 || Integer.parseInt(part) > 255){
                    return  false;
                }
            }
        }
        catch (Exception ex) {
            return false;
        }

        return ipv4Matched;
    }

    // 子网掩码：合法的IPv4地址，且二进制为连续的1，如 255.255.255.0
    public static boolean isValidNetmask(String mask) {
        if (!isValidIpv4(mask)) {
            return false;
        }
        long bits = 0;
        for (String part : mask.split("\\.")) {
            bits = (bits << 8) | Long.parseLong(part);
        }
        // Inverting within 32 bits turns a valid mask into a run of low 1 bits, such as 0xFF.
        long inv = ~bits & 0xFFFFFFFFL;
        return (inv & (inv + 1)) == 0;
    }

    /**
     * True when either GPS or network location is enabled. Each provider is checked in its own
     * try, so an exception from one still lets the other decide.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // 获取GPS是否可用
        boolean gps = false;
        try {
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // 获取网络定位是否可用
        boolean network = false;
        try {
            network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return gps || network;
    }

    public static void openLocationSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.helpers.showToast("跳转定位开关界面失败,请手动去打开", true, null);
        }
    }


    public static String getEmptyValue() {
        return "";
    }

    public static String getWifiIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return CommonUtils.intToIpString(wifiManager.getConnectionInfo().getIpAddress());
        }
        catch (Exception ex){
            return "";
        }
    }

    private static String intToIpString(int i) {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xFF after each shift removes the sign bits that >> copies in, so octets
        // above 127 still print as 128..255.
        sb.append(i & 0xFF).append('.')
                .append((i >> 8) & 0xFF).append('.')
                .append((i >> 16) & 0xFF).append('.')
                .append((i >> 24) & 0xFF);
        return sb.toString();
    }


    /**
     * Picks a reader by API level: WifiManager below 23, the sysfs address file on 23, and the
     * network interface list from 24 on.
     */
    public static String getMacAddress(Context context) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel < 23) {
            return getMacAddressFromWifi(context);
        } else if (apiLevel >= 23 && apiLevel < 24) {
            return readMacFromFile();
        } else if (apiLevel >= 24) {
            return getMacAddressFromInterface();
        }
        return "";
    }

    private static String readMacFromFile() {
        String temp = "";
        // Returns the file's first line, or "" when the file cannot be read; the reader closes
        // through try-with-resources.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            temp = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return temp;
    }

    /**
     * Returns "" for a null context or missing service and null when the connection info is
     * unavailable; otherwise the reported address, upper-cased.
     */
    @SuppressLint("MissingPermission")
    private static String getMacAddressFromWifi(Context context) {
        if (context == null) return "";

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return "";

        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        }
        catch (Exception ignored) {
        }

        if (wifiInfo == null) {
            return null;
        }

        String macAddress = wifiInfo.getMacAddress();

        if (!TextUtils.isEmpty(macAddress)) {
            // Locale.ENGLISH keeps the case mapping of hex letters fixed regardless of the device
            // language.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }

        return macAddress;
    }

    /**
     * Looks only at the interface named "wlan0" and formats its hardware address as
     * colon-separated uppercase hex pairs. Returns "" when that interface is absent, has no
     * address, or listing throws.
     */
    private static String getMacAddressFromInterface() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                    return "";
                StringBuilder buf = new StringBuilder();
                // For a Byte argument %02X prints the unsigned byte, so -1 prints as "FF"; every
                // pair gets a trailing ':' and the last one is removed below.
                for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replaces each backslash-u escape with four hex digits by the character it names and copies
     * everything else unchanged. Null or empty input returns null.
     */
    public static String decodeUnicodeEscapes(String str) {
        if(TextUtils.isEmpty(str)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            int end = i + UNICODE_LENGTH;
            boolean isUniCode = (end <= str.length() && c == '\\'&& str.charAt(i+1) =='u');
            if(isUniCode){
                String unicode = str.substring(i + 2, end);
                try {
                    builder.append((char) Integer.parseInt(unicode, 16));
                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                }
                i = end;
            }else{
                builder.append(str.charAt(i));
                i++;
            }
        }
        return builder.toString();
    }

    /**
     * Divides by density and rounds to nearest: with density 3, 100 px gives 33.33 + 0.5, which
     * truncates to 33.
     */
    public static int pxToDp(float pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but a null context throws here instead of falling back.
     */
    public static int toPixels(float dpVal, Context context) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    // "\\uXXXX" 转义序列的总长度
    private static final int UNICODE_LENGTH = 6;

    /**
     * 将渠道名映射为渠道号
     * */
    public static int getChannelCode(Context context) {
        // Maps App.channel to a numeric code by exact, case-sensitive match; some codes have two
        // spellings. A null channel makes the string switch throw NullPointerException.
        switch (App.channel)
        {
            case "QEEYOU":
            case "qeeyou":
                return 875;
            case "yingyongbao":
                return 876;
            case "alibaba":
                return 877;
            case "xiaomi":
                return 878;
            case "huawei":
                return 879;
            case "meizu":
                return 880;
            case "baidu":
                return 881;
            case "vivo":
                return 882;
            case "360":
            case "_360":
                return 883;
            case "oppo":
                return 884;
            case "youminbind":
                return 1118;
            case "droitong":
                return 1439;
            case "s1003":
                return 1003;
            case "s1004":
                return 1004;
            case "s1005":
                return 1005;
            case "s1006":
                return 1006;
            case "s1007":
                return 1007;
            case "s1008":
                return 1008;
            case "s1009":
                return 1009;
            case "s1010":
                return 1010;
            case "ljbseo":
                return 1767;
            case "honor":
                return 1343;
            case "seo1":
                return 1131;
            case "kol1":
                return 1132;
            case "sem1":
                return 1127;
            case "sem2":
                return 1128;
            case "sem3":
                return 1129;
            case "sem4":
                return 1130;
            // Any channel name not listed gets 800.
            default:
                return 800;
        }
    }

}
