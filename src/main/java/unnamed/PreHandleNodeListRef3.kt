package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

class PreHandleNodeListRef3(private val delegate: SingleZoneNodeChooser) : Function2<MutableList<JyAccNodeBean.Node>?, Boolean?, MutableList<JyAccNodeBean.Node>?> {

    override fun invoke(p1: MutableList<JyAccNodeBean.Node>?, p2: Boolean?): MutableList<JyAccNodeBean.Node>? {
        return delegate.preHandleNodeList(p1, p2)
    }
}
