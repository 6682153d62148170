/*
 * Joins a DescriptionPath's parts with slashes into one string.
 */
package app.describe

fun DescriptionPath.presentableDescription(): String = parts().joinToString("/")
