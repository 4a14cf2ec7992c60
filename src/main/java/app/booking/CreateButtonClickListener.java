package app.booking;

/**
 * Component type that BaseHiltDialogFragment casts to; it has no methods.
 */
public interface CreateButtonClickListener {}
