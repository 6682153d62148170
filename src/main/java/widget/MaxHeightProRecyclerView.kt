/*
 * A RecyclerView that caps its height at a maxHeight read from its styleable attributes by
 * rewriting the parent's height spec before RecyclerView measures.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.qeeyou.apps.android.onlinetreasure.R
import kotlin.math.min

class MaxHeightProRecyclerView : RecyclerView {

    /**
     * Any negative value disables the cap. This includes the default −1 and the negative
     * MATCH_PARENT and WRAP_CONTENT constants that getLayoutDimension can return.
     */
    private var maxHeight = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightProRecyclerView)
        maxHeight = array?.getLayoutDimension(0, -1) ?: -1
        array?.recycle()

    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val size = MeasureSpec.getSize(heightSpec)
        var heightSpec = heightSpec

        // An AT_MOST or EXACTLY spec is clamped, so a parent offering 800 px with a cap of 500
        // yields 500 in the same mode. An UNSPECIFIED spec becomes AT_MOST maxHeight, which lets
        // the list be shorter than the cap but never taller.
        if (maxHeight >= 0) {
            when (MeasureSpec.getMode(heightSpec)) {
                MeasureSpec.AT_MOST -> {
                    heightSpec = MeasureSpec.makeMeasureSpec(
                        min(size, maxHeight),
                        MeasureSpec.AT_MOST
                    )
                }

                MeasureSpec.EXACTLY -> {
                    heightSpec = MeasureSpec.makeMeasureSpec(
                        min(size, maxHeight),
                        MeasureSpec.EXACTLY
                    )
                }

                MeasureSpec.UNSPECIFIED -> heightSpec =
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)

                else -> heightSpec = MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    MeasureSpec.AT_MOST
                )
            }
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
