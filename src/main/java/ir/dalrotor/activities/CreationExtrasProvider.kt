/*
 * Gives view-model creation extras: the producer's result when it returns one, and otherwise the
 * activity's defaults.
 */
package ir.dalrotor.activities

import androidx.activity.ComponentActivity
import f1.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
