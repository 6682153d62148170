package unnamed

/**
 * The SDK's persistent flags (JYAccSDK internal flag data): kept in the key-value store.
 */
typealias FlagStore = KvStore

/**
 * The refine split-flow manager's persistent values: kept in the key-value store.
 */
typealias AccPrefs = KvStore
