/*
 * Empty class with no fields; its instances compare by identity.
 */
package models

class RefreshPageEvent
