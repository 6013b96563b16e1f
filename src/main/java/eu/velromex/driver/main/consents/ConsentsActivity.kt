/*
 * Reads the ConsentType extra, picks the matching title and message, and on a tap of accept calls
 * driverLogin with a LoginModel whose two acceptance flags follow from the type. While a request
 * is out, the button is disabled and the error text hidden. Success sets the result and finishes;
 * failure logs, re-enables the button and shows the error. Requests are held in
 * compositeDisposable and disposed in onDestroy, so a reply that comes after the activity is gone
 * is not delivered to its views.
 */
package eu.velromex.driver.main.consents

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import eu.velromex.driver.R
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.ConsentType
import eu.velromex.library.repository.model.account.LoginModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Shows which documents have a new version (the ConsentType in EXTRA_CONSENT_TYPE) and, on accept,
 * sends the acceptance with a login on the stored credentials. Returns RESULT_OK once the server
 * took it; leaving otherwise returns RESULT_CANCELED.
 */
class ConsentsActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_CONSENT_TYPE = "extra.consents.consent_type"
    }

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consents)

        // A missing extra, or one that is not a ConsentType, falls back to TC_AND_PP.
        val consentType = intent.getSerializableExtra(EXTRA_CONSENT_TYPE) as? ConsentType ?: ConsentType.TC_AND_PP
        // Both when expressions have no else, so every ConsentType needs a branch in each.
        findViewById<TextView>(R.id.consents_title).setText(
            when (consentType) {
                ConsentType.TC -> R.string.consents_type_tc
                ConsentType.PP -> R.string.consents_type_pp
                ConsentType.TC_AND_PP -> R.string.consents_type_tc_and_pp
            }
        )
        findViewById<TextView>(R.id.consents_message).setText(
            when (consentType) {
                ConsentType.TC -> R.string.terms_new_version
                ConsentType.PP -> R.string.privacy_policy_new_version
                ConsentType.TC_AND_PP -> R.string.terms_privacy_policy_new_version
            }
        )
        val acceptButton = findViewById<Button>(R.id.consents_accept)
        val errorText = findViewById<TextView>(R.id.consents_error)
        acceptButton.setOnClickListener {
            acceptButton.isEnabled = false
            errorText.visibility = View.GONE
            // Each LoginModel acceptance flag follows from the type: TC gives terms true and
            // policy false, PP gives false and true, and TC_AND_PP gives both true.
            compositeDisposable.add(
                VelroMexLibrary.driverAccountInteractor.driverLogin(
                    LoginModel(
                        acceptTermsAndConditions = consentType != ConsentType.PP,
                        acceptPrivacyPolicy = consentType != ConsentType.TC
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        setResult(Activity.RESULT_OK)
                        finish()
                    }, {
                        Timber.e(it)
                        // Re-enabling the button lets the driver retry after a failure.
                        acceptButton.isEnabled = true
                        errorText.visibility = View.VISIBLE
                    })
            )
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
