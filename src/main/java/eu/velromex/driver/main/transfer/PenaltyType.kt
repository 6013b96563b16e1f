package eu.velromex.driver.main.transfer

/**
 * Representation of possible penalty source.
 */
enum class PenaltyType {
    /**
     * Adding a constant breaks exhaustive when expressions over this enum.
     */
    BID_TRANSFER,

    CANCEL_TRANSFER
}
