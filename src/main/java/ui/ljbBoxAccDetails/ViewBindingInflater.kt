/*
 * Builds the details screen's binding by inflating ActivityBoxAccDetailsBinding from the
 * activity's layout inflater and returns it as a plain ViewBinding; each call creates a new
 * binding.
 */
package ui.ljbBoxAccDetails

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.ui.binding.ActivityBoxAccDetailsBinding

class ViewBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityBoxAccDetailsBinding.inflate(activity.layoutInflater)
    }
}
