/*
 * Abstract root type that the post, postSticky and removeStickyEvent extensions require.
 */
package events

abstract class BaseEvent
