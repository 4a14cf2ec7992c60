package app.image.state

import coil.request.NullRequestDataException
import graphics.ImageDrawable

/**
 * Swaps in the configured drawables for placeholder and error states.
 */
internal class PlaceholderStateMapper(
    private val placeholder: ImageDrawable?,
    private val errorDrawable: ImageDrawable?,
    private val fallbackDrawable: ImageDrawable?,
) : (BaseFragment3.RequestState) -> BaseFragment3.RequestState {
    /**
     * Branch order matters: a placeholder with no configured drawable falls through to else and is
     * returned unchanged.
     */
    override fun invoke(state: BaseFragment3.RequestState): BaseFragment3.RequestState = when {
        state is BaseFragment3.RequestState.Placeholder && placeholder != null -> {
            BaseFragment3.RequestState.Placeholder(placeholder)
        }
        state is BaseFragment3.RequestState.Error -> {
            // A null-data failure takes errorDrawable; every other failure takes fallbackDrawable,
            // and with that drawable unset the original state is kept.
            if (state.result.throwable is NullRequestDataException) {
                errorDrawable?.let {
                    BaseFragment3.RequestState.Error(
                        drawable = it,
                        result = state.result,
                    )
                } ?: state
            } else {
                fallbackDrawable?.let {
                    BaseFragment3.RequestState.Error(
                        drawable = it,
                        result = state.result,
                    )
                } ?: state
            }
        }
        else -> state
    }
}
