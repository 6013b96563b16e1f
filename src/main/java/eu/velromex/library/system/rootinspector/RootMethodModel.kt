package eu.velromex.library.system.rootinspector

/**
 * One root check: its name and whether it found root (null until it ran).
 */
class RootMethodModel(val name: String, var detected: Boolean? = null)
