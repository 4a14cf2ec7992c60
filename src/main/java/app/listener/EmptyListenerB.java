/*
 * Implements callbacks.Callback with an empty body, adding no behaviour of its own.
 */
package app.listener;

public final class EmptyListenerB implements callbacks.Callback {
}
