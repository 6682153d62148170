/*
 * Holds the SSH password and status, plus a port that stays mutable after construction.
 */
package models

data class SshStatusModel(
    val ssh_pwd: String,
    val status: Int,
    var port: Int
)
