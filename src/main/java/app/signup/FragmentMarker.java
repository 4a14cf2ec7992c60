/*
 * Declares an empty interface; InjectedOtpFragment casts its component to it on first attach.
 */
package app.signup;

public interface FragmentMarker {
}
