package eu.velromex.compose.components

/**
 * Class representing the measured position of a card on a [Canvas],
 * and its associated card data.
 *
 * @param cardBoxingRect Bounding rectangle boxing the card in it.
 *
 * @param value Numeric representation of this card's data.
 */
data class CardData(
    var cardBoxingRect: BoundingRect,
    var value: Int
)
