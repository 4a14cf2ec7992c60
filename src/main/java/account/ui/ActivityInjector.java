package account.ui;

/**
 * Injects the members of an {@link AppLockFragment}.
 */
public interface ActivityInjector {
    /**
     * Component contract used to inject AppLockFragment's members.
     */
    void inject(AppLockFragment fragment);
}
