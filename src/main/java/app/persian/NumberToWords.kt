package app.persian

/**
 * Spells a whole number in Persian words from the tables of NumberWords, groups of three digits
 * joined with " و " ("and"): 2500 -> "دو هزار و پانصد".
 */
object NumberToWords {
    @JvmStatic
    fun convert(number: Long): String {
        if (number == 0L) return NumberWords.INSTANCE.ones[0L]!!
        if (number < 0) return "منفی " + convert(-number)
        val parts = ArrayList<String>()
        var rest = number
        // scales from the largest down; what is left below 1000 is spelled last
        for (scale in NumberWords.INSTANCE.thousands.keys.sortedDescending()) {
            val count = rest / scale
            if (count > 0) {
                parts.add(belowThousand(count) + " " + NumberWords.INSTANCE.thousands[scale])
                rest %= scale
            }
        }
        if (rest > 0) parts.add(belowThousand(rest))
        return parts.joinToString(" و ")
    }

    private fun belowThousand(number: Long): String {
        val words = ArrayList<String>()
        val hundreds = number / 100 * 100
        if (hundreds > 0) words.add(NumberWords.INSTANCE.hundreds[hundreds]!!)
        val rest = number % 100
        when {
            rest == 0L -> {}
            rest < 10 -> words.add(NumberWords.INSTANCE.ones[rest]!!)
            rest < 20 || rest % 10 == 0L -> words.add(NumberWords.INSTANCE.tens[rest]!!)
            else -> {
                words.add(NumberWords.INSTANCE.tens[rest / 10 * 10]!!)
                words.add(NumberWords.INSTANCE.ones[rest % 10]!!)
            }
        }
        return words.joinToString(" و ")
    }
}
