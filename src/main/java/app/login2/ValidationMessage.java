/*
 * Gives one of two fixed validation log texts, chosen by kind.
 */
package app.login2;

import java.util.regex.Pattern;

import app.signup.SignUpAccountInfoFragment;

import kotlin.jvm.functions.Function0;

public final class ValidationMessage implements Function0 {
   public final int kind;

   public ValidationMessage(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kind 0 gives the null-or-empty username text, which LoginClickListener uses; any other
      // value gives the password-sequence text.
      switch(this.kind) {
      case 0:
         return "Username is null or empty. Should not even come here.";
      default:
         Pattern pattern = SignUpAccountInfoFragment.passwordPattern;
         return "validatePassword: Has sequence(s)";
      }
   }
}
