/*
 * Reports a failed operation for the held Resource. Invoking it logs an error at error level,
 * built lazily from the resource by MultiActionSupplier with selector 2, then calls the delegate's
 * idle callback with Status.ERROR. It returns Unit, as Kotlin's Function0 requires.
 */
package app.accountswitch;

import app.ui.callbacks.MultiActionSupplier;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountErrorHandler implements Function0 {
    public final AccountSwitcherDelegate delegate;
    public final Resource resource;

    public AccountErrorHandler(AccountSwitcherDelegate delegate, Resource resource) {
        this.delegate = delegate;
        this.resource = resource;
    }

    @Override
    public final Object invoke() {
        AccountSwitcherDelegate delegate = this.delegate;
        delegate.getDisposables().error(new MultiActionSupplier(resource, 2));
        delegate.getOnIdle().invoke(Status.ERROR);
        return Unit.INSTANCE;
    }
}
