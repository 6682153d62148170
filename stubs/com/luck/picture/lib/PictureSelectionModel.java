// Stand-in for PictureSelector v2 (not served by any registry): the picker's options. x(listener)
// (forResult) opens the system's picker (ACTION_GET_CONTENT, several items when maxSelectNum > 1)
// from a headless fragment of the activity and hands the chosen items to the listener as
// LocalMedia, or calls onCancel. The camera option and the image engine are accepted; the system
// picker needs neither.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.b_2;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {

    private static final String TAG = "picture_selector_stand_in";
    private static final int REQUEST_CODE = 0x5e1;

    private final Activity activity;
    private final int chooseMode;
    private int maxSelectNum = 9;
    private boolean isCamera = true;
    private ImageEngine imageEngine;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    /** maxSelectNum. */
    public PictureSelectionModel r0(int maxSelectNum) {
        this.maxSelectNum = Math.max(1, maxSelectNum);
        return this;
    }

    /** isCamera: offer taking a photo in the grid. */
    public PictureSelectionModel H(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    /** imageEngine. */
    public PictureSelectionModel B(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    /** forResult. */
    public void x(OnResultCallbackListener<LocalMedia> listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        String mime = chooseMode == b_2.TYPE_IMAGE ? "image/*" : chooseMode == b_2.TYPE_VIDEO ? "video/*" : "*/*";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mime);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        FragmentManager fm = activity.getFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.mime = mime;
        fragment.maxSelectNum = maxSelectNum;
        fragment.listener = listener;
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Starts the picker once attached and removes itself when the result is in. */
    public static final class ResultFragment extends Fragment {

        Intent intent;
        String mime;
        int maxSelectNum;
        OnResultCallbackListener<LocalMedia> listener;

        public ResultFragment() {
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                // recreated by the system without its listener: nothing to deliver to
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
            } catch (RuntimeException e) {
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<LocalMedia> result = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && result.size() < maxSelectNum; i++) {
                        Uri uri = clip.getItemAt(i).getUri();
                        if (uri != null) {
                            result.add(new LocalMedia(uri.toString(), mime));
                        }
                    }
                } else if (data.getData() != null) {
                    result.add(new LocalMedia(data.getData().toString(), mime));
                }
            }
            finish(result);
        }

        private void finish(List<LocalMedia> result) {
            OnResultCallbackListener<LocalMedia> l = listener;
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (l != null) {
                if (result == null || result.isEmpty()) {
                    l.onCancel();
                } else {
                    l.onResult(result);
                }
            }
        }
    }
}
