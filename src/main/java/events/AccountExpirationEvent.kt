/*
 * Carries a nullable url and does not extend BaseEvent.
 */
package events

class AccountExpirationEvent(val url: String?)
