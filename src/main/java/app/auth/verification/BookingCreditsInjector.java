package app.auth.verification;

/**
 * Injector entry point of the fragments built on BaseHiltBottomSheet: they have nothing to inject, so the
 * interface has no members; the fragment component (app.di3.ActivityComponentBase) implements it
 * and the base only checks the component type with the cast.
 */
public interface BookingCreditsInjector {
}
