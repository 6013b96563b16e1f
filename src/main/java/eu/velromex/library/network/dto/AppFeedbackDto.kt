package eu.velromex.library.network.dto

/**
 * Feedback about the app, sent with message type "appFeedback".
 */
data class AppFeedbackDto(
    val comment: String
) : BaseDto(type = "appFeedback")
