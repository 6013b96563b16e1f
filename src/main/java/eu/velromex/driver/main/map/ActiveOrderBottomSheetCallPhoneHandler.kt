/*
 * Turns a call request from the active order sheet into a SHOW_CALL_PHONE map event that carries
 * the caller mask.
 */
package eu.velromex.driver.main.map

import eu.velromex.library.repository.model.account.CallInfoModel

internal class ActiveOrderBottomSheetCallPhoneHandler(
    private val model: MapViewModel
) : (CallInfoModel) -> Unit {
    override fun invoke(info: CallInfoModel) {
        model.mapEventsSubject.onNext(Triple(MapEvents.SHOW_CALL_PHONE, info.callerMask, null))
    }

}
