// Stand-in for UpdateAppUtils, the maker's fork (not served by any registry): the update dialog
// (an Activity with a dialog theme). With uiType "CUSTOM" it shows the app's layout customLayoutId
// and looks up the ids tv_update_title, tv_update_content, btn_update_sure and btn_update_cancel
// in the app's package; otherwise it builds a plain dialog. Confirm: unless the update-button
// listener returns true, the apk is downloaded with the system DownloadManager into apkSavePath
// (downloadBy 257) and handed to the package installer when done, or the link is opened in the
// browser (258). Cancel: unless the cancel listener returns true, the dialog closes. A forced
// update (force) has no cancel button and ignores Back.
package update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;

public class UpdateAppActivity extends Activity {

    private b_2 state;
    private Button sureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = b_2.a;
        mb.a_2 ui = state.uiConfig;
        boolean force = state.updateConfig.isForce();
        setFinishOnTouchOutside(false);

        View root;
        TextView title;
        TextView content;
        View cancel;
        if (ui != null && "CUSTOM".equals(ui.getUiType()) && ui.getCustomLayoutId() != null) {
            root = getLayoutInflater().inflate(ui.getCustomLayoutId(), null);
            title = (TextView) findIn(root, "tv_update_title");
            content = (TextView) findIn(root, "tv_update_content");
            sureButton = (Button) findIn(root, "btn_update_sure");
            cancel = findIn(root, "btn_update_cancel");
        } else {
            LinearLayout box = new LinearLayout(this);
            box.setOrientation(LinearLayout.VERTICAL);
            int pad = Math.round(16 * getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            title = new TextView(this);
            title.setTextSize(18f);
            content = new TextView(this);
            sureButton = new Button(this);
            Button cancelButton = new Button(this);
            cancelButton.setText(android.R.string.cancel);
            cancel = cancelButton;
            box.addView(title);
            box.addView(content);
            LinearLayout buttons = new LinearLayout(this);
            buttons.setGravity(Gravity.END);
            buttons.addView(cancelButton);
            buttons.addView(sureButton);
            box.addView(buttons);
            root = box;
        }
        setContentView(root);

        if (title != null) {
            title.setText(state.updateTitle);
        }
        if (content != null) {
            content.setText(state.updateContent);
        }
        if (sureButton != null) {
            if (ui != null && !TextUtils.isEmpty(ui.getBtn_text_confirm())) {
                sureButton.setText(ui.getBtn_text_confirm());
            }
            sureButton.setOnClickListener(v -> {
                gb.b_2 listener = state.updateBtnClickListener;
                if (listener == null || !listener.onClick()) {
                    startUpdate();
                }
            });
        }
        if (cancel != null) {
            cancel.setVisibility(force ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> {
                gb.b_2 listener = state.cancelBtnClickListener;
                if (listener == null || !listener.onClick()) {
                    finish();
                }
            });
        }
        if (state.onInitUiListener != null) {
            state.onInitUiListener.a(root, state.updateConfig, ui);
        }
    }

    @Override
    public void onBackPressed() {
        if (state == null || !state.updateConfig.isForce()) {
            super.onBackPressed();
        }
    }

    private View findIn(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private void startUpdate() {
        String url = state.apkUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (state.updateConfig.getDownloadBy() != mb.b_2.DOWNLOAD_BY_APP) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            if (!state.updateConfig.isForce()) {
                finish();
            }
            return;
        }
        Context app = getApplicationContext();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return;
        }
        String name = app.getPackageName() + "_update.apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(state.updateTitle);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(state.updateConfig.isShowNotification()
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        File apk;
        String dir = state.updateConfig.getApkSavePath();
        if (!TextUtils.isEmpty(dir)) {
            apk = new File(dir, name);
            request.setDestinationUri(Uri.fromFile(apk));
        } else {
            apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
            request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, name);
        }
        if (apk.exists()) {
            apk.delete();
        }
        final long downloadId;
        try {
            downloadId = dm.enqueue(request);
        } catch (RuntimeException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        app.getSharedPreferences(b_2.PREFS, Context.MODE_PRIVATE).edit()
                .putString(b_2.KEY_LAST_APK, apk.getAbsolutePath()).apply();
        ContextCompat.registerReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                Uri uri = dm.getUriForDownloadedFile(downloadId);
                if (uri == null) {
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(install);
                } catch (RuntimeException ignored) {
                    // no installer available
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        if (state.updateConfig.isForce()) {
            if (sureButton != null) {
                sureButton.setEnabled(false);
            }
        } else {
            finish();
        }
    }
}
