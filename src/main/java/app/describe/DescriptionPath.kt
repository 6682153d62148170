package app.describe

/**
 * A description given as a path of parts, outermost first.
 */
interface DescriptionPath {
    fun parts(): List<String>
}
