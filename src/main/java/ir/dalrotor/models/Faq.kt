package ir.dalrotor.models

/** One entry of a FAQ sheet (margin, liquidity pool): question and answer strings; isOpen shows the answer. */
data class Faq(val question: Int, val answer: Int, var isOpen: Boolean)
