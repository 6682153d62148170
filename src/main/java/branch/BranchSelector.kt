package branch

/**
 * 条件分支选择：条件为true时取第一个分支的值，否则取第二个；只执行被选中的分支
 */
object BranchSelector {

    fun <T> select(condition: () -> Boolean, trueBranch: () -> T, falseBranch: () -> T): T =
        if (condition()) trueBranch() else falseBranch()

    fun <T> choose(condition: () -> Boolean, trueBranch: () -> T, falseBranch: () -> T): T =
        select(condition, trueBranch, falseBranch)

    fun <T> ifElse(condition: () -> Boolean, trueBranch: () -> T, falseBranch: () -> T): T =
        select(condition, trueBranch, falseBranch)
}

/**
 * 同BranchSelector.select
 */
fun <T> branchSelector(condition: () -> Boolean, trueBranch: () -> T, falseBranch: () -> T): T =
    BranchSelector.select(condition, trueBranch, falseBranch)

/**
 * 同BranchSelector.select
 */
fun <T> ternary(condition: () -> Boolean, trueBranch: () -> T, falseBranch: () -> T): T =
    BranchSelector.select(condition, trueBranch, falseBranch)

/**
 * 同BranchSelector.select
 */
fun <T> ifElse(condition: () -> Boolean, trueBranch: () -> T, falseBranch: () -> T): T =
    BranchSelector.select(condition, trueBranch, falseBranch)

/**
 * 同BranchSelector.select
 */
fun <T> selectBranch(condition: () -> Boolean, trueBranch: () -> T, falseBranch: () -> T): T =
    BranchSelector.select(condition, trueBranch, falseBranch)
