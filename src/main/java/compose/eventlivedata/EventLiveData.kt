package compose.eventlivedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData for events. Every value set counts up a version starting at startVersion; an
 * observer that is not sticky gets only the values set after it started observing, while a
 * sticky one also gets the latest value set before.
 */
open class EventLiveData<T>(
    private val startVersion: Int = 0,
    private val isSticky: Boolean = false
) : MutableLiveData<T>() {

    private var version = startVersion

    private val foreverObservers = HashMap<Observer<in T>, VersionObserver>()

    override fun setValue(value: T) {
        // The box's reports arrive off the main thread; they are handed to it first.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postValue(value)
            return
        }
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, VersionObserver(observer, if (isSticky) startVersion else version))
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = foreverObservers.getOrPut(observer) {
            VersionObserver(observer, if (isSticky) startVersion else version)
        }
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = foreverObservers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    /** Hands on a value only when it is newer than the last one this observer saw. */
    private inner class VersionObserver(
        private val observer: Observer<in T>,
        private var lastVersion: Int
    ) : Observer<T> {
        override fun onChanged(value: T) {
            if (lastVersion < version) {
                lastVersion = version
                observer.onChanged(value)
            }
        }
    }
}
