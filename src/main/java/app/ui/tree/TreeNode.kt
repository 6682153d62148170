/*
 * Base tree node whose subclasses supply a nullable children list.
 */
package app.ui.tree

/**
 * 树节点基类, 仅持有子节点列表.
 */
abstract class TreeNode {
    abstract val children: List<TreeNode>?
}
