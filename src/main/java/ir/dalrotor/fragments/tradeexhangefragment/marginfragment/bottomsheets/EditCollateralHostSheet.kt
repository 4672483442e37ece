/*
 * A bottom sheet for editing a margin position's collateral, hosting an increase tab and a
 * decrease tab. newInstance packs the source, destination, position id and current collateral into
 * arguments, and onCreate reads them back into fields. onCreateView then asks the activity-shared
 * MarginViewModel for the collateral bounds of that position and observes the result. On success
 * it builds the two tabs from those bounds after a short pause. On error it shows a failure panel
 * whose retry button repeats the same request.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.EditCollateralHostSheetBinding
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R
import ir.dalrotor.utils.Resource

@AndroidEntryPoint
class EditCollateralHostSheet : Hilt_EditCollateralHostSheet() {

    private lateinit var binding: EditCollateralHostSheetBinding
    private var positionId = 0L
    private var collateralAmount = 0.0
    private var source = ""
    private var destination = ""

    /**
     * Scoped to the hosting activity, so collateralMinMaxResult is shared with other fragments of
     * that activity.
     */
    private val marginViewModel: MarginViewModel by activityViewModels()


    companion object {
        // These keys are shared by newInstance, which writes them, and onCreate, which reads them.
        val SRC = "src"
        val DST = "dst"
        val POSITION_ID_KEY = "position_id"
        val COLLATERAL_KEY = "collateral"

        fun newInstance(
            src: String,
            dst: String,
            positionId: Long,
            collateralAmount: Double
        ): EditCollateralHostSheet {
            val bundle = Bundle().apply {
                putString(SRC, src)
                putString(DST, dst)
                putLong(POSITION_ID_KEY, positionId)
                putDouble(COLLATERAL_KEY, collateralAmount)
            }
            return EditCollateralHostSheet().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep their defaults: empty strings, id 0 and collateral
        // 0.0.
        arguments?.let {
            source = it.getString(SRC, "")
            destination = it.getString(DST, "")
            positionId = it.getLong(POSITION_ID_KEY)
            collateralAmount = it.getDouble(COLLATERAL_KEY)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditCollateralHostSheetBinding.inflate(inflater, container, false)

        // The request is sent on every view creation, so a recreated view fetches the bounds
        // again.
        marginViewModel.fetchCollateralMinMax(positionId)
        val data = marginViewModel.collateralMinMaxResult
        // Tied to the view lifecycle, so updates stop reaching a destroyed view's binding.
        data.observe(viewLifecycleOwner) {
            // The progress bar shows only while Loading, and Success or Error hide it.
            ViewUtils.setVisible(binding.pb, it is Resource.Loading)
            when (it) {
                is Resource.Success -> {
                    ViewUtils.hide(binding.failed.clFailedRequest)
                    lifecycleScope.launch {
                        // short pause before the tabs are shown
                        delay(250L)
                        withContext(Dispatchers.Main) {
                            ViewUtils.show(binding.cdTab)
                            // The server's max becomes jMax and its min becomes jMin.
                            setupTabs(it.data.collateral.max, it.data.collateral.min)
                        }
                    }
                }
                is Resource.Error -> {
                    ViewUtils.show(binding.failed.clFailedRequest)
                    binding.failed.tvFailedMessage.text = ViewUtils.getErrorMessage(it, requireContext())
                }
                else -> Unit
            }
        }

        // The retry goes through the same observer, which shows loading again and then either the
        // tabs or the failure panel.
        binding.failed.btnRetry.setOnClickListener {
            ViewUtils.hide(binding.failed.clFailedRequest)
            marginViewModel.fetchCollateralMinMax(positionId)
        }
        return binding.root
    }

    /**
     * Both tabs get the current collateral as min. Increase gets the server max as its max, and
     * decrease gets the server min as its max. For example, collateral 100 with bounds 40..150
     * gives increase (min 100, max 150) and decrease (min 100, max 40).
     */
    fun setupTabs(jMax: Double, jMin: Double) {
        val fragmentList = ArrayList<TabModel>()
        val fragmentIncrease = EditCollateralFragment.newInstance(
            src = source,
            dst = destination,
            positionId = positionId,
            tag = EditCollateralFragment.getIncTag(),
            max = jMax,
            min = collateralAmount
        )

        val fragmentDecrease = EditCollateralFragment.newInstance(
            src = source,
            dst = destination,
            positionId = positionId,
            tag = EditCollateralFragment.getDecTag(),
            max = jMin,
            min = collateralAmount
        )

        // Insertion order sets tab order, so increase is position 0 and decrease is position 1.
        fragmentList.add(
            TabModel(
                title = getString(R.string.increase),
                fragment = fragmentIncrease
            )
        )

        fragmentList.add(
            TabModel(
                title = getString(R.string.decrease),
                fragment = fragmentDecrease
            )
        )

        val pagerAdapter = TabPagerAdapter(this, fragmentList)

        binding.viewPager.adapter = pagerAdapter

        // Each tab's label is read from fragmentList at the same position the pager shows.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = fragmentList[position].title
        }.attach()
    }
}
