/*
 * Configures a single-market home screen widget from a preview card, then saves the choices for
 * that widget. onCreate reads the widget id from the launching intent, and initViews loads the
 * stored language, theme, switches and market into the preview. The switches and bottom sheets
 * change the preview live. The save button writes everything to preferences, refreshes the widget
 * and returns RESULT_OK with the id. Three fields are shared by every step: widgetId, marketStat
 * (the market being previewed and the one that gets saved) and themeLabel (the resolved light or
 * dark label that picks colors in bindMarket and updateChangeText).
 */
package ir.dalrotor.activities.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.AppPreferences as AppSettings
import ir.dalrotor.activities.widget.bottomsheet.SelectMarketWidgetBottomSheet
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetLanguageSheetFragment
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetThemeSheetFragment
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetUpdateTimeSheetFragment
import ir.dalrotor.appwidget.single.SingleMarketWidgetProvider
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.ticketing.Topic
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.JsonLoader.loadJson as formatString
import ir.dalrotor.utils.hideView as hide
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.showView as show
import ir.dalrotor.binding.ActivitySingleMarketWidgetSettingBinding
import ir.dalrotor.result.BaseActivity as BaseBindingActivity
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.options.LanguageOption
import ir.dalrotor.options.ThemeOption
import ir.dalrotor.callbacks.SheetResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SingleMarketWidgetSettingActivity :
    BaseBindingActivity<ActivitySingleMarketWidgetSettingBinding>() {
    /**
     * Holds INVALID_APPWIDGET_ID until onCreate reads the id from the intent. The same value keys
     * the saved market, the widget refresh and the result extra.
     */
    private var widgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    @Inject
    lateinit var sessionManager: AppSettings
    private val viewModel: MarketViewModel by viewModels()
    /**
     * Stays null until a saved or fetched market arrives or the user picks one in the market
     * sheet. While it is null, the save button only shows a failure snackbar.
     */
    var marketStat: MarketStat? = null
    /**
     * Either the light or dark string resource, or the device-setting label when the night mode
     * cannot be resolved. bindMarket and updateChangeText compare it with those strings, so any
     * other value leaves the pair title and the change color untouched.
     */
    private var themeLabel: String = ""

    override fun createBinding() =
        ActivitySingleMarketWidgetSettingBinding.inflate(layoutInflater)

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigns an instance built with this activity before initViews reads any widget setting
        // through it.
        sessionManager = AppSettings(this)
        // Falls back to INVALID_APPWIDGET_ID when the intent or its extras are null. "appWidgetId"
        // is the key that AppWidgetManager.EXTRA_APPWIDGET_ID stands for.
        widgetId = intent?.extras?.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // initViews runs before setupClickListeners, so the switches get their stored checked
        // state before any change listener is attached, and those assignments trigger no listener.
        initViews(binding)
        setupClickListeners(binding)
    }

    // ---------------------------------------------------------
    // Init UI
    // ---------------------------------------------------------

    private fun initViews(binding: ActivitySingleMarketWidgetSettingBinding) {
        // The theme is applied before the market is bound, so themeLabel is already resolved when
        // bindMarket picks colors. applyTheme's own rebind does nothing here because marketStat is
        // still null.
        applyLanguage(binding, sessionManager.widgetLanguage)
        applyTheme(binding, sessionManager.widgetTheme)

        // Load saved market stat by default
        sessionManager.getWidgetMarket(widgetId).let { stat ->
            if (stat == null || stat.id == 0) {
                // With no stored market, or one whose id is 0, the btc/irt market is fetched off
                // the main thread. The result is bound on Main because views may only be touched
                // there. If the fetch yields null, the preview stays empty and saving fails.
                lifecycleScope.launch(Dispatchers.IO) {
                    marketStat = viewModel.getMarketStat("btc", "irt", "Dalrotor")
                    withContext(Dispatchers.Main) {
                        marketStat?.let { bindMarket(binding, it) }
                    }
                }
            } else {
                // A stored market is adopted at once, so saving works even if the user never opens
                // the market sheet.
                marketStat = stat
                bindMarket(binding, stat)
            }
        }

        // Logo switch
        if (sessionManager.isLogoEnabled) {
            binding.switchLogo.isChecked = true
            // Applies the enabled tint to match the checked state. The logo currency group is
            // shown only while the switch is on.
            enableLogoSwitch(binding)
            show(binding.groupLogoCurrency)
        } else {
            binding.switchLogo.isChecked = false
            disableLogoSwitch(binding)
            hide(binding.groupLogoCurrency)
        }

        // Change switch
        if (sessionManager.isChangeEnabled) {
            binding.switchChange.isChecked = true
            enableChangeSwitch(binding)
            // The change text stays in the layout but is hidden while the change switch is off.
            show(binding.tvChange)
        } else {
            binding.switchChange.isChecked = false
            disableChangeSwitch(binding)
            hide(binding.tvChange)
        }

        // Update time
        binding.tvUpdateTime.text = ""
    }

    // ---------------------------------------------------------
    // Market preview
    // ---------------------------------------------------------

    private fun bindMarket(
        binding: ActivitySingleMarketWidgetSettingBinding,
        stat: MarketStat
    ) {
        val price =
            if (stat.displayDstCurrency == "USDT") stat.bestSellDisplay
            else stat.latestDisplay
        // ---------------- LOGO ----------------

        val srcLogoUrl = "https://cdn.exchange.example/crypto/" + stat.src + ".png"
        binding.imgSrcFav.loadImageUrl(
            srcLogoUrl,
            context = binding.imgSrcFav.context
        )

        // The destination logo uses displayDstCurrency lowercased, while the source logo uses
        // stat.src as stored.
        val dstLogoUrl =
            "https://cdn.exchange.example/crypto/" + stat.displayDstCurrency
                .lowercase() + ".png"

        binding.imgDstFav.loadImageUrl(
            dstLogoUrl,
            context = binding.imgDstFav.context
        )

        binding.tvPairDisplay.text =
            stat.getPairDisplay(false)
        // The pair title is rebuilt only for the exact dark or light label. If the night mode was
        // undefined, the previous title remains.
        if (themeLabel == getString(R.string.dark)) {
            binding.tvSrcDstPair.text = buildPairTitle(
                stat,
                R.color.colorWhite,
                R.color.gray_exchange2
            )
        } else if (themeLabel == getString(R.string.light)) {
            binding.tvSrcDstPair.text = buildPairTitle(
                stat,
                R.color.colorBlack,
                R.color.gray_exchange
            )
        }
        // Markets quoted in USDT show the best sell price; all others show the latest price.
        binding.tvPrice.text =
            if (stat.displayDstCurrency == "USDT") stat.bestSellDisplay
            else stat.latestDisplay

        // The change text is refreshed only when dayChange is non-null; otherwise the previous
        // text stays.
        stat.dayChange?.let {
            val changeF = it.toFloat()
            updateChangeText(binding, stat)
        }
    }

    private fun updateChangeText(
        binding: ActivitySingleMarketWidgetSettingBinding,
        stat: MarketStat
    ) {
        // The value is printed to one decimal with US symbols and a sign prefix. For example,
        // -2.46 becomes "- 2.5%" in red, 3.41 becomes "+ 3.4%" in green, and exactly 0 becomes
        // "0%" in the dead-text color.
        if (stat.dayChange == 0f) {
            binding.tvChange.text =
                String.format("%s%%", "0")

            binding.tvChange.setTextColor(
                colorOf(R.color.deadText)
            )
        } else if (stat.dayChange < 0f) {
            binding.tvChange.text = String.format(
                "- %s%%",
                DecimalFormat(
                    "#.#",
                    DecimalFormatSymbols(java.util.Locale.US)
                ).format(
                    Math.abs(stat.dayChange.toString().toDouble())
                )
            )
            // The red shade depends on the theme. If themeLabel is neither light nor dark, the
            // text keeps its previous color.
            if (themeLabel == getString(R.string.light)) {
                binding.tvChange.setTextColor(
                    colorOf(
                        R.color.red_button
                    )
                )
            } else if (themeLabel == getString(R.string.dark)) {
                binding.tvChange.setTextColor(
                    colorOf(
                        R.color.new_red
                    )
                )
            }
        } else if (stat.dayChange > 0f) {
            binding.tvChange.text = String.format(
                "+ %s%%",
                DecimalFormat(
                    "#.#",
                    DecimalFormatSymbols(java.util.Locale.US)
                ).format(
                    Math.abs(stat.dayChange.toString().toDouble())
                )
            )
            // The green shade likewise follows themeLabel, and no color is set for any other
            // label.
            if (themeLabel == getString(R.string.light)) {
                binding.tvChange.setTextColor(
                    colorOf(
                        R.color.button_background_green_color
                    )
                )
            } else if (themeLabel == getString(R.string.dark)) {
                binding.tvChange.setTextColor(
                    colorOf(
                        R.color.new_green
                    )
                )
            }
        }
    }

    // ---------------------------------------------------------
    // Switch helpers
    // ---------------------------------------------------------

    private fun enableChangeSwitch(binding: ActivitySingleMarketWidgetSettingBinding) {
        // The track and thumb are tinted purple while on. Setting isChecked to its current value
        // does not re-fire the change listener, because CompoundButton notifies only on a real
        // change.
        binding.switchChange.trackTintList =
            ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchChange.thumbTintList =
            ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchChange.isChecked = true
    }

    private fun enableLogoSwitch(binding: ActivitySingleMarketWidgetSettingBinding) {
        binding.switchLogo.trackTintList =
            ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchLogo.thumbTintList =
            ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchLogo.isChecked = true
    }

    private fun disableChangeSwitch(binding: ActivitySingleMarketWidgetSettingBinding) {
        // The gray tint marks the off state, and the switch is unchecked in the same call, so the
        // tint and the checked state always match.
        binding.switchChange.trackTintList =
            ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchChange.thumbTintList =
            ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchChange.isChecked = false
    }

    private fun disableLogoSwitch(binding: ActivitySingleMarketWidgetSettingBinding) {
        binding.switchLogo.trackTintList =
            ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchLogo.thumbTintList =
            ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchLogo.isChecked = false
    }

    // ---------------------------------------------------------
    // Click listeners
    // ---------------------------------------------------------

    private fun setupClickListeners(binding: ActivitySingleMarketWidgetSettingBinding) {

        // Each settings row opens its bottom sheet. Every sheet reports back through a listener
        // set after show, which is in place before the user can pick anything.
        binding.btnMarket.setOnClickListener { showMarketSheet(binding) }
        binding.btnLanguage.setOnClickListener { openLanguageSheet(binding) }
        binding.btnTheme.setOnClickListener { openThemeSheet(binding) }
        binding.btnUpdateTime.setOnClickListener { openUpdateTimeSheet(binding) }

        // Logo switch
        binding.switchLogo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableLogoSwitch(binding)
                show(binding.groupLogoCurrency)
            } else {
                disableLogoSwitch(binding)
                hide(binding.groupLogoCurrency)
            }
        }

        // Change switch
        binding.switchChange.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableChangeSwitch(binding)
                show(binding.tvChange)
            } else {
                disableChangeSwitch(binding)
                hide(binding.tvChange)
            }
        }

        // Save button
        binding.btnSave.setOnClickListener {

            marketStat?.let {
                sessionManager.saveWidgetMarket(it, widgetId)

                saveLanguage(binding)
                saveTheme(binding)

                sessionManager.isLogoEnabled = binding.switchLogo.isChecked
                sessionManager.isChangeEnabled = binding.switchChange.isChecked

                // The success snackbar shows first. The coroutine then waits 500 ms, so the
                // message is visible for that long before the activity closes.
                showSnackbar(this.getString(R.string.saved), MessageType.SUCCESS)
                // The block runs only while the lifecycle is at least CREATED. It asks the
                // widget's list view to reload its data, then redraws the widget through the
                // provider.
                lifecycleScope.launchWhenCreated {
                    delay(500)
                    val manager = AppWidgetManager.getInstance(this@SingleMarketWidgetSettingActivity)
                    manager.notifyAppWidgetViewDataChanged(
                        widgetId,
                        R.id.listview_widget
                    )
                    SingleMarketWidgetProvider.updateWidget(this@SingleMarketWidgetSettingActivity, manager, widgetId)

                    // A configuration activity must return RESULT_OK with EXTRA_APPWIDGET_ID.
                    // Without it, the host does not keep a newly added widget.
                    val resultValue = Intent()
                        .putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                            widgetId
                        )
                    setResult(Activity.RESULT_OK, resultValue)

                    finish()
                }
            } ?: showSnackbar(
                "${getString(R.string.not_saved)} ${getString(R.string.try_later)}",
                MessageType.FAILED
            )
        }
    }

    // ---------------------------------------------------------
    // Bottom sheets
    // ---------------------------------------------------------

    private fun showMarketSheet(binding: ActivitySingleMarketWidgetSettingBinding) {
        // The sheet receives the current pair title as a one-element list, plus the widget type
        // and id.
        val sheet = SelectMarketWidgetBottomSheet.newInstance(
            currencies = ArrayList(listOf(binding.tvSrcDstPair.text.toString())),
            widgetType = "single",
            appWidgetId = widgetId
        )
        sheet.show(supportFragmentManager, sheet.tag)

        sheet.setOnItemSelectedListener(object : SelectMarketWidgetBottomSheet.MarketSelectionListener {
            // The chosen market replaces marketStat, so the next save stores it. It is redrawn
            // with the current themeLabel.
            override fun onMarketSelected(market: MarketStat) {
                marketStat = market
                bindMarket(binding, market)
                binding.tvPairDisplay.text = market.getPairDisplay(false)
            }
        })
    }

    private fun showSnackbar(text: String, status: MessageType) {

        // The snackbar is attached to the layout root and styled by status (SUCCESS or FAILED).
        SnackbarBuilder.Builder(
            view = binding.root,
            snackType = status
        ).setMessage(text).build().show()
    }

    private fun openThemeSheet(binding: ActivitySingleMarketWidgetSettingBinding) {

        val sheet = SelectWidgetThemeSheetFragment()
        sheet.show(supportFragmentManager, sheet.tag)

        sheet.setSheetResult(object : SheetResultListener {
            // Only ThemeOption results are accepted. The theme is applied to the preview and also
            // written to preferences right away, before save is pressed.
            override fun <T> onResult(result: T) {
                if (result is ThemeOption) {
                    applyTheme(binding, result)
                    sessionManager.widgetTheme = result
                }
            }
        })
    }

    private fun openUpdateTimeSheet(binding: ActivitySingleMarketWidgetSettingBinding) {

        val sheet = SelectWidgetUpdateTimeSheetFragment()
        sheet.show(supportFragmentManager, sheet.tag)

        sheet.setSheetResult(object : SheetResultListener {
            // Only Topic results are accepted. The chosen Topic's title is shown in the
            // update-time row.
            override fun <T> onResult(result: T) {
                if (result is Topic) {
                    binding.tvUpdateTime.text = result.title
                }
            }
        })
    }

    private fun openLanguageSheet(binding: ActivitySingleMarketWidgetSettingBinding) {
        val sheet = SelectWidgetLanguageSheetFragment()
        sheet.show(supportFragmentManager, sheet.tag)

        sheet.setSheetResult(object : SheetResultListener {
            override fun <T> onResult(result: T) {
                // The language is applied to the preview only. It is persisted on save, when
                // saveLanguage reads back the displayed label.
                if (result is LanguageOption) {
                    applyLanguage(binding, result)
                }
            }
        })
    }

    // ---------------------------------------------------------
    // Language/Theme helpers
    // ---------------------------------------------------------

    private fun applyLanguage(binding: ActivitySingleMarketWidgetSettingBinding, option: LanguageOption) {
        // The code "none" means follow the device. When the system language matches the en or fa
        // string, the option's code is replaced in place, which changes the object passed in.
        val sysLang = Resources.getSystem().configuration.locale.language
        when {
            sysLang == getString(R.string.en) && option.code == "none" -> {
                option.code = getString(R.string.en)
            }

            sysLang == getString(R.string.fa) && option.code == "none" -> {
                option.code = getString(R.string.fa)
            }
        }
        binding.tvLanguage.text =
            option.label
        // The currency label comes from formatString with the toman resource and the code, so it
        // follows any code replaced above.
        binding.tvToman.text =
            formatString(
                this,
                R.string.toman,
                option.code
            )
        // The preview is laid out right to left for the fa code and left to right for en. Any
        // other code, such as "none" when the system language is neither, leaves the direction as
        // it was.
        when (option.code) {

            getString(R.string.fa) -> {
                binding.cardPreview.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }

            getString(R.string.en) -> {
                binding.cardPreview.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
    }

    private fun applyTheme(binding: ActivitySingleMarketWidgetSettingBinding, option: ThemeOption) {
        // Keeps only the night bits of the system uiMode, leaving UI_MODE_NIGHT_NO,
        // UI_MODE_NIGHT_YES or UI_MODE_NIGHT_UNDEFINED.
        val uiMode =
            Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        themeLabel = option.label
        // A device-setting theme is resolved to the light or dark label. If the mode is undefined,
        // themeLabel keeps the device-setting label, so no colors below are changed.
        if (themeLabel == getString(R.string.base_on_device_setting)) {
            when (uiMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    themeLabel = getString(R.string.light)
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    themeLabel = getString(R.string.dark)
                }
            }
        }
        // The row shows the unresolved option label, because saveTheme maps this exact text back
        // to an option.
        binding.tvTheme.text =
            option.label

        // The light theme gives a white card with black price text and gray_exchange icons and
        // currency label. The dark theme below uses a black card, white price text and
        // gray_exchange2.
        if (themeLabel == getString(R.string.light)) {
            binding.cardPreview.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.colorWhite)
            binding.ivIconFirst.setColorFilter(
                colorOf(R.color.gray_exchange)
            )
            binding.ivIconSecond.setColorFilter(
                colorOf(R.color.gray_exchange)
            )

            binding.tvPrice.setTextColor(
                colorOf(R.color.colorBlack)
            )
            binding.tvToman.setTextColor(
                colorOf(R.color.gray_exchange)
            )
            binding.ivIconSecond.setColorFilter(
                colorOf(R.color.gray_exchange)
            )
            binding.ivIconFirst.setColorFilter(
                colorOf(R.color.gray_exchange)
            )
        } else if (themeLabel == getString(R.string.dark)) {
            binding.cardPreview.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.colorBlack)
            binding.ivIconFirst.setColorFilter(
                colorOf(R.color.gray_exchange2)
            )
            binding.ivIconSecond.setColorFilter(
                colorOf(R.color.gray_exchange2)
            )

            binding.tvPrice.setTextColor(
                colorOf(R.color.colorWhite)
            )
            binding.tvToman.setTextColor(
                colorOf(R.color.gray_exchange2)
            )
            binding.ivIconSecond.setColorFilter(
                colorOf(R.color.gray_exchange2)
            )
            binding.ivIconFirst.setColorFilter(
                colorOf(R.color.gray_exchange2)
            )
        }
        // Rebinding the market recolors the pair title and change text, which depend on the new
        // themeLabel.
        marketStat?.let { bindMarket(binding, it) }
    }

    private fun buildPairTitle(
        sta: MarketStat,
        colorSrc: Int,
        colorDst: Int,
    ): SpannableStringBuilder {
        // Produces, for example, "BTC / USDT". The uppercased source uses colorSrc, and the
        // separator plus displayDstCurrency use colorDst.
        val builder = SpannableStringBuilder()

        builder.appendColored(
            text = sta.srcCurrency.uppercase(),
            colorRes = colorSrc
        )

        builder.appendColored(
            text = String.format(
                " / %s",
                sta.displayDstCurrency
            ),
            colorRes = colorDst
        )

        return builder
    }

    private fun SpannableStringBuilder.appendColored(
        text: String,
        colorRes: Int
    ): SpannableStringBuilder {

        // The length before appending marks where the new text starts. After append, the span
        // covers exactly [start, length).
        val start = length

        append(text)

        // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the span's start but not
        // at its end.
        setSpan(
            ForegroundColorSpan(colorOf(colorRes)),
            start,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return this
    }

    private fun saveLanguage(binding: ActivitySingleMarketWidgetSettingBinding) {
        // Starts from Persian with code fa, which is also the result when the displayed label
        // matches none of the three labels.
        var language = LanguageOption(
            "fa", getString(R.string.persian)
        )
        if (binding.tvLanguage.text.toString() == getString(R.string.persian)) {
            language = LanguageOption(
                "fa", getString(R.string.persian)
            )
        } else if (binding.tvLanguage.text.toString() == getString(R.string.english)) {
            language = LanguageOption(
                "en", getString(R.string.english)
            )
        } else if (binding.tvLanguage.text.toString() == getString(R.string.base_on_device_setting)) {
            // For the device-setting label, the code is stored as "none" so applyLanguage resolves
            // it against the system language on the next load.
            language = LanguageOption(
                "none", binding.tvLanguage.text.toString()
            )
        }
        sessionManager.widgetLanguage = language
    }

    private fun saveTheme(binding: ActivitySingleMarketWidgetSettingBinding) {
        // Starts from dark, which is also the result when the displayed label matches none of the
        // three labels. A device-setting label is stored as "none" with that label.
        var theme = ThemeOption(
            "dark", getString(R.string.dark)
        )
        if (binding.tvTheme.text.toString() == getString(R.string.dark)) {
            theme = ThemeOption(
                "dark", getString(R.string.dark)
            )
        } else if (binding.tvTheme.text.toString() == getString(R.string.light)) {
            theme = ThemeOption(
                "light", getString(R.string.light)
            )
        } else if (binding.tvTheme.text.toString() == getString(R.string.base_on_device_setting)) {
            theme = ThemeOption(
                "none", binding.tvTheme.text.toString()
            )
        }
        sessionManager.widgetTheme = theme
    }

    /**
     * Resolves a color resource against the receiver context. Inside this activity, the receiver
     * is the activity itself.
     */
    private fun Context.colorOf(id: Int): Int =
        ContextCompat.getColor(this, id)
}
