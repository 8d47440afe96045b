package app.prompt

/** The two answers of the rate prompt. */
interface PromptListener {
    fun onRate()
    fun onLater()
}
