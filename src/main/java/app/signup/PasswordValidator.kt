/*
 * Checks a new password against an ordered chain of rules and returns the message of the first
 * rule that fails, or null when all pass. The order is: length, uppercase, lowercase, digit,
 * special character, no spaces, no run of three linked characters from the forbidden sequences,
 * and not containing the email. Whatever the outcome, it stores validity in both password fields'
 * tags, sets or clears the retype error and refreshes the submit button.
 */
package app.signup

import app.databinding.AccountBinding

class PasswordValidator(
        private val binding: AccountBinding,
        private val fragment: SignUpAccountInfoFragment
) : (String) -> String? {
    override fun invoke(newPassword: String): String? {
        val email = fragment.email
        return fragment.requireContext().run {
            when {
                // A 7-character password stops here, and no later rule is reported for it.
                newPassword.length < 8 -> {
                    fragment.eventBus.debug { "Password is shorter than 8 characters" }

                    getString(R.string.password_must_contain_a_min_of_8_chars)
                }
                // matches() requires each pattern to span the whole password, not just find one
                // character somewhere in it.
                !SignUpAccountInfoFragment.upperCasePattern.matcher(newPassword).matches() -> {
                    fragment.eventBus.debug { "Password has no uppercase letter" }

                    getString(R.string.password_must_contain_at_least_1_uppercase)
                }
                !SignUpAccountInfoFragment.lowerCasePattern.matcher(newPassword).matches() -> {
                    fragment.eventBus.debug { "Password has no lowercase letter" }

                    getString(R.string.password_must_contain_at_least_1_lowercase)
                }
                !SignUpAccountInfoFragment.digitPattern.matcher(newPassword).matches() -> {
                    fragment.eventBus.debug { "Password has no digit" }

                    getString(R.string.password_must_contain_at_least_1_number)
                }
                !SignUpAccountInfoFragment.specialCharPattern.matcher(newPassword).matches() -> {
                    fragment.eventBus.debug { "Password has no special character" }

                    getString(R.string.password_must_contain_at_least_1_special)
                }
                !SignUpAccountInfoFragment.nonWhitespacePattern.matcher(newPassword).matches() -> {
                    fragment.eventBus.debug { "Password contains spaces" }

                    getString(R.string.password_must_not_contain_spaces)
                }
                else -> {
                    // Maps each character to its neighbours in the forbidden sequences
                    // (the next one, and for character ranges also the previous one)
                    var neighbourMap = emptyMap<Char, MutableSet<Char?>>()
                    // Each character maps to the character after it in its sequence. For a
                    // CharRange it also maps to the character before it, so a range catches both
                    // ascending and descending runs. Sequence ends add a null neighbour. A
                    // character found again extends its existing mutable set in place, while a new
                    // character builds a new map.
                    for (sequence in SignUpAccountInfoFragment.forbiddenSequences) {
                        for (character in sequence) {
                            val neighbours = mutableSetOf(sequence.elementAtOrNull(sequence.indexOf(character) + 1))
                            if (sequence is CharRange) {
                                neighbours.add(sequence.elementAtOrNull(sequence.indexOf(character) - 1))
                            }
                            if (neighbourMap.containsKey(character)) {
                                neighbourMap[character]!!.addAll(neighbours)
                                continue
                            }
                            neighbourMap = neighbourMap + (character to neighbours)
                        }
                    }

                    var repeatSequence = 1
                    var previous: Char? = null
                    var hasInvalidSequence = false
                    // The run counter starts at 1 and grows for each character that is a recorded
                    // neighbour of the one before it, and reaching 3 rejects the password. With a
                    // range such as 'a'..'z', "xabc" counts a→b as 2 and b→c as 3, so it is
                    // rejected. "cba" is rejected too, because ranges record the previous
                    // character.
                    for (element in newPassword.toCharArray()) {
                        val last = previous
                        if (last != null) {
                            if (neighbourMap.any { (character, allowedSequence) -> character == last && element in allowedSequence }) {
                                repeatSequence++
                            } else {
                                // Any step that is not a neighbour resets the run. For example,
                                // "abxbc" peaks at 2 and passes.
                                repeatSequence = 1
                            }
                            if (repeatSequence >= 3) {
                                hasInvalidSequence = true
                                break
                            }
                        }
                        previous = element
                    }

                    when {
                        hasInvalidSequence -> {
                            fragment.eventBus.debug { "Password contains a character sequence" }

                            getString(R.string.password_must_not_contain_sequence)
                        }
                        // The email check runs only after the sequence check passes. An empty
                        // email string is contained in every password, so it is skipped.
                        email.isNotEmpty() && newPassword.contains(email) -> {
                            fragment.eventBus.debug { "Password contains the email" }

                            getString(R.string.password_must_not_match_your_email)
                        }
                        else -> null
                    }
                }
            }
                    .also { it: String? ->
                        binding.textInputEditNewPassword.tag = it.isNullOrEmpty()
                        // This block runs for every result, pass or fail. The confirm field is
                        // checked again because changing the first password can make an earlier
                        // retype start or stop matching.
                        val matchesPassword = fragment.passwordsMatch()
                        binding.textInputEditConfirmPassword.tag = matchesPassword
                        binding.textInputLayoutConfirmPassword.error =
                                if (matchesPassword) {
                                    null
                                } else {
                                    fragment.getString(R.string.error_retype_password_error)
                                }
                        fragment.updateSubmitButton()
                    }
        }
    }
}
