/*
 * Tabs of the mod list: all mods or only installed ones.
 */
package ui.mod

enum class Page {
    All, Installed
}
