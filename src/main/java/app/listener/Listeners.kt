package app.listener

/** A tap on the row at the given adapter position. */
interface ClickListener {
    fun onItemClick(position: Int)
}

/** A tap on a row's bookmark (or remove-bookmark) button. */
interface BookmarkListener {
    fun onBookmarkClick(position: Int)
}

/** A tap on a row's delete button. */
interface DeleteListener {
    fun onDeleteClick(position: Int)
}
