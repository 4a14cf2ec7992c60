/*
 * Fixed log text for an authentication that the user cancelled, built only when invoked.
 */
package app.login2;

import kotlin.jvm.functions.Function0;

public final class AuthCancelMessage implements Function0 {
   @Override
   public final Object invoke() {
      return "AuthenticationCallback.onCancel: User cancelled authentication.";
   }
}
