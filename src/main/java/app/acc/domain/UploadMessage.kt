/*
 * Pairs each log-upload status or outcome with a fixed user-facing text. curMsg is var and each
 * constant is a single instance, so reassigning it changes the text wherever that constant is
 * read.
 */
package app.acc.domain

enum class UploadMessage(var curMsg: String) {

    UploadContextNull("Context error. Unable to upload"),

    UploadSwitchOff("Log upload is disabled. No upload is required"),

    UploadOnGoing("Log upload is in progress. Please wait until it completes"),

    UploadLogDataEmpty("No logs available. No upload is required"),

    UploadExcLoading("Uploading logs..."),

    UploadLogNotExist("The single log file does not exist. Unable to upload"),

    UploadLogSuccess("Single log uploaded successfully"),

    UploadLogFailure("Single log upload failed"),

    UploadLogException("Single log upload exception"),

    UploadAllCompleted("All logs uploaded")
}
