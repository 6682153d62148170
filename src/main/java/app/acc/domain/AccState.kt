/*
 * Lists six states an acceleration run can be in.
 */
package app.acc.domain

enum class AccState {
    AccNormal, AccStarting, AccSuccess, AccFailure, AccOkStopping, AccErrStopping
}
