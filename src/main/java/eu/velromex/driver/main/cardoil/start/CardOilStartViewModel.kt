/*
 * Holds the card-oil start screen's state for data binding.
 */
package eu.velromex.driver.main.cardoil.start

import androidx.databinding.ObservableField
import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.PartnerCampaign
import eu.velromex.library.usecase.usecases.DriverAccountUseCase

class CardOilStartViewModel : BaseViewModel() {

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.getDriverAccountInteractor()

    /**
     * Stays empty until the fragment sets it in onViewCreated, so bound layout expressions must
     * accept null.
     */
    val oilCampaign = ObservableField<PartnerCampaign?>()
}
