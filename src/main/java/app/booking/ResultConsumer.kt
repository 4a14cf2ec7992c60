package app.booking

/** A LiveData result handler of the payment details screen, wrapped by its FunctionObserver. */
interface ResultConsumer : (Any?) -> Unit
