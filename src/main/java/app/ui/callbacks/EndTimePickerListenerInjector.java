package app.ui.callbacks;

/**
 * Injector of {@link DaySelectionState}: the fragment component implements it; the fragment has no injected
 * members, so its Hilt base only resolves the component through it.
 */
public interface EndTimePickerListenerInjector {
}
