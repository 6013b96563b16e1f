/*
 * Maps each foreground-service extra to a fixed string value. extrasList returns those values in
 * declaration order, one per constant, for code that needs every key.
 */
package eu.velromex.driver.ui

enum class ForegroundServiceExtras(val value :String) {
    ExtraOrderRequest("order_request"),
    ExtraOrderWon("order_won"),
    ExtraOrderResume("order_resume"),
    ExtraOrderCanceled("order_canceled"),
    ExtraStandByForClient("stand_by_for_client"),
    ExtraDriverUnblock("driver_unblock"),
    ExtraOrderEtaClick("order_eta_clicked"),
    ExtraIsFlexi("is_flexi");

    companion object {
        fun extrasList() =
            ForegroundServiceExtras.values().map { it.value }
    }
}
