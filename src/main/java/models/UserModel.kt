/*
 * Immutable record of a user's name, password, mail and id, all non-null strings.
 */
package models

data class UserModel(
    val username: String,
    val userpass: String,
    val usermail: String,
    val userid: String
)
