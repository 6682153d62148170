package interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 弹窗返回键监听：返回true表示已处理(弹窗不关闭)
 */
public interface BackPressedListener {

    boolean onBackPressed(BasePopupView popupView);
}
