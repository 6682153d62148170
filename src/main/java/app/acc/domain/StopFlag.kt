/*
 * Three flags for stop handling: waiting, stopped normally, stopped with an error.
 */
package app.acc.domain

enum class StopFlag {
    FlagForWaitAcc, FlagForOkStopped, FlagForErrStopped
}
