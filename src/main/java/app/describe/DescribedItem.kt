/*
 * Builds a toString of name plus parenthesised description, reading the text through the
 * overridable describable and descriptionText properties.
 */
package app.describe

abstract class DescribedItem {
    private lateinit var source: Describable
    protected lateinit var name: String

    open val describable: Describable
        get() = source

    open val descriptionText: String
        get() = describable.description

    override fun toString(): String {
        val description = descriptionText

        // An empty description gives just the name, e.g. "Lamp"; otherwise "Lamp (red)".
        return if (description.isEmpty())
            name
        else
            "$name ($description)"
    }

}
