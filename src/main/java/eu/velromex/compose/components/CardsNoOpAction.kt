/*
 * A function object that does nothing and returns Unit when invoked.
 */
package eu.velromex.compose.components

internal object CardsNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
