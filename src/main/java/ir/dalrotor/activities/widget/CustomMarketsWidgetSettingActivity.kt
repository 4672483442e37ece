/*
 * Lets the user configure one custom markets home-screen widget and shows a live preview of it
 * before saving. onCreate reads the widget id from the launching intent and loads that widget's
 * saved markets. It builds the preview list, restores the saved switches, language and theme, and
 * only then attaches listeners. Bottom sheets and switches change the preview through the shared
 * marketStats list, the selectedLanguage and selectedTheme fields and the current adapter. The
 * save button writes everything to the preferences object, refreshes the widget and finishes with
 * RESULT_OK carrying the widget id.
 */
package ir.dalrotor.activities.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import ir.dalrotor.binding.CustomMarketsWidgetSettingBinding
import ir.dalrotor.AppPreferences as AppSettings
import ir.dalrotor.activities.widget.bottomsheet.SelectMarketWidgetBottomSheet
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetLanguageSheetFragment
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetThemeSheetFragment
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetUpdateTimeSheetFragment
import ir.dalrotor.appwidget.custom.CustomMarketsWidgetProvider
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.ticketing.Topic
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.JsonLoader
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import ir.dalrotor.result.BaseActivity as BaseBindingActivity2
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import ir.dalrotor.adapters.PreviewMarketWidgetAdapter
import ir.dalrotor.options.LanguageOption
import ir.dalrotor.options.ThemeOption
import ir.dalrotor.callbacks.SheetResultListener

/**
 * Stores and previews per-widget settings; appWidgetId keys the market list, while language, theme
 * and the enabled flags are saved without it.
 */
class CustomMarketsWidgetSettingActivity : BaseBindingActivity2<CustomMarketsWidgetSettingBinding>() {
    lateinit var sessionManager: AppSettings
    private var appWidgetId: Int = 0
    /**
     * Markets currently shown in the preview; replaced whenever the market sheet returns a new
     * list, and written to preferences on save.
     */
    private var marketStats: ArrayList<MarketStat> = arrayListOf()
    private lateinit var previewMarketWidgetAdapter: PreviewMarketWidgetAdapter
    /**
     * Divider for the preview list; created in showMarkets and given its drawable in applyTheme,
     * so showMarkets must run before applyTheme or this lateinit access throws.
     */
    private lateinit var itemDecoration: DividerItemDecoration
    /**
     * Last language and theme picked in this screen, reapplied to each new adapter that
     * showMarkets creates after a market change.
     */
    private var selectedLanguage: LanguageOption? = null
    private var selectedTheme: ThemeOption? = null
    override fun createBinding(): CustomMarketsWidgetSettingBinding = CustomMarketsWidgetSettingBinding.inflate(layoutInflater)
    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = AppSettings(this)
        // Missing extras, or a missing key, give AppWidgetManager.INVALID_APPWIDGET_ID, which is
        // then used as the preference key.
        appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        marketStats = sessionManager.getMarketStats(appWidgetId)
        // The order here matters: showMarkets creates itemDecoration that restoreSettings uses
        // through applyTheme, and listeners are bound last so the isChecked changes made during
        // restore trigger no handlers.
        showMarkets(marketStats)
        restoreSettings(binding)
        bindClickListeners(binding)
    }



    /**
     * Builds a fresh adapter on every call, so earlier adapter settings are lost; callers that
     * hold newer choices must reapply them afterwards.
     */
    private fun showMarkets(marketStatsList: ArrayList<MarketStat>) {
        previewMarketWidgetAdapter = PreviewMarketWidgetAdapter(this)
        // Removes the previous divider before replacing the field; otherwise repeated calls would
        // leave stale decorations attached to the RecyclerView.
        if (::itemDecoration.isInitialized) binding.rvFavMarkets.removeItemDecoration(itemDecoration)
        itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        previewMarketWidgetAdapter.setItems(marketStatsList)
        previewMarketWidgetAdapter.setItemCount(marketStatsList.size)
        binding.rvFavMarkets.adapter = previewMarketWidgetAdapter

        // An empty list hides the preview rows, shows the empty group and a not-found message in
        // the saved widget language; adapter options are only set when there are items.
        if (marketStatsList.size == 0){
            binding.groupEmptyList.show()
            binding.rvFavMarkets.hide()
            showMessage(JsonLoader.loadJson(this,R.string.not_found,sessionManager.widgetLanguage.code),MessageType.FAILED)
        }
        else {
            binding.groupEmptyList.hide()
            binding.rvFavMarkets.show()
            previewMarketWidgetAdapter.setLanguage(sessionManager.widgetLanguage.code)
            previewMarketWidgetAdapter.setTheme(sessionManager.widgetTheme.value)
            previewMarketWidgetAdapter.setShowChange(sessionManager.isMarketsEnabled())
            previewMarketWidgetAdapter.setShowPrice(sessionManager.isPriceEnabled())
        }
        previewMarketWidgetAdapter.setOnItemClickListener(object : PreviewMarketWidgetAdapter.OnItemClickListener{
            override fun onItemClick(marketStat: MarketStat) {
                // Items in the preview are not clickable
            }
        })
    }
    private fun showMessage(message: String, messageType: MessageType) {
        SnackbarBuilder.Builder(binding.root, messageType)
            .setMessage(message)
            .build()
            .show()
    }
    private fun bindClickListeners(binding: CustomMarketsWidgetSettingBinding) {
        // Opens the market picker preloaded with the current saved markets as "pair / type" labels
        // for this widget id.
        binding.layoutSelectMarkets.setOnClickListener { view ->
            val marketStatItems: ArrayList<String> = if (sessionManager.getMarketStats(appWidgetId).size>0){
                ArrayList(sessionManager.getMarketStats(appWidgetId).map { "${it.getPairDisplay(true)} / ${it.marketType}" })
            }else{
                arrayListOf()
            }
            val bottomSheet = SelectMarketWidgetBottomSheet.newInstance(marketStatItems, "customList",appWidgetId)
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            bottomSheet.setOnItemSelectedListener(object : SelectMarketWidgetBottomSheet.MarketSelectionListener{
                // A new selection is saved at once, not only on the save button, and then the
                // whole preview is rebuilt.
                override fun onMarketsSelected(marketStats: ArrayList<MarketStat>) {
                    binding.tvSelectedMarketsCount.text = String.format("%d %s", marketStats.size,getString(R.string.selected_market_widgets_settings))
                    this@CustomMarketsWidgetSettingActivity.marketStats = marketStats
                    sessionManager.saveMarkets(this@CustomMarketsWidgetSettingActivity.marketStats, appWidgetId)
                    showMarkets(this@CustomMarketsWidgetSettingActivity.marketStats)
                    // The new divider from showMarkets has no drawable until applyTheme sets one,
                    // so the theme is reapplied first.
                    selectedTheme?.let { applyTheme(binding, it) }
                    // The new adapter was given the saved language and theme; these lines override
                    // them with the unsaved choices and the current switch states.
                    if (marketStats.size > 0) {
                        selectedLanguage?.let { previewMarketWidgetAdapter.setLanguage(it.code) }
                        selectedTheme?.let { previewMarketWidgetAdapter.setTheme(it.value) }
                        previewMarketWidgetAdapter.setShowChange(binding.switchMarkets.isChecked)
                        previewMarketWidgetAdapter.setShowPrice(binding.switchPrice.isChecked)
                    }
                }
            })
        }

        // Language and theme sheets report through a generic callback; values of any other type
        // are ignored.
        binding.layoutSelectLanguage.setOnClickListener { view ->
            val bottomSheet = SelectWidgetLanguageSheetFragment()
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            bottomSheet.setSheetResult(object : SheetResultListener {
                override fun <T> onResult(value: T) {
                    if (value is LanguageOption) {
                        applyLanguage(binding, value)
                        // With no markets the preview rows are hidden, so only the header texts
                        // are relocalised.
                        if (marketStats.size>0)
                            previewMarketWidgetAdapter.setLanguage(value.code)
                    }
                }
            })
        }

        binding.layoutSelectTheme.setOnClickListener { view ->
            val bottomSheet = SelectWidgetThemeSheetFragment()
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            bottomSheet.setSheetResult(object : SheetResultListener {
                override fun <T> onResult(value: T) {
                    if (value is ThemeOption) {
                        applyTheme(binding, value)
                        if (marketStats.size>0)
                            previewMarketWidgetAdapter.setTheme(value.value)
                    }
                }
            })
        }

        binding.layoutSelectUpdateTime.setOnClickListener { view ->
            val bottomSheet = SelectWidgetUpdateTimeSheetFragment()
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            bottomSheet.setSheetResult(object : SheetResultListener {
                override fun <T> onResult(value: T) {
                    // Only the displayed title changes here; nothing else in this screen reads it.
                    if (value is Topic) {
                        binding.tvSelectedUpdateTime.text = value.title
                    }
                }
            })
        }

        // The markets and price switches only take effect when markets are selected; otherwise the
        // switch is set back to the saved value and a not-found message is shown with the "fa"
        // language code.
        binding.switchMarkets.setOnCheckedChangeListener { buttonView, isChecked ->
            if (marketStats.size > 0) {
                if (isChecked) {
                    // Recolours the switch; its own isChecked write matches the current state, so
                    // the listener is not fired again.
                    activateMarketsSwitch(binding)
                } else {
                    deactivateMarketsSwitch(binding)
                }
                previewMarketWidgetAdapter.setShowChange(isChecked)
            } else {
                binding.switchMarkets.isChecked = sessionManager.isMarketsEnabled()
                showMessage(JsonLoader.loadJson(this,R.string.not_found,"fa"), MessageType.FAILED)
            }
        }

        binding.switchPrice.setOnCheckedChangeListener { buttonView, isChecked ->
            if (marketStats.size > 0) {
                if (isChecked) {
                    activatePriceSwitch(binding)
                } else {
                    deactivatePriceSwitch(binding)
                }
                previewMarketWidgetAdapter.setShowPrice(isChecked)
            } else {
                binding.switchPrice.isChecked = sessionManager.isPriceEnabled()
                showMessage(JsonLoader.loadJson(this,R.string.not_found,"fa"), MessageType.FAILED)
            }
        }

        // The logo switch works with or without markets and hides the preview logo with INVISIBLE,
        // keeping its space, while restoreSettings uses GONE.
        binding.switchLogo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                activateLogoSwitch(binding)
            } else {
                deactivateLogoSwitch(binding)
            }
            binding.logoApp.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        }

        // Language and theme are recovered from the labels shown on screen, while the three flags
        // are taken straight from the switches.
        binding.btnSave.setOnClickListener { view ->
            //save markets selected
            sessionManager.saveMarkets(marketStats, appWidgetId)

            saveLanguageSetting(binding)
            saveThemeSetting(binding)

            //save is Enabled
            sessionManager.setPriceEnabled(binding.switchPrice.isChecked)
            sessionManager.setMarketsEnabled(binding.switchMarkets.isChecked)
            sessionManager.setLogoEnabled(binding.switchLogo.isChecked)
            showMessage(getString(R.string.saved),MessageType.SUCCESS)

            // launchWhenStarted suspends the block while the activity is not started; the 500 ms
            // delay keeps the screen and the saved message up briefly before the widget is
            // redrawn.
            lifecycleScope.launchWhenStarted {
                delay(500)
                val appWidgetManager = AppWidgetManager.getInstance(this@CustomMarketsWidgetSettingActivity)
                CustomMarketsWidgetProvider.updateWidget(this@CustomMarketsWidgetSettingActivity, appWidgetManager, appWidgetId)
                val resultValue = Intent().apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                }
                // Returning RESULT_OK with EXTRA_APPWIDGET_ID is how a widget configuration
                // activity tells the launcher to keep the widget.
                setResult(Activity.RESULT_OK, resultValue)
                finish()
            }
        }
    }

    /**
     * Shows the chosen language in the picker row and localises the preview header texts and
     * layout direction.
     */
    private fun applyLanguage(
        binding: CustomMarketsWidgetSettingBinding,
        languageOption: LanguageOption
    ) {
        // Reads the device locale from system resources, so an app-level locale override does not
        // affect how "none" is resolved.
        val current = Resources.getSystem().configuration.locale.language
        // Resolve "none" to the device language for the preview
        languageOption.code = when {
            languageOption.code == "none" && current == getString(R.string.en) -> getString(R.string.en)
            languageOption.code == "none" && current == getString(R.string.fa) -> getString(R.string.fa)
            else -> languageOption.code
        }
        binding.tvSelectedLanguage.text = languageOption.label
        selectedLanguage = languageOption

        binding.tvPreviewSelectedMarkets.text = JsonLoader.loadJson(this, R.string.selected_markets, languageOption.code)
        binding.tvPreviewLastUpdate.text = JsonLoader.loadJson(this, R.string.last_update, languageOption.code)
        binding.tvPreviewNotFound.text = JsonLoader.loadJson(this, R.string.not_found, languageOption.code)
        // Codes matching neither the fa nor the en string leave both layout directions unchanged.
        when(languageOption.code) {
            getString(R.string.fa) -> {
                binding.layoutPreviewHeader.layoutDirection = View.LAYOUT_DIRECTION_RTL
                binding.rvFavMarkets.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            getString(R.string.en) -> {
                binding.layoutPreviewHeader.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding.rvFavMarkets.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
    }

    /**
     * Recolours the preview for the chosen theme; the branch is chosen by comparing labels, not by
     * the option's value.
     */
    private fun applyTheme(
        binding: CustomMarketsWidgetSettingBinding,
        themeOption: ThemeOption
    ) {
        // Keeps only the night bits, so uiMode is UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or
        // UI_MODE_NIGHT_UNDEFINED.
        val uiMode = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // The device-setting label becomes light or dark from the night bits; with
        // UI_MODE_NIGHT_UNDEFINED it stays the device-setting label, matches neither branch below,
        // and no colours change.
        val effectiveTheme = when {
            themeOption.label == getString(R.string.base_on_device_setting) && uiMode == Configuration.UI_MODE_NIGHT_NO -> getString(R.string.light)
            themeOption.label == getString(R.string.base_on_device_setting) && uiMode == Configuration.UI_MODE_NIGHT_YES -> getString(R.string.dark)
            else -> themeOption.label
        }
        binding.tvSelectedTheme.text = themeOption.label
        selectedTheme = themeOption

        when (effectiveTheme) {
            getString(R.string.dark) -> {
                binding.layoutPreviewBackground.setBackgroundColor(getColorCompat(R.color.gray_dialog_dark))
                binding.layoutPreviewWidget.setBackgroundColor(getColorCompat(R.color.colorBlack))
                binding.tvPreviewSelectedMarkets.setTextColor(getColorCompat(R.color.colorWhite))
                binding.tvPreviewLastUpdate.setTextColor(getColorCompat(R.color.gray_exchange2))
                binding.tvPreviewNotFound.setTextColor(getColorCompat(R.color.gray_exchange2))
                binding.ivPreviewFirstIcon.setColorFilter(getColorCompat(R.color.gray_exchange2))
                binding.ivPreviewSecondIcon.setColorFilter(getColorCompat(R.color.gray_exchange2))
                // The non-null assertion throws if the drawable cannot be loaded.
                itemDecoration.setDrawable(getDrawable(R.drawable.divider_widget_preview_dark)!!)
                // Remove-then-add keeps exactly one copy of the decoration on the list however
                // often the theme is applied.
                binding.rvFavMarkets.removeItemDecoration(itemDecoration)
                binding.rvFavMarkets.addItemDecoration(itemDecoration)
            }
            getString(R.string.light) -> {
                binding.layoutPreviewBackground.setBackgroundColor(getColorCompat(R.color.gray_tag_light))
                binding.layoutPreviewWidget.setBackgroundColor(getColorCompat(R.color.colorWhite))
                binding.tvPreviewSelectedMarkets.setTextColor(getColorCompat(R.color.colorBlack))
                binding.tvPreviewLastUpdate.setTextColor(getColorCompat(R.color.gray_exchange))
                binding.tvPreviewNotFound.setTextColor(getColorCompat(R.color.gray_exchange))
                binding.ivPreviewFirstIcon.setColorFilter(getColorCompat(R.color.gray_exchange))
                binding.ivPreviewSecondIcon.setColorFilter(getColorCompat(R.color.gray_exchange))

                itemDecoration.setDrawable(getDrawable(R.drawable.divider_widget_preview_light)!!)
                binding.rvFavMarkets.removeItemDecoration(itemDecoration)
                binding.rvFavMarkets.addItemDecoration(itemDecoration)
            }
        }
    }

    private fun getColorCompat(@ColorRes resColor: Int) = ContextCompat.getColor(this, resColor)


    /**
     * Pushes saved preferences into the controls; runs before listeners exist, so setting
     * isChecked here calls no handler.
     */
    private fun restoreSettings(binding: CustomMarketsWidgetSettingBinding) {
        //enabled
        binding.logoApp.visibility = if (sessionManager.isLogoEnabled()) View.VISIBLE else View.GONE
        // Each switch gets both its checked state and its matching tint; the activate and
        // deactivate helpers also set isChecked, so the explicit assignment and the helper agree.
        if (sessionManager.isMarketsEnabled()) {
            binding.switchMarkets.isChecked = true
            activateMarketsSwitch(binding)
        } else {
            binding.switchMarkets.isChecked = false
            deactivateMarketsSwitch(binding)
        }
        if (sessionManager.isPriceEnabled()) {
            binding.switchPrice.isChecked = true
            activatePriceSwitch(binding)
        } else {
            binding.switchPrice.isChecked = false
            deactivatePriceSwitch(binding)
        }
        if (sessionManager.isLogoEnabled()) {
            binding.switchLogo.isChecked = true
            activateLogoSwitch(binding)
        } else {
            binding.switchLogo.isChecked = false
            deactivateLogoSwitch(binding)
        }

        //language
        applyLanguage(binding, sessionManager.widgetLanguage)

        //theme
        applyTheme(binding, sessionManager.widgetTheme)

        //market select
        binding.tvSelectedMarketsCount.text = String.format("%d %s",sessionManager.getMarketStats(appWidgetId).size, "بازار انتخاب شده است")
        // The update-time label always starts empty, since no saved value is read for it.
        binding.tvSelectedUpdateTime.text = ""
    }

    /**
     * Purple tint for the on state and the dashboard gray for off; each helper also sets isChecked
     * so colour and state stay in step.
     */
    private fun activatePriceSwitch(binding: CustomMarketsWidgetSettingBinding) {
        binding.switchPrice.trackTintList = ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchPrice.thumbTintList = ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchPrice.isChecked = true
    }

    private fun activateLogoSwitch(binding: CustomMarketsWidgetSettingBinding) {
        binding.switchLogo.trackTintList = ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchLogo.thumbTintList = ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchLogo.isChecked = true
    }

    private fun activateMarketsSwitch(binding: CustomMarketsWidgetSettingBinding) {
        binding.switchMarkets.trackTintList = ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchMarkets.thumbTintList = ContextCompat.getColorStateList(this, R.color.purple_app)
        binding.switchMarkets.isChecked = true
    }

    private fun deactivatePriceSwitch(binding: CustomMarketsWidgetSettingBinding) {
        binding.switchPrice.trackTintList = ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchPrice.thumbTintList = ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchPrice.isChecked = false
    }

    private fun deactivateLogoSwitch(binding: CustomMarketsWidgetSettingBinding) {
        binding.switchLogo.trackTintList = ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchLogo.thumbTintList = ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchLogo.isChecked = false
    }
    private fun deactivateMarketsSwitch(binding: CustomMarketsWidgetSettingBinding) {
        binding.switchMarkets.trackTintList = ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchMarkets.thumbTintList = ContextCompat.getColorStateList(this, R.color.color_gray_dashbord)
        binding.switchMarkets.isChecked = false
    }

    /**
     * Maps the label shown in the language row back to an option; text matching none of the three
     * labels falls back to Persian with code "fa".
     */
    private fun saveLanguageSetting(binding: CustomMarketsWidgetSettingBinding) {
        var languageOption = LanguageOption("fa", getString(R.string.persian))
        when (binding.tvSelectedLanguage.text.toString()) {
            getString(R.string.persian) -> {
                languageOption = LanguageOption("fa", getString(R.string.persian))
            }
            getString(R.string.english) -> {
                languageOption = LanguageOption("en", getString(R.string.english))
            }
            // The device-setting choice is stored with code "none", so the device language is
            // resolved again each time applyLanguage runs.
            getString(R.string.base_on_device_setting) -> {
                languageOption = LanguageOption("none", binding.tvSelectedLanguage.text.toString())
            }
        }
        sessionManager.widgetLanguage = languageOption
    }

    /**
     * Same label-to-option mapping for themes; unmatched text falls back to dark, and the
     * device-setting label is stored with value "none".
     */
    private fun saveThemeSetting(binding: CustomMarketsWidgetSettingBinding) {
        var themeOption = ThemeOption("dark", getString(R.string.dark))
        when (binding.tvSelectedTheme.text.toString()) {
            getString(R.string.dark) -> {
                themeOption = ThemeOption("dark", getString(R.string.dark))
            }
            getString(R.string.light) -> {
                themeOption = ThemeOption("light", getString(R.string.light))
            }
            getString(R.string.base_on_device_setting) -> {
                themeOption = ThemeOption("none", binding.tvSelectedTheme.text.toString())
            }
        }
        sessionManager.widgetTheme = themeOption
    }
}
