package ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolCalculate

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ir.dalrotor.AppUtils
import java.util.Locale

/**
 * A list of the pools' currencies (symbol and local name) to pick one from; the listener gets the
 * picked currency as given.
 */
class LiquidityPoolPickerDialog(private val context: Context, private val currencies: List<String>) {

    private var onPoolSelected: (String) -> Unit = {}

    fun setOnPoolSelectedListener(listener: (String) -> Unit) {
        onPoolSelected = listener
    }

    fun show() {
        val labels = currencies.map {
            "${it.uppercase(Locale.ROOT)} (${AppUtils.convertToLocale(context, it.lowercase(Locale.ROOT))})"
        }.toTypedArray()
        AlertDialog.Builder(context)
            .setItems(labels) { dialog, which ->
                onPoolSelected(currencies[which])
                dialog.dismiss()
            }
            .show()
    }
}
