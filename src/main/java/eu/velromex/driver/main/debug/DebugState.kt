/*
 * Outcome values that DebugFragment reacts to after a feedback send.
 */
package eu.velromex.driver.main.debug

enum class DebugState {
	ERROR, SUCCESS
}
