// Stand-in for PictureSelector v2 (not served by any registry): the view that shows a long image.
// The app only names it as a parameter type of its image loader interface (ui/imageloader/
// MediaImageLoader), so it is a plain View with the constructors layouts use; none of its own members
// is called.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubsamplingScaleImageView extends View {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
