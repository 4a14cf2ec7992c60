package about.ui;

/**
 * Component contract HiltFragmentBase casts its generated component to in order to inject.
 */
public interface Injector {

  void inject(AboutFragment aboutFragment);
}
