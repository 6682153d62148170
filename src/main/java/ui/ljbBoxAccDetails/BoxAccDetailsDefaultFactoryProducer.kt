/*
 * Returns the activity's default view model factory on each invocation, so it can serve as a
 * factory-producer function.
 */
package ui.ljbBoxAccDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BoxAccDetailsDefaultFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
