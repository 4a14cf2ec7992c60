/*
 * Acts as a state-change callback that passes each error state, with its result, to an optional
 * listener. When the listener is null, every state, errors included, is dropped.
 */
package app.image.state

import coil.compose.AsyncImagePainter

/**
 * Forwards error states to [listener]; every other state is ignored.
 */
internal class TerminalStateForwarder(
    private val listener: ((AsyncImagePainter.State.Error) -> Unit)?,
) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(state: AsyncImagePainter.State) {
        when (state) {
            is AsyncImagePainter.State.Error -> listener?.invoke(state)
            is AsyncImagePainter.State.Empty,
            is AsyncImagePainter.State.Loading,
            is AsyncImagePainter.State.Success,
            -> {}
        }
    }
}
