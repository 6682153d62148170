/*
 * Binds the views of the panel_mod_list_buttom layout once they sit inside a container supplied by
 * the caller. Unlike the usual pattern, there is no parentless or non-attaching inflate: a parent
 * is required, the inflater adds the layout's content to it, and bind runs against that parent. As
 * a result, getRoot returns the caller's own container, not a root that belongs to the layout.
 * bind checks seven children in a fixed order and throws on the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyButton;

/**
 * Panel 模组列表底部「全选 / 已选数 / 安装 / 卸载」工具栏的绑定类。
 *
 * <p>布局直接展开到传入的 parent 中，绑定时以 parent 作为根视图查找各控件。</p>
 */
public final class PanelModListBottomBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container the caller passed; no layout class is
   * assumed and no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bottomButtons;

  @NonNull
  public final QyButton btnInstall;

  @NonNull
  public final LinearLayout btnSelectAll;

  @NonNull
  public final QyButton btnUninstall;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSelectedCount;

  private PanelModListBottomBinding(@NonNull View rootView,
                                    @NonNull ConstraintLayout bottomButtons,
                                    @NonNull QyButton btnInstall,
                                    @NonNull LinearLayout btnSelectAll,
                                    @NonNull QyButton btnUninstall,
                                    @NonNull ImageView ivSelectAll,
                                    @NonNull TextView tvError,
                                    @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnInstall = btnInstall;
    this.btnSelectAll = btnSelectAll;
    this.btnUninstall = btnUninstall;
    this.ivSelectAll = ivSelectAll;
    this.tvError = tvError;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container given to inflate or bind, so removing this view from its hierarchy
    // also removes anything else that container holds.
    return rootView;
  }

  @NonNull
  public static PanelModListBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check throws a
    // NullPointerException labelled parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent. That is
    // why the result is ignored and parent is bound instead.
    inflater.inflate(R.layout.panel_mod_list_buttom, parent);
    return bind(parent);
  }

  @NonNull
  public static PanelModListBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searching from parent covers every child it holds, including children present before this
      // inflate. Children are searched in index order, so an earlier child carrying the same ID
      // would be found first.
      ConstraintLayout bottomButtons = ViewBindings.findChildViewById(rootView, R.id.bottomButtons);

      // As elsewhere, id is updated before the null check, so the throw below reports the lookup
      // that failed.
      id = R.id.bottomButtons;
      if (bottomButtons == null) {
        break missingId;
      }

      QyButton btnInstall = ViewBindings.findChildViewById(rootView, R.id.btnInstall);

      id = R.id.btnInstall;
      if (btnInstall == null) {
        break missingId;
      }

      LinearLayout btnSelectAll = ViewBindings.findChildViewById(rootView, R.id.btnSelectAll);

      id = R.id.btnSelectAll;
      if (btnSelectAll == null) {
        break missingId;
      }

      QyButton btnUninstall = ViewBindings.findChildViewById(rootView, R.id.btnUninstall);

      id = R.id.btnUninstall;
      if (btnUninstall == null) {
        break missingId;
      }

      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, R.id.ivSelectAll);

      id = R.id.ivSelectAll;
      if (ivSelectAll == null) {
        break missingId;
      }

      TextView tvError = ViewBindings.findChildViewById(rootView, R.id.tvError);

      id = R.id.tvError;
      if (tvError == null) {
        break missingId;
      }

      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, R.id.tvSelectedCount);

      id = R.id.tvSelectedCount;
      if (tvSelectedCount == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any container type is accepted as the root here.
      return new PanelModListBottomBinding(rootView, bottomButtons, btnInstall, btnSelectAll,
          btnUninstall, ivSelectAll, tvError, tvSelectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here with its resource name, for example when parent holds content
    // without tvSelectedCount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
