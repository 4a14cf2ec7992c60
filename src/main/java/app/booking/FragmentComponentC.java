package app.booking;

/**
 * Component type that BaseHiltFragmentTwo casts to; it has no methods.
 */
public interface FragmentComponentC {}
