/*
 * Names two steps: stopping acceleration and completing a permission check.
 */
package app.acc.domain

enum class AccStepType {
    StopAcceleration, CompletePermissionCheck
}
