/*
 * Gives typed access to the NFC settings screen: a title bar, a mode row and a version row, each
 * row a RecShapeLinearLayout with a text and an arrow image. inflate builds
 * R.layout.activity_nfc_setting and passes the root to bind. bind looks up six plain children plus
 * the titleBarV view, which it turns into a nested ViewCommonTitleBarBinding. Every check must
 * pass before the private constructor runs, so a constructed instance holds no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class NfcSettingBinding implements ViewBinding {
  @NonNull
  public final ImageView modeArrow;

  @NonNull
  public final ImageView versionArrow;

  @NonNull
  public final RecShapeLinearLayout modeButton;

  @NonNull
  public final TextView modeNameText;

  /**
   * Wraps the titleBarV child; the title bar's own views live on this nested binding.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final RecShapeLinearLayout versionButton;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Parameter names mirror the layout ids, e.g. arrowVersionUpdate is stored as versionArrow and
   * modeName as modeNameText.
   */
  private NfcSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowMode,
      @NonNull ImageView arrowVersionUpdate, @NonNull RecShapeLinearLayout modeBtn,
      @NonNull TextView modeName, @NonNull ViewCommonTitleBarBinding titleBar,
      @NonNull TextView version, @NonNull RecShapeLinearLayout versionBtn) {
    this.rootView = rootView;
    this.modeArrow = arrowMode;
    this.versionArrow = arrowVersionUpdate;
    this.modeButton = modeBtn;
    this.modeNameText = modeName;
    this.titleBar = titleBar;
    this.versionText = version;
    this.versionButton = versionBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_nfc_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcSettingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      ImageView arrowMode = ViewBindings.findChildViewById(rootView, R.id.arrowMode);
      if (arrowMode == null) {
        id = R.id.arrowMode;
        break missingId;
      }

      ImageView arrowVersionUpdate = ViewBindings.findChildViewById(rootView, R.id.arrowVersionUpdate);
      if (arrowVersionUpdate == null) {
        id = R.id.arrowVersionUpdate;
        break missingId;
      }

      RecShapeLinearLayout modeBtn = ViewBindings.findChildViewById(rootView, R.id.modeBtn);
      if (modeBtn == null) {
        id = R.id.modeBtn;
        break missingId;
      }

      TextView modeName = ViewBindings.findChildViewById(rootView, R.id.modeName);
      if (modeName == null) {
        id = R.id.modeName;
        break missingId;
      }

      // Looked up as a plain View because only the nested binding needs its type.
      // ViewCommonTitleBarBinding.bind then checks the title bar's own children, and any failure
      // there throws before version and versionBtn are checked.
      View titleBarV = ViewBindings.findChildViewById(rootView, R.id.titleBarV);
      if (titleBarV == null) {
        id = R.id.titleBarV;
        break missingId;
      }
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBarV);

      TextView version = ViewBindings.findChildViewById(rootView, R.id.version);
      if (version == null) {
        id = R.id.version;
        break missingId;
      }

      RecShapeLinearLayout versionBtn = ViewBindings.findChildViewById(rootView, R.id.versionBtn);
      if (versionBtn == null) {
        id = R.id.versionBtn;
        break missingId;
      }

      return new NfcSettingBinding((LinearLayout) rootView, arrowMode, arrowVersionUpdate,
          modeBtn, modeName, binding_titleBar, version, versionBtn);
    }
    // id holds whichever child was found missing first, in the order above. The resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
