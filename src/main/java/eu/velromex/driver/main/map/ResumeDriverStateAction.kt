package eu.velromex.driver.main.map

import timber.log.Timber

internal class ResumeDriverStateAction(
    private val resumeForMissingInstance: Boolean,
    private val model: MapViewModel
) : () -> Unit {
    override fun invoke() {
        // Resend the airport subscription if the driver was eligible and subscribed before the missing instance
        if (resumeForMissingInstance && model.airportState.get()?.eligible == true && model.airportState.get()?.subscribed == true) {
            Timber.d("Driver was eligible for airport before missing_instance. Resend last subscribe state: ${model.airportState.get()?.subscribed}")
            model.subscribeToAirport(true)
        }
    }

}
