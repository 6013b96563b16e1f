/*
 * Contact screen: each row or button either launches an outside app through an implicit Intent
 * (dialer, mail app, store or social page) or navigates to the feedback, terms or privacy screens.
 * Every launcher wraps startActivity in try/catch, so a missing handler is logged through Timber
 * instead of crashing. The store and social launchers try the native app URI first and fall back
 * to a web address. The binding set in onCreateView must exist before onViewCreated wires the
 * listeners.
 */
package eu.velromex.driver.main.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.Navigation

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentContactBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.utils.SystemUtils

import timber.log.Timber

class ContactFragment : BaseFragment() {

	/**
	 * Set in onCreateView; lateinit, so reading it before then throws.
	 */
	private lateinit var binding: FragmentContactBinding

	private val accountInteractor = VelroMexLibrary.getDriverAccountInteractor()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		(activity as MainActivity).setTitle(R.string.contact)
		binding = FragmentContactBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The phone rows pass the TextView whose text becomes the number to dial, so changing that
		// text in the layout changes the target.
		binding.run {
			trTechPhoneBuc.setOnClickListener {
				onCallButtonClick(contact2Tv)
			}

			trTechPhoneOther.setOnClickListener {
				onCallButtonClick(contact4Tv)
			}

			trTechEmail.setOnClickListener {
				onEmailButtonClick(contact5Tv)
			}

			btnFacebook.setOnClickListener { openFacebookPage() }
			btnInstagram.setOnClickListener { openInstagramPage() }
			btnGoogle.setOnClickListener { openGooglePlay() }

			btnFeedback.setOnClickListener(Navigation.createNavigateOnClickListener(ContactFragmentDirections.toNavFeedback()))
			btnTermsConds.setOnClickListener(Navigation.createNavigateOnClickListener(ContactFragmentDirections.toNavTermsConds()))
			btnPrivacyPolicy.setOnClickListener(Navigation.createNavigateOnClickListener(ContactFragmentDirections.toNavPrivacyPolicy()))
		}
	}

	override fun onDestroyView() {
		// clear() drops the subscriptions but keeps the container usable for a recreated view;
		// dispose() in onDestroy ends it for good.
		compositeDisposable.clear()
		super.onDestroyView()
	}

	override fun onDestroy() {
		compositeDisposable.dispose()
		super.onDestroy()
	}

	private fun onCallButtonClick(contactTv: TextView) {
		try {
			// ACTION_DIAL only prefills the dialer (text 0712 becomes tel:0712) without placing
			// the call, so no call permission is needed.
			val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactTv.text))
			activity?.startActivity(callIntent)
		} catch (e: Exception) {
			Timber.e(e)
		}
	}

	private fun onEmailButtonClick(contactTv: TextView) {
		try {
			val driverDetails = accountInteractor.getDriverDetails()
			val emailIntent = Intent(Intent.ACTION_VIEW)
			emailIntent.data = Uri.parse("mailto:")
			// EXTRA_EMAIL expects a String array of recipients, hence arrayOf with the single
			// address from the TextView.
			emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contactTv.text.toString()))
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					"Formular contact " + SystemUtils.getApplicationName(requireContext()) + " android"
			)
			emailIntent.putExtra(Intent.EXTRA_TEXT,
					"Nume: " + driverDetails.firstName + " " +
							driverDetails.lastName +
							" \nTelefon: " +
							driverDetails.phone +
							" \nEmail: " +
							driverDetails.email + "\n\n\n"
			)
			startActivity(emailIntent)
		} catch (e: Exception) {
			Timber.e(e)
		}
	}

	private fun openGooglePlay() {
		val appPackageName = requireActivity().packageName // getPackageName() from Context or Activity object
		try {
			startActivity(
					Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=$appPackageName")
					)
			)
		} catch (anfe: Exception) {
			try {
				startActivity(
						Intent(
								Intent.ACTION_VIEW,
								Uri.parse(
										"https://play.google.com/store/apps/details?id=$appPackageName"
								)
						)
				)
			} catch (e: Exception) {
				Timber.e(e)
			}
		}
	}

	private fun openFacebookPage() {
		try {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")))
		} catch (e: Exception) {
			try {
				startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleTaxi")))
			} catch (e: Exception) {
				Timber.e(e)
			}
		}
	}

	private fun openInstagramPage() {
		try {
			val likeIng = Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/exampletaxi"))
			// Restricting the intent to the Instagram package makes startActivity throw when that
			// app is absent, which triggers the web-profile fallback.
			likeIng.setPackage("com.instagram.android")

			startActivity(likeIng)
		} catch (e: Exception) {
			try {
				startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/exampletaxi")))
			} catch (e: Exception) {
				Timber.e(e)
			}
		}
	}
}
