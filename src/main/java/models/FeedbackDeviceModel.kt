/*
 * Both fields are var, so equals and hashCode change whenever either is reassigned.
 */
package models

data class FeedbackDeviceModel(var type: String, var select: Boolean)
