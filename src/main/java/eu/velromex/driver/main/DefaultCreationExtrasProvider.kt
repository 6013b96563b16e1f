/*
 * Yields view model creation extras from the optional producer, falling back to the activity's
 * default extras when no producer is given.
 */
package eu.velromex.driver.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class DefaultCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
