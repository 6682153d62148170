/* Stand-in for NecessaryView (com.cy.necessaryview, not served by any registry): a RelativeLayout
 * whose shape background comes from the layout's android:background (the app's layouts set no
 * shape attributes of the library). */
package com.cy.necessaryview.shapeview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class RecShapeRelativeLayout extends RelativeLayout {
    public RecShapeRelativeLayout(Context context) {
        super(context);
    }

    public RecShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
