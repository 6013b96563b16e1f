package eu.velromex.library.repository.model.account

/**
 * Login credentials (password as sent, already hashed by the caller). termsNewV and
 * privacyPolicyNewV answer a new version of the terms or the privacy policy; the accept flags are
 * sent when the driver has just agreed to them. Null flags are left out.
 */
data class LoginModel(
    val phone: String? = null,
    val password: String? = null,
    val termsNewV: Boolean? = null,
    val privacyPolicyNewV: Boolean? = null,
    val acceptTermsAndConditions: Boolean? = null,
    val acceptPrivacyPolicy: Boolean? = null
)
