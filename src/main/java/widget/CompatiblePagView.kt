/*
 * Hosts a PAGView that fills this FrameLayout and gates playback on whether a composition has been
 * loaded. loadPag loads an asset file, sets its repeat count, can add a LIGHTEN layer paint, and
 * always leaves the animation hidden. playPag shows and plays it; pausePag hides and pauses it.
 * Both do nothing until a non-empty path has been loaded once.
 */
package widget

class CompatiblePagView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : android.widget.FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Becomes true only when loadPag receives a non-empty path, and nothing resets it.
     */
    private var hasComposition = false

    // 在构造函数中立即创建PAGView，确保所有属性都是不可空的
    val pagView: org.libpag.PAGView

    init {
        // 创建并初始化PAGView
        pagView = org.libpag.PAGView(context)
        // 设置PAGView的布局参数
        pagView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // 将PAGView添加到布局中
        addView(pagView)
    }

    /**
     * 加载pag动画
     */
    fun loadPag(pagPath: String? = null, repeatCount: Int = 0, lightenBlendMode: Boolean = false) {
        // With a null or empty path the earlier composition stays, but the blend mode and hiding
        // below still apply.
        if (!pagPath.isNullOrEmpty()) {
            pagView.setComposition(org.libpag.PAGFile.Load(context.assets, pagPath))
            pagView.setRepeatCount(repeatCount)
            hasComposition = true
        }
        // Passing false does not clear a LIGHTEN paint set by an earlier call.
        if (lightenBlendMode) {
            pagView.setLayerPaint(android.graphics.Paint().apply {
                this.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.LIGHTEN)
            })
        }
        //隐藏
        pagView.visibility = android.view.View.INVISIBLE

    }

    /**
     * 当前是否正在播放
     */
    fun isPagPlaying(): Boolean {
        return pagView.isPlaying
    }

    // Other screens' names for isPagPlaying, playPag and pausePag.
    fun isPlaying(): Boolean = isPagPlaying()
    fun startAnim() = playPag()
    fun stopAnim() = pausePag()

    /**
     * 暂停播放
     */
    fun pausePag() {
        if (!hasComposition) return
        //暂停播放
        pagView.visibility = android.view.View.INVISIBLE
        pagView.pause()
    }

    /**
     * 播放
     */
    fun playPag() {
        if (!hasComposition) return
        //开始播放
        pagView.visibility = android.view.View.VISIBLE
        pagView.play()
    }


    /**
     * Plays only if this or an earlier call loaded a path; otherwise the view just stays hidden.
     */
    fun loadAndPlay(pagPath: String? = null, repeatCount: Int = 0, lightenBlendMode: Boolean = false) {
        loadPag(pagPath, repeatCount, lightenBlendMode)
        playPag()
    }
}
