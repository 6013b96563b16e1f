/*
 * Defines three fixed constants, and their declaration order sets ordinals 0, 1 and 2.
 */
package eu.velromex.driver.main.transfer.details

enum class OriginTab {
  MY_TRANSFERS,
  INCOMING,
  HISTORY
}
