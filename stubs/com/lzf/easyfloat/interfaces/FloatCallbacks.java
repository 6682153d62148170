/* Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): the float's callbacks, set through Builder. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class FloatCallbacks {
    public Function3<? super Boolean, ? super String, ? super View, Unit> createResult;
    public Function1<? super View, Unit> show;
    public Function1<? super View, Unit> hide;

    public class Builder {
        /** (created, error message, float view) once the float is made. */
        public void createResult(Function3<? super Boolean, ? super String, ? super View, Unit> action) {
            createResult = action;
        }

        public void show(Function1<? super View, Unit> action) {
            show = action;
        }

        public void hide(Function1<? super View, Unit> action) {
            hide = action;
        }
    }
}
