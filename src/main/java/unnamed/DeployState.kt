package unnamed

/**
 * A game's refine split-flow deployment state is the DownloadStatus the manager dispatches
 * (constructed with the default mask: DeployState(0, false, 7, false) is idle).
 */
typealias DeployState = DownloadStatus

/** The SDK's name for a game's refine state. */
typealias RefineFlowStatus = DownloadStatus

/** The SDK's name for the refine split-flow manager. */
typealias RefineSplitFlowManager = RefineManager

/** Idle state, as the SDK builds it. */
fun RefineFlowStatus(): DownloadStatus = DownloadStatus(0, false, 7, false)

/** A download or deployment is under way. */
val DownloadStatus.isInFlight: Boolean get() = downloading

/** The files are downloaded and being installed. */
val DownloadStatus.isDeploying: Boolean get() = downloading && progress >= 100
