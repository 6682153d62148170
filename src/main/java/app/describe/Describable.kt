/*
 * Declares a read-only description string for implementing types to supply.
 */
package app.describe

interface Describable {
    val description: String
}
