/*
 * Lets an implementer show or hide a waiting indicator through a shared LiveData flag, where an
 * unset value counts as hidden.
 */
package eu.velromex.driver.ui.behaviour

import androidx.lifecycle.MutableLiveData

interface WaitingDialogBehaviour {

    val waitingVisible: MutableLiveData<Boolean>

    fun showWaitingDialog() {
        waitingVisible.value = true
    }

    fun hideWaitingDialog() {
        waitingVisible.value = false
    }

    fun isWaitingDialogVisible() = waitingVisible.value == true

}
