package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails

import androidx.annotation.StringRes

/** The kinds of a delegation's calendar entries, in the order the timeline lists them. */
enum class CalenderItemType { START, INCREASE, DECREASE, END, PROFIT }

/** One entry of a delegation's calendar: its title, the amount moved (none for the period's end and the profit date) and the date shown. */
data class CalenderItem(@StringRes val title: Int, val amount: Double?, val date: String, val type: CalenderItemType)
