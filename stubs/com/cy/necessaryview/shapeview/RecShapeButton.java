/* Stand-in for NecessaryView (com.cy.necessaryview, not served by any registry): a Button
 * whose shape background comes from the layout's android:background (the app's layouts set no
 * shape attributes of the library). */
package com.cy.necessaryview.shapeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RecShapeButton extends AppCompatButton {
    public RecShapeButton(Context context) {
        super(context);
    }

    public RecShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
