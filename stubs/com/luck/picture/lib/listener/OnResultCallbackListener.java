// Stand-in for PictureSelector v2 (not served by any registry): the result of a pick: the chosen items, or
// onCancel when nothing was chosen.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
