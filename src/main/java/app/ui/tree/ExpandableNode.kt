package app.ui.tree

/**
 * 可展开节点, 支持展开/收起操作.
 */
abstract class ExpandableNode : TreeNode() {
    /** 展开状态 */
    var expanded: Boolean = true
}
