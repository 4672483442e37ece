package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ir.dalrotor.models.MarketStat
import kotlin.jvm.internal.Lambda

class TradesFragment {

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

    /**
     * Uses the activity's factory, so view models are created at activity scope rather than per
     * fragment.
     */
    class ViewModelFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
        Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            val defaultViewModelProviderFactory =
                fragment.requireActivity().defaultViewModelProviderFactory
            return defaultViewModelProviderFactory
        }
    }

    /**
     * Returns the activity's store, so view models outlive this fragment and are shared with other
     * fragments of the same activity.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
        Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            val viewModelStore = fragment.requireActivity().viewModelStore
            return viewModelStore
        }

    }


    // Loads the market stats for the given source and destination currencies.
    private fun marketStatLoader(f: TradesFragment, base: String,dst : String): MarketStat {
        return getViewModel(f).getMarketStat(base, dst, "Dalrotor")
    }

}
