package account.ui;

/**
 * Injects the members of a {@link ChangePasswordFragment}.
 */
public interface DialogFragmentInjector {
    void inject(ChangePasswordFragment fragment);
}
