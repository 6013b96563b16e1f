/*
 * Enumerates the three purposes for which company details can be added.
 */
package eu.velromex.driver.main.settlements.company

enum class AddCompanyDetailsPurpose {
    CardOil, Settlements, AcceptTransfers
}
