package app.image.state

import coil.compose.AsyncImagePainter

import coil.request.NullRequestDataException
import androidx.compose.ui.graphics.painter.Painter

/**
 * Swaps in the configured drawables for placeholder and error states.
 */
internal class PlaceholderStateMapper(
    private val placeholder: Painter?,
    private val errorDrawable: Painter?,
    private val fallbackDrawable: Painter?,
) : (AsyncImagePainter.State) -> AsyncImagePainter.State {
    /**
     * Branch order matters: a placeholder with no configured drawable falls through to else and is
     * returned unchanged.
     */
    override fun invoke(state: AsyncImagePainter.State): AsyncImagePainter.State = when {
        state is AsyncImagePainter.State.Loading && placeholder != null -> {
            AsyncImagePainter.State.Loading(placeholder)
        }
        state is AsyncImagePainter.State.Error -> {
            // A null-data failure takes fallbackDrawable; every other failure takes errorDrawable,
            // and with that drawable unset the original state is kept.
            if (state.result.throwable is NullRequestDataException) {
                fallbackDrawable?.let {
                    AsyncImagePainter.State.Error(
                        painter = it,
                        result = state.result,
                    )
                } ?: state
            } else {
                errorDrawable?.let {
                    AsyncImagePainter.State.Error(
                        painter = it,
                        result = state.result,
                    )
                } ?: state
            }
        }
        else -> state
    }
}
