@file:JvmName("RegistrationViewModelKt")

package eu.velromex.driver.registration.models

import eu.velromex.library.repository.model.account.VehicleModel

// "make model year", with the year left empty when it is missing or zero
fun VehicleModel?.getString() = if (this != null && !model.isNullOrBlank() && !make.isNullOrBlank()) {
    "$make $model ${if (year == null || year == 0) "" else year}"
} else ""
