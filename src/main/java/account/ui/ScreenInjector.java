package account.ui;

/**
 * Injects the members of a {@link UserProfileFragment}.
 */
public interface ScreenInjector {
    /**
     * Component contract used to inject UserProfileFragment's members.
     */
    void inject(UserProfileFragment screen);
}
