/*
 * Wraps a plain function as a lifecycle Observer, forwarding each changed value to it.
 */
package eu.velromex.driver.main

import androidx.lifecycle.Observer

internal class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
