package eu.velromex.driver.flavorpicker.details

/**
 * Receives bottom-button and page-change events with the current page index; onPageChanged has an
 * empty default, so implementers override it only when needed.
 */
interface BottomButtonsListener {
    /*
     Method to be called on Next button pressed during onboarding.
     Gives a way to read the current page
     */
    fun onNextPressed(currentPosition: Int)

    /*
     Method to be called on Prev button pressed during onboarding.
     Gives a way to read the current page
     */
    fun onPrevPressed(currentPosition: Int)

    /*
     Method to be called on Finish button pressed during onboarding.
     Gives a way to read the current page
     */
    fun onFinishPressed(currentPosition: Int)

    /**
     * Method to be called on ViewPager2 page changed during onboarding.
     * Gives a way to read the current page
     */
    fun onPageChanged(currentPosition: Int) {}
}
