package adapter

/** The app's list adapters: they tell an [OnItemClickListener] which item of the list was tapped. */
interface ItemAdapter {
    fun interface OnItemClickListener<T> {
        fun onItemClick(position: Int, item: T)
    }
}
