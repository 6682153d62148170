/*
 * Supplies the activity's view model store whenever invoked, usable as a store-producer function.
 */
package ui.ljbBoxAccDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BoxAccDetailsViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
