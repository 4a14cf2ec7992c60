/*
 * Log text for a dismissed reset-account alert, built only when invoked.
 */
package app.login2;

import kotlin.jvm.functions.Function0;

public final class AlertDismissedMessage implements Function0 {
   @Override
   public final Object invoke() {
      return "resetAccount: alert dialog closed";
   }
}
