package eu.velromex.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content of a voucher card: it takes no data, so it only fills the card.
 */
@Composable
internal fun voucherCardContent() {
    Box(Modifier.fillMaxSize())
}
