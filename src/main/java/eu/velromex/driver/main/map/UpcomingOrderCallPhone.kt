/*
 * Turns call info into a SHOW_CALL_PHONE map event that carries the caller mask and emits it on
 * the view model's map events subject.
 */
package eu.velromex.driver.main.map

import eu.velromex.library.repository.model.account.CallInfoModel

internal class UpcomingOrderCallPhone(private val viewModel: MapViewModel) : (CallInfoModel) -> Unit {
    override fun invoke(t: CallInfoModel) {
        viewModel.mapEventsSubject.onNext(
            Triple(MapEvents.SHOW_CALL_PHONE, t.callerMask, null)
        )
    }
}
