package app.ui.tree

/**
 * 树节点容器接口.
 */
interface TreeNodeOwner {
    /** 树根节点. */
    val node: TreeNode?
}
