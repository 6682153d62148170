/*
 * Data event pairing a Boolean flag with a nullable game id string.
 */
package events

data class AddOrDelGameResultEvent(var addFlag: Boolean, var gameId: String?)
