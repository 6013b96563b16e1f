package eu.velromex.driver.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

object FragmentUtils {
    /**
     * Retrieve navigation result.
     */
    fun Fragment.getNavigationResult(key: String = "key") =
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.get<Any>(key)

    /**
     * Retrieve the navigation result LiveData which allows observing for updates.
     */
    fun Fragment.getNavigationResultLiveData(key: String = "key") =
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Any>(key)

    /**
     * Set the navigation result so it's then consumed by the getNavigationResult() method.
     */
    fun Fragment.setNavigationResult(result: Any, key: String = "key") =
        NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(key, result)
}
