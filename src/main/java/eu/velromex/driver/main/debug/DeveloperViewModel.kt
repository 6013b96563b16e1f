/*
 * Empty view model backing the developer screen's binding.
 */
package eu.velromex.driver.main.debug

import eu.velromex.driver.BaseViewModel

class DeveloperViewModel : BaseViewModel() {
}
