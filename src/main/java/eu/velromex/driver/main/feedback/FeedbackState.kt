/*
 * Possible outcomes of sending feedback, passed from FeedbackViewModel to FeedbackFragment.
 */
package eu.velromex.driver.main.feedback

enum class FeedbackState {
    ERROR,
    SUCCESS
}
