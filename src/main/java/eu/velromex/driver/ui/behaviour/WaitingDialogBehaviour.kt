package eu.velromex.driver.ui.behaviour

import androidx.lifecycle.MutableLiveData

interface WaitingDialogBehaviour {

    fun getWaitingVisible(): MutableLiveData<Boolean>

    fun showWaitingDialog() {
        getWaitingVisible().value = true
    }

    fun hideWaitingDialog() {
        getWaitingVisible().value = false
    }

    /**
     * A null value counts as hidden, so an unset LiveData reads as false.
     */
    fun isWaitingDialogVisible() = getWaitingVisible().value == true

}
