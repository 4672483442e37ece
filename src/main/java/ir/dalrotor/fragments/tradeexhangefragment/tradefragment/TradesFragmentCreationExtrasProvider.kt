package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

// Left out of the build: CreationExtras needs lifecycle >= 2.5 (the build has 2.3.1), and nothing
// uses this provider. It stood nested in TradesFragment.

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

    // Uses the producer's extras if it gives any, else the hosting activity's defaults.
    class CreationExtrasProvider(
        private val producer: Function0<CreationExtras?>?,
        private val fragment: Fragment
    ) : Lambda<CreationExtras>(0),
        Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            val extrasProducer = producer
            if (extrasProducer != null) {
                val extras = extrasProducer.invoke()
                if (extras != null) {
                    return extras
                }
            }
            // requireActivity throws if the fragment is not attached, so this must only run while
            // it is.
            val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
            return defaultViewModelCreationExtras
        }

    }
