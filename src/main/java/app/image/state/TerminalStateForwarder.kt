package app.image.state

/**
 * Forwards error states to [listener]; every other state is ignored.
 */
internal class TerminalStateForwarder(
    private val listener: ((BaseFragment3.RequestState.Error) -> Unit)?,
) : (BaseFragment3.RequestState) -> Unit {
    /**
     * The when is exhaustive over the sealed states, so adding a new state fails to compile here
     * until it is handled.
     */
    override fun invoke(state: BaseFragment3.RequestState) {
        when (state) {
            is BaseFragment3.RequestState.Error -> listener?.invoke(state)
            is BaseFragment3.RequestState.Empty,
            is BaseFragment3.RequestState.Placeholder,
            is BaseFragment3.RequestState.Success,
            -> {}
        }
    }
}
