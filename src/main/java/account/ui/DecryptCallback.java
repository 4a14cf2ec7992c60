package account.ui;

/**
 * Injects the members of an {@link AccountFragment}.
 */
public interface DecryptCallback {
    /**
     * Component contract used to inject AccountFragment's members.
     */
    void inject(AccountFragment fragment);
}
