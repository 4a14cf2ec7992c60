package app.galderix.ui;

/**
 * Injector entry point of the fragments built on DeskPickerFragmentBase: they have nothing to inject, so the
 * interface has no members; the fragment component (app.di3.ActivityComponentBase) implements it
 * and the base only checks the component type with the cast.
 */
public interface GalderixSelectionComponent {
}
