/*
 * A network exception declared as an object, so every throw shares a single instance.
 */
package eu.velromex.library.network.exceptions

object InvalidDestination : GenericException()
