package eu.velromex.library.network.exceptions

/**
 * The server's answer when the password is wrong.
 */
object WrongPasswordException : GenericException()
