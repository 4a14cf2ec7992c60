/*
 * Result callback for LoginFragment that writes three debug entries about a DeleteResult and
 * returns Unit.
 */
package app.login2;

import app.logging2.DeleteResult;
import app.ui.MultiActionThunk;
import app.ui.NfcLogSupplier;

import com.jalletia.one.facility.viewmodel.MainActivityNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mu.KLogger;

public final class LoginSuccessHandler implements Function1 {
    public final LoginFragment fragment;

    public LoginSuccessHandler(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a DeleteResult or this cast throws; null passes the cast and is
        // handed on to the suppliers as is.
        DeleteResult deleteResult = (DeleteResult) obj;
        LoginFragment loginFragment = fragment;
        KLogger eventChannel = loginFragment.logger;
        NfcLogSupplier logSupplier = new NfcLogSupplier(3);
        eventChannel.debug(logSupplier);
        // Both this supplier and the next one wrap the same result and go to the same fragment
        // logger.
        MultiActionThunk multiActionThunk = new MultiActionThunk(deleteResult, 6);
        KLogger eventChannel2 = loginFragment.logger;
        eventChannel2.debug(multiActionThunk);
        MainActivityNavigationLambda navigationLambda = new MainActivityNavigationLambda(deleteResult, 1);
        eventChannel2.debug(navigationLambda);
        return Unit.INSTANCE;
    }
}
