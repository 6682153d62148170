/*
 * Event pairing an Int status with a package name, and a toString that shows both fields.
 */
package events

class InstallStatusEvent(var status: Int, var packageName: String) {
    override fun toString(): String {
        return "InstallStatusEvent{" +
                "status=" + status +
                ", packageName='" + packageName + '\'' +
                '}'
    }

    /**
     * Status codes 0, 1 and 2, but the constructor accepts any Int.
     */
    companion object {
        const val ADDED = 0
        const val REMOVED = 1
        const val REPLACED = 2
    }
}
