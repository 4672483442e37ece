package ir.dalrotor.models

/**
 * One page of an info sheet: a tab title and its text (des).
 */
data class TextModel(val title: String, val des: String)
