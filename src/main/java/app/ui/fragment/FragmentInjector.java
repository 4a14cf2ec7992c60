package app.ui.fragment;

public interface FragmentInjector {
    void injectFragment(OfficeSelectionFragment fragment);
}
