package flagproviders

import flags.BooleanProvider

/**
 * The provider [BooleanProvider] starts with, until a caller installs another; [kind] 0 is the
 * unset flag, which reads as null (no value), every other kind as its own on/off value (kind 1 true).
 */
class DefaultBooleanProvider(val kind: Int) : BooleanProvider {
    override val enabled: Boolean?
        get() = when (kind) {
            0 -> null
            1 -> true
            else -> false
        }
}
