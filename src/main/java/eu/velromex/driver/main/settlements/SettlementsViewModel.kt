/*
 * Loads the driver's payout setup through the account use case and turns it into observable text,
 * colors and button flags for a data-bound settlements screen. fetchPaymentMethod observes on the
 * main thread and shows a waiting dialog for the length of the call. It sets the company state
 * first, because the card and bank button rules read addCompanyEnabled. clearWithdrawMethod calls
 * the clear operation and, on success, fetches again so every field reflects the new state. Errors
 * are only logged, so the fields keep their previous values.
 */
package eu.velromex.driver.main.settlements

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.CompanyPaymentType
import eu.velromex.library.repository.model.payment.isNullOrEmpty
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers

class SettlementsViewModel : BaseViewModel() {

	/**
	 * Resolved from the library on first access, so no interactor is fetched until one of the two
	 * calls runs.
	 */
	private val accountInteractor: DriverAccountUseCase by lazy {
		VelroMexLibrary.getDriverAccountInteractor()
	}

	/**
	 * Replaced by every successful fetch and may be null when the result carries no company.
	 */
	var company: Company? = null

	val deleteWithdrawMethodVisible = ObservableBoolean(false)

	val addCompanyEnabled = ObservableBoolean(false)
	val addCardEnabled = ObservableBoolean(false)
	val addBankEnabled = ObservableBoolean(false)
	val paymentMethodText = ObservableField<String>("")
	val companyText = ObservableField<String>("")
	val infoText = ObservableField<String>("")
	val companyStatusColor =
		ObservableInt(DriverApplication.resourceProvider.getColor(R.color.st_blue))
	val settlementStatusColor =
		ObservableInt(DriverApplication.resourceProvider.getColor(R.color.st_blue))

	fun fetchPaymentMethod() {
		accountInteractor.fetchPaymentMethods()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { showWaitingDialog() }
			.doFinally { hideWaitingDialog() }
			.subscribe({ result ->
				company = result.company
				// A null or empty company shows orange "not set" text and enables the add-company
				// action, which in turn forces both the add-card and add-bank flags to false
				// below.
				if (company.isNullOrEmpty()) {
					companyStatusColor.set(
						DriverApplication.resourceProvider
							.getColor(R.color.st_orange)
					)
					companyText.set(
						DriverApplication.resourceProvider
							.getString(R.string.company_not_set)
					)
					addCompanyEnabled.set(true)
				} else {
					companyStatusColor.set(
						DriverApplication.resourceProvider
							.getColor(R.color.black)
					)
					companyText.set(
						String.format(
							DriverApplication.resourceProvider.getString(R.string.company_active),
							company!!.name
						)
					)
					addCompanyEnabled.set(false)
				}

				// Builds a pair of status text and color from the payout method. For Card, only
				// the first card is checked, with expired taking priority over inactive, then
				// pending, then active. A missing card number prints "-".
				val paymentMethodsPair = when (result.method) {
					CompanyPaymentType.Card -> {

						if (result.cards?.firstOrNull()?.isExpired() == true) {
							DriverApplication.resourceProvider.getString(R.string.settlement_expired) +
									"\n" + DriverApplication.resourceProvider.getString(R.string.settlement_card) +
									" " + (result.cards?.firstOrNull()?.number
								?: "-") to
									DriverApplication.resourceProvider.getColor(R.color.st_red)
						} else if (result.cards?.firstOrNull()?.active == false
						) {
							DriverApplication.resourceProvider.getString(R.string.settlement_inactive) +
									"\n" + DriverApplication.resourceProvider.getString(R.string.settlement_card) +
									" " + (result.cards?.firstOrNull()?.number
								?: "-") to
									DriverApplication.resourceProvider.getColor(R.color.st_red)
						} else if (result.isCardPayoutRequestPending) {
							DriverApplication.resourceProvider.getString(R.string.settlement_card_pending) +
									"\n" + DriverApplication.resourceProvider.getString(R.string.settlement_card) +
									" " + (result.cards?.firstOrNull()?.number
								?: "-") to
									DriverApplication.resourceProvider.getColor(R.color.st_orange)
						} else {
							DriverApplication.resourceProvider.getString(R.string.settlement_active) +
									"\n" + DriverApplication.resourceProvider.getString(R.string.settlement_card) +
									" " + (result.cards?.firstOrNull()?.number
								?: "-") to
									DriverApplication.resourceProvider.getColor(R.color.st_blue)
						}
					}
					// Bank text appends the company IBAN; pending is orange here, active is blue.
					CompanyPaymentType.BankTransfer -> {
						if (result.isBankTransferRequestPending) {
							DriverApplication.resourceProvider.getString(R.string.settlement_bank_pending) +
									"\n" + DriverApplication.resourceProvider.getString(R.string.settlement_bank) +
									" " + result.company?.iban to
									DriverApplication.resourceProvider.getColor(R.color.st_orange)
						} else {
							DriverApplication.resourceProvider.getString(R.string.settlement_active) +
									"\n" + DriverApplication.resourceProvider.getString(R.string.settlement_bank) +
									" " + result.company?.iban to
									DriverApplication.resourceProvider.getColor(R.color.st_blue)
						}
					}
					// Cash and Fleet both show only the inactive text in orange, with no account
					// detail.
					CompanyPaymentType.Cash -> {
						DriverApplication.resourceProvider.getString(R.string.settlement_inactive) to
								DriverApplication.resourceProvider.getColor(R.color.st_orange)
					}
					CompanyPaymentType.Fleet -> {
						DriverApplication.resourceProvider.getString(R.string.settlement_inactive) to
								DriverApplication.resourceProvider.getColor(R.color.st_orange)
					}
				}
				var paymentMethodText = paymentMethodsPair.first
				var color = paymentMethodsPair.second

				// A pending request overrides whatever the method branch produced, whatever the
				// method is. Card pending is checked first, so when both requests are pending the
				// card text wins. For example, an expired card with a pending card request ends up
				// orange "pending" rather than red "expired". A pending bank request here uses
				// yellow, unlike the orange inside the BankTransfer branch.
				if (result.isCardPayoutRequestPending) {
					paymentMethodText =
						DriverApplication.resourceProvider.getString(R.string.settlement_card_pending) +
								"\n" + DriverApplication.resourceProvider.getString(R.string.settlement_card) +
								" " + (result.cards?.firstOrNull()?.number
							?: "-")
					color = DriverApplication.resourceProvider.getColor(R.color.st_orange)
				} else if (result.isBankTransferRequestPending) {
					paymentMethodText =
						DriverApplication.resourceProvider.getString(R.string.settlement_bank_pending) +
								"\n" + DriverApplication.resourceProvider.getString(R.string.settlement_bank) +
								" " + result.company?.iban
					color = DriverApplication.resourceProvider.getColor(R.color.yellow)
				}

				this.paymentMethodText.set(paymentMethodText)
				// Converts literal backslash-n sequences in the server message into real line
				// breaks.
				infoText.set(result.infoMessage.replace("\\n", "\n"))
				settlementStatusColor.set(color)
				// The first matching branch wins. For example, with card payouts enabled, a
				// company set, method BankTransfer and nothing pending, the fourth branch gives
				// false. With method Cash and nothing pending, the fifth branch gives true.
				addCardEnabled.set(
					when {
						//cartes désactivées ou société non renseignée
						!result.isCardPayoutEnabled
								|| addCompanyEnabled.get() -> false
						result.isCardPayoutRequestPending -> true
						//expirée ou inactive
						(result.method == CompanyPaymentType.Card
								&& (result.cards?.firstOrNull()?.isExpired() == true
								|| result.cards?.firstOrNull()?.active == false)) -> true
						//possède déjà un moyen de retrait ou une demande bancaire en cours
						listOf(CompanyPaymentType.Card, CompanyPaymentType.BankTransfer).contains(
							result.method
						)
								|| result.isBankTransferRequestPending -> false
						//ne possède pas de carte et n'a pas fait de demande
						!result.isCardPayoutRequestPending -> true
						else -> false
					}
				)
				// Requires a company and bank payouts enabled. It is then true either while a bank
				// request is pending, or when the method is neither Card nor BankTransfer and no
				// card request is pending. For example, Fleet with nothing pending gives true.
				addBankEnabled.set(
					!addCompanyEnabled.get()
							&& result.isBankPayoutEnabled
							&& (result.isBankTransferRequestPending
							|| (!listOf(
						CompanyPaymentType.Card,
						CompanyPaymentType.BankTransfer
					).contains(result.method) && !result.isCardPayoutRequestPending))
				)
				// Visibility comes straight from the server flag, independent of the current
				// method.
				deleteWithdrawMethodVisible.set(result.isClearWithdrawMethodEnabled)
			}, { error ->
				Logger.e(error)
			})
			.also { compositeDisposable.add(it) }
	}

	/**
	 * The waiting dialog hides when the clear call ends, and the refetch then shows its own
	 * dialog.
	 */
	fun clearWithdrawMethod() {
		accountInteractor.clearWithdrawMethod()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { showWaitingDialog() }
			.doFinally { hideWaitingDialog() }
			.subscribe({
				fetchPaymentMethod()
			}, { e ->
				Logger.e(e)
			})
			.also { compositeDisposable.add(it) }
	}
}
