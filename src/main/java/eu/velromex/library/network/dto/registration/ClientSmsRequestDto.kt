/*
 * Request body for sending an SMS code to a phone; it passes type "requestSmsCode" to BaseDto, and
 * os defaults to "Android".
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class ClientSmsRequestDto(
        val phone: String,
        val eng: Boolean = true,
        var deviceInfo: String? = null,
        var os: String = "Android",
        var flavor: String
): BaseDto(type = "requestSmsCode")
