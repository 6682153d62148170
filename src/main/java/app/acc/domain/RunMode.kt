/*
 * Enumerates two run modes, Main and Pure, carrying no data.
 */
package app.acc.domain

enum class RunMode {
    Main,
    Pure
}
