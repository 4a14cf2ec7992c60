/*
 * Base type for an operation run against a KeySession that reports failures through a
 * PromptFailureCallback.
 */
package app.ixdador.ui;

import android.content.Intent;

import keysession.KeySession;

public abstract class OtpAction {
    static {
        new Intent();
    }

    public abstract void perform(KeySession session, PromptFailureCallback promptFailureCallback);
}
