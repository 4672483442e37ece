package ir.dalrotor.utils

import ir.dalrotor.App
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates of the API (yyyy-MM-dd'T'HH:mm:ss, Tehran time) as the screens show them. */
object DateFormatter {

    /** The API date; a trailing fraction or offset is ignored, as AppUtils.formatDate reads it. */
    @JvmStatic
    fun parse(date: String): Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("Asia/Tehran") }.parse(date)!!

    /** The day alone: Y/m/d in the Persian calendar under Persian, yyyy-MM-dd otherwise. */
    @JvmStatic
    fun formatDiscountDate(date: String): String =
        if (App.getInstance().localeManager.savedLanguage == "fa") PersianDateFormat("Y/m/d").format(PersianDate(parse(date)))
        else SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parse(date))
}
