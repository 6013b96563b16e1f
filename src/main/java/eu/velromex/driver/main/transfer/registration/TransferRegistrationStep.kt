/*
 * Numbers the registration steps: company details first, vehicle details second.
 */
package eu.velromex.driver.main.transfer.registration

enum class TransferRegistrationStep(val step: Int) {
    COMPANY_DETAILS(0),

    VEHICLE_DETAILS(1)
}
