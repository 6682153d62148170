/*
 * Field-less marker class, so its type is its only information.
 */
package events

class GameLibraryToFirstEvent
