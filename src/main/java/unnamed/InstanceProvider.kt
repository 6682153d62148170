/*
 * Synchronized lazy accessor that creates the shared AccFileStore once and returns it.
 */
package unnamed

internal class InstanceProvider {

    @Synchronized
    fun getInstance(): AccFileStore {
        if (AccFileStore.instance == null) {
            AccFileStore.instance = AccFileStore()
        }
        return AccFileStore.instance!!
    }
}
