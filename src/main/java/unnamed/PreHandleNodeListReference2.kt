package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to SingleZoneNodeChooser.preHandleNodeList
class PreHandleNodeListReference2(target: Any?) :
    FunctionReferenceImpl(
        2,
        target,
        SingleZoneNodeChooser::class.java,
        "preHandleNodeList",
        "preHandleNodeList(Ljava/util/List;Ljava/lang/Boolean;)Ljava/util/List;",
        0
    ),
    Function2<List<String>, Boolean?, List<String>> {
    /**
     * Forwards both arguments to preHandleNodeList. The receiver must be a SingleZoneNodeChooser
     * or the cast throws.
     */
    override fun invoke(param1: List<String>, param2: Boolean?): List<String> {
        return (receiver as SingleZoneNodeChooser).preHandleNodeList(param1, param2)
    }
}
