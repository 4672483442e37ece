/*
 * Configures a favorite-markets home-screen widget and shows a live preview of it. onCreate reads
 * the widget id, loads the favorite markets on a background thread, fills the controls from the
 * stored preferences, and only then attaches the listeners. The bottom sheets and switches restyle
 * the preview as the user picks options. Only the preview adapter and marketStats are touched at
 * that point; nothing is stored yet. Saving reads the visible labels and switch states back into
 * preferences, refreshes the widget and finishes with the result the widget host expects. The
 * preview adapter exists only when at least one favorite was loaded, so every handler that uses it
 * checks marketStats first.
 */
package ir.dalrotor.activities.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration

import ir.dalrotor.adapters.PreviewMarketWidgetAdapter

import ir.dalrotor.binding.FavoriteMarketWidgetSettingBinding

import ir.dalrotor.App
import ir.dalrotor.AppPreferences as AppSettings
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetLanguageSheetFragment
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetThemeSheetFragment
import ir.dalrotor.activities.widget.bottomsheet.SelectWidgetUpdateTimeSheetFragment
import ir.dalrotor.appwidget.favorite.FavoriteMarketsWidgetProvider
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.ticketing.Topic
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.JsonLoader
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import ir.dalrotor.result.BaseActivity as BaseBindingActivity

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ir.dalrotor.callbacks.SheetResultListener

import market.nobitex.testnet.R

import ir.dalrotor.options.LanguageOption
import ir.dalrotor.options.ThemeOption

class FavoriteMarketWidgetSettingActivity : BaseBindingActivity<FavoriteMarketWidgetSettingBinding>() {
    /**
     * Read from the launching intent in onCreate and returned in the result intent on save; it
     * stays INVALID_APPWIDGET_ID when the intent carries no id.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Filled once, on the main thread, after the background load in onCreate; whether it is empty
     * decides whether previewWidgetAdapter was ever created.
     */
    private val marketStats = ArrayList<MarketStat>()
    /**
     * Assigned only by setupPreviewAdapter, which runs only for a non-empty favorites list;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var previewWidgetAdapter: PreviewMarketWidgetAdapter
    /**
     * A single divider shared across theme changes: applyThemeUi swaps its drawable and
     * re-attaches it, so it must be created in onCreate before bindSettings runs.
     */
    private lateinit var itemDecoration: DividerItemDecoration
    lateinit var sessionManager: AppSettings

    /**
     * Resolves the "none" code to the device language, then sets the preview texts from JsonLoader
     * for that code and picks the layout direction.
     */
    private fun FavoriteMarketWidgetSettingBinding.applyLanguageUi(language: LanguageOption) {
        // Uses the system resources' locale, so the "device setting" choice follows the phone's
        // language rather than this activity's configuration.
        val androidUiLanguage = Resources.getSystem().configuration.locale.language

        // Writes into the passed option object itself. A device language matching neither resource
        // leaves the code as "none", so the texts load with "none" and the when below changes no
        // direction.
        if (language.code == "none" && androidUiLanguage == getString(R.string.en)) {
            language.code = getString(R.string.en)
        } else if (language.code == "none" && androidUiLanguage == getString(R.string.fa)) {
            language.code = getString(R.string.fa)
        }

        // Shows the option's title, which saveLanguageFromUi later reads back to rebuild the
        // choice.
        tvTopicLang.text = language.title
        toolbarTitle.text = JsonLoader.loadJson(this@FavoriteMarketWidgetSettingActivity,R.string.favorite_markets, language.code)
        tvLastUpdate.text = JsonLoader.loadJson(this@FavoriteMarketWidgetSettingActivity,R.string.last_update, language.code)
        notFondFavMarket.text = JsonLoader.loadJson(this@FavoriteMarketWidgetSettingActivity,R.string.not_found, language.code)
        // Only the two known codes set a direction; any other code keeps whatever direction the
        // views already have.
        when (language.code) {
            getString(R.string.fa) -> {
                clPreviewContent.layoutDirection = View.LAYOUT_DIRECTION_RTL
                rvFavMarkets.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }

            getString(R.string.en) -> {
                clPreviewContent.layoutDirection = View.LAYOUT_DIRECTION_LTR
                rvFavMarkets.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
    }

    /**
     * Resolves "device setting" to light or dark from the system night mode, then recolors the
     * preview and swaps the divider drawable.
     */
    private fun FavoriteMarketWidgetSettingBinding.applyThemeUi(theme: ThemeOption) {
        // Get the theme for the android system
        val androidUiMode = Resources.getSystem().configuration.uiMode
        // Masking keeps only the night bits; for example, a night-yes uiMode yields
        // UI_MODE_NIGHT_YES whatever other mode bits are set.
        val androidUiTheme = androidUiMode and Configuration.UI_MODE_NIGHT_MASK
        var systemTheme = theme.title
        // Check if the selected theme is based on the system setting and apply it accordingly
        if (systemTheme == getString(R.string.base_on_device_setting) && androidUiTheme == Configuration.UI_MODE_NIGHT_NO) {
            systemTheme = getString(R.string.light)
        } else if (systemTheme == getString(R.string.base_on_device_setting) && androidUiTheme == Configuration.UI_MODE_NIGHT_YES) {
            systemTheme = getString(R.string.dark)
        }
        // The label keeps the unresolved title, so saving still stores the device-setting choice
        // instead of the light or dark it resolved to.
        tvTheme.text = theme.title
        when (systemTheme) {
            getString(R.string.dark) -> {
                cLPreview.setBackgroundColor(colorCompat(R.color.gray_dialog_dark))
                cLBackgroundPreview.setBackgroundColor(colorCompat(R.color.colorBlack))
                toolbarTitle.setTextColor(colorCompat(R.color.colorWhite))
                tvLastUpdate.setTextColor(colorCompat(R.color.gray_exchange2))
                notFondFavMarket.setTextColor(colorCompat(R.color.gray_exchange2))
                ivArrowLanguage.setColorFilter(colorCompat(R.color.gray_exchange2))
                ivArrowTheme.setColorFilter(colorCompat(R.color.gray_exchange2))
                // The !! throws a NullPointerException if the drawable cannot be loaded.
                itemDecoration.setDrawable(this@FavoriteMarketWidgetSettingActivity.getDrawable(R.drawable.divider_widget_preview_dark)!!)
                // Removing before adding keeps exactly one copy of the shared decoration, because
                // this runs again on every theme pick.
                rvFavMarkets.removeItemDecoration(itemDecoration)
                rvFavMarkets.addItemDecoration(itemDecoration)
            }

            getString(R.string.light) -> {
                cLPreview.setBackgroundColor(colorCompat(R.color.gray_tag_light))
                cLBackgroundPreview.setBackgroundColor(colorCompat(R.color.colorWhite))
                toolbarTitle.setTextColor(colorCompat(R.color.colorBlack))
                tvLastUpdate.setTextColor(colorCompat(R.color.gray_exchange))
                notFondFavMarket.setTextColor(colorCompat(R.color.gray_exchange))
                ivArrowLanguage.setColorFilter(colorCompat(R.color.gray_exchange))
                ivArrowTheme.setColorFilter(colorCompat(R.color.gray_exchange))
                itemDecoration.setDrawable(this@FavoriteMarketWidgetSettingActivity.getDrawable(R.drawable.divider_widget_preview_light)!!)
                rvFavMarkets.removeItemDecoration(itemDecoration)
                rvFavMarkets.addItemDecoration(itemDecoration)
            }
        }
    }

    /**
     * Must run after bindSettings, so the isChecked values set there do not reach these handlers.
     */
    private fun FavoriteMarketWidgetSettingBinding.setupClickListeners() {
        cLSelectLang.setOnClickListener {
            showLanguageSheet()
        }

        cLSelectTheme.setOnClickListener {
            showThemeSheet()
        }

        cLSelectRefreshTime.setOnClickListener {
            showUpdateTimeSheet()
        }

        // CompoundButton calls this only when the checked state actually changes, which includes
        // changes made by code.
        switchPrice.setOnCheckedChangeListener { _, isChecked ->
            onPriceSwitchChanged(isChecked)
        }

        switchChange.setOnCheckedChangeListener { _, isChecked ->
            onChangeSwitchChanged(isChecked)
        }

        switchLogo.setOnCheckedChangeListener { _, isChecked ->
            onLogoSwitchChanged(isChecked)
        }

        // Save changes when the button is clicked
        btnSave.setOnClickListener {
            onSaveClick()
        }
    }

    /**
     * A new sheet is created on every tap; the result listener only restyles the preview, and
     * nothing is stored until save.
     */
    private fun FavoriteMarketWidgetSettingBinding.showLanguageSheet() {
        val bottomSheet = SelectWidgetLanguageSheetFragment()
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        bottomSheet.setSheetResult(object : SheetResultListener {
            override fun <T : Any> onResult(language: T) {
                // The result is generic, so any type other than LanguageOption is ignored.
                if (language is LanguageOption) {
                    applyLanguageUi(language)

                    // Detect language change and update preview section in the adapter
                    if (marketStats.isNotEmpty()) {
                        previewWidgetAdapter.setLanguage(language.code)
                    }

                }
            }
        })
    }

    /**
     * Works like showLanguageSheet but for ThemeOption results: it recolors the preview and, if
     * favorites exist, passes the theme code to the adapter.
     */
    private fun FavoriteMarketWidgetSettingBinding.showThemeSheet() {
        val bottomSheet = SelectWidgetThemeSheetFragment()
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        bottomSheet.setSheetResult(object : SheetResultListener {
            override fun <T : Any> onResult(theme_: T) {
                if (theme_ is ThemeOption) {
                    applyThemeUi(theme_)
                    // Detect theme change and update preview section in the adapter
                    if (marketStats.isNotEmpty()) {
                        previewWidgetAdapter.setTheme(theme_.code)
                    }
                }
            }
        })
    }

    /**
     * Shows the picked Topic's title in the refresh-time label; other result types are ignored.
     */
    private fun FavoriteMarketWidgetSettingBinding.showUpdateTimeSheet() {
        val bottomSheet = SelectWidgetUpdateTimeSheetFragment()
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        bottomSheet.setSheetResult(object : SheetResultListener {
            override fun <T : Any> onResult(t: T) {
                if (t is Topic) activeRefreshTime.text = t.title
            }
        })
    }

    /**
     * With favorites, restyles the switch and pushes the flag to the preview. Without them, it
     * restores the stored value and shows an error. That restore changes the checked state back,
     * so this handler runs once more with the restored value.
     */
    private fun FavoriteMarketWidgetSettingBinding.onPriceSwitchChanged(isChecked: Boolean) {
        if (marketStats.isNotEmpty()) {
            // The enable and disable helpers set isChecked to the value it already has, so they
            // cause no second callback.
            if (isChecked)  enablePriceSwitch() else  disablePriceSwitch()
            previewWidgetAdapter.setShowPrice(isChecked)
        }else{
            switchPrice.isChecked = sessionManager.widgetShowPrice
            showStatusMessage(getString(R.string.empty_favorite_list),MessageType.FAILED)
        }
    }


    /**
     * Same rule as onPriceSwitchChanged, applied to the change column and widgetShowChange.
     */
    private fun FavoriteMarketWidgetSettingBinding.onChangeSwitchChanged(isChecked: Boolean) {
        if (marketStats.isNotEmpty()) {
            if (isChecked) enableChangeSwitch() else disableChangeSwitch()
            previewWidgetAdapter.setShowChange(isChecked)
        }else{
            switchChange.isChecked = sessionManager.widgetShowChange
            showStatusMessage(getString(R.string.empty_favorite_list),MessageType.FAILED)
        }
    }


    /**
     * Has no empty-list guard because it only touches logoApp and never the adapter.
     */
    private fun FavoriteMarketWidgetSettingBinding.onLogoSwitchChanged(isChecked: Boolean) {
        if (isChecked)  enableLogoSwitch() else disableLogoSwitch()
        logoApp.visibility = if (isChecked) View.VISIBLE else View.GONE
    }


    /**
     * Language and theme are rebuilt from the visible label texts, so those labels are the only
     * record of the current choice.
     */
    private fun FavoriteMarketWidgetSettingBinding.onSaveClick() {
        // Save language and theme changes into sessionManager directly based on UI selections
        saveLanguageFromUi()
        saveThemeFromUi()

        // Save Switch state into sessionManager
        sessionManager.widgetShowChange = switchChange.isChecked
        sessionManager.widgetShowPrice = switchPrice.isChecked
        sessionManager.widgetShowLogo = switchLogo.isChecked
        // The message shows at once; the coroutine below waits 500 ms before it finishes the
        // activity.
        showStatusMessage(getString(R.string.saved),MessageType.SUCCESS)

        // Close after Init widget
        lifecycleScope.launchWhenCreated {
            delay(500)
            val appWidgetManager = AppWidgetManager.getInstance(this@FavoriteMarketWidgetSettingActivity)
            // Asks the host to reload the collection view with id listview_widget; updateWidget
            // then redraws the widget for this id.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listview_widget)
            FavoriteMarketsWidgetProvider.updateWidget(this@FavoriteMarketWidgetSettingActivity, appWidgetManager, appWidgetId)
            // Under the app widget configuration contract, returning RESULT_OK with
            // EXTRA_APPWIDGET_ID is what tells the host to keep the new widget.
            val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        }
    }

    /**
     * Copies stored preferences into the controls and the preview header. It does not depend on
     * marketStats, which is usually still loading at this point.
     */
    private fun FavoriteMarketWidgetSettingBinding.bindSettings() {
        // The logo visibility is set directly here, because onLogoSwitchChanged is not attached
        // yet and will not do it.
        logoApp.visibility = if (sessionManager.widgetShowLogo)
            View.VISIBLE else View.GONE

        if (sessionManager.widgetShowPrice)
            switchPrice.apply{
                isChecked = true
                enablePriceSwitch()
            }
        else
            switchPrice.apply {
                isChecked = false
                disablePriceSwitch()
            }

        if (sessionManager.widgetShowChange)
            switchChange.apply{
                isChecked = true
                enableChangeSwitch()
            }
        else
            switchChange.apply {
                isChecked = false
                disableChangeSwitch()
            }


        if (sessionManager.widgetShowLogo)
            switchLogo.apply{
                isChecked = true
                enableLogoSwitch()
            }
        else
            switchLogo.apply {
                isChecked = false
                disableLogoSwitch()
            }

        // Passes the stored option objects; when their code is "none", applyLanguageUi resolves it
        // in place on that object.
        applyLanguageUi(sessionManager.widgetLanguage)
        applyThemeUi(sessionManager.widgetTheme)
        activeRefreshTime.text = ""
    }

    // draw enable and disable UI on 'switchChange'
    private fun FavoriteMarketWidgetSettingBinding.enableChangeSwitch() {
        switchChange.trackTintList =ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.purple_app)
        switchChange.thumbTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.purple_app)
        switchChange.isChecked = true
    }

    // draw enable and disable UI on 'switchLogo'
    private fun FavoriteMarketWidgetSettingBinding.enableLogoSwitch() {
        switchLogo.trackTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.purple_app)
        switchLogo.thumbTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.purple_app)
        switchLogo.isChecked = true
    }


    // draw enable and disable UI on 'switchPrice'
    private fun FavoriteMarketWidgetSettingBinding.enablePriceSwitch() {
        switchPrice.trackTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.purple_app)
        switchPrice.thumbTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.purple_app)
        switchPrice.isChecked = true
    }

    // draw enable and disable UI on 'switchChange'
    private fun FavoriteMarketWidgetSettingBinding.disableChangeSwitch() {
        switchChange.trackTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.color_gray_dashbord)
        switchChange.thumbTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.color_gray_dashbord)
        switchChange.isChecked = false
    }

    // draw enable and disable UI on 'switchLogo'
    private fun FavoriteMarketWidgetSettingBinding.disableLogoSwitch() {
        switchLogo.trackTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.color_gray_dashbord)
        switchLogo.thumbTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.color_gray_dashbord)
        switchLogo.isChecked = false
    }

    // draw enable and disable UI on 'switchPrice'
    private fun FavoriteMarketWidgetSettingBinding.disablePriceSwitch() {
        switchPrice.trackTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.color_gray_dashbord)
        switchPrice.thumbTintList = ContextCompat.getColorStateList(this@FavoriteMarketWidgetSettingActivity, R.color.color_gray_dashbord)
        switchPrice.isChecked = false
    }

    /**
     * Maps the language label back to an option. A label that matches none of the three strings
     * falls back to the "fa" default; for example, the R.string.english label gives
     * LanguageOption("en", that title).
     */
    private fun FavoriteMarketWidgetSettingBinding.saveLanguageFromUi() {
        var selectLan = LanguageOption("fa", getString(R.string.persian)) // Init default value
        if (tvTopicLang.text.toString() == getString(R.string.persian)) {
            selectLan = LanguageOption("fa", getString(R.string.persian))
        } else if (tvTopicLang.text.toString() == getString(R.string.english)) {
            selectLan = LanguageOption("en", getString(R.string.english))
        } else if (tvTopicLang.text.toString() == getString(R.string.base_on_device_setting)) {
            // Stores "none" with the label, so the language is resolved from the device each time
            // it is applied instead of being fixed at save time.
            selectLan = LanguageOption("none", tvTopicLang.text.toString())
        }
        sessionManager.widgetLanguage = selectLan
    }

    /**
     * Maps the theme label back to an option the same way, falling back to "dark" when the label
     * matches none of the three strings.
     */
    private fun FavoriteMarketWidgetSettingBinding.saveThemeFromUi() {
        var selectTheme = ThemeOption("dark", getString(R.string.dark)) // Init default value
        if (tvTheme.text.toString() == getString(R.string.dark)) {
            selectTheme = ThemeOption("dark", tvTheme.text.toString())
        } else if (tvTheme.text.toString() == getString(R.string.light)) {
            selectTheme = ThemeOption("light", getString(R.string.light))
        } else if (tvTheme.text.toString() == getString(R.string.base_on_device_setting)) {
            selectTheme = ThemeOption("none", tvTheme.text.toString())
        }
        sessionManager.widgetTheme = selectTheme
    }

    /**
     * Called only on the main thread from the load in onCreate, and only when the list is
     * non-empty; this is what makes the adapter usable by later handlers.
     */
    private fun FavoriteMarketWidgetSettingBinding.setupPreviewAdapter() {
        previewWidgetAdapter = PreviewMarketWidgetAdapter(this@FavoriteMarketWidgetSettingActivity)
        previewWidgetAdapter.setItems(marketStats)
        previewWidgetAdapter.setItemCount(marketStats.size)
        rvFavMarkets.adapter = previewWidgetAdapter

        // Add a divider between items in the list of the preview widget adapter
        rvFavMarkets.addItemDecoration(DividerItemDecoration(this@FavoriteMarketWidgetSettingActivity, DividerItemDecoration.VERTICAL))

        // Scope for loading the adapter initially according to session manager
        previewWidgetAdapter.setLanguage(sessionManager.widgetLanguage.code)
        previewWidgetAdapter.setTheme(sessionManager.widgetTheme.code)
        previewWidgetAdapter.setShowPrice(sessionManager.widgetShowPrice)
        previewWidgetAdapter.setShowChange(sessionManager.widgetShowChange)

        // Item clicks in the preview are accepted and ignored.
        previewWidgetAdapter.setOnItemClickListener(object : PreviewMarketWidgetAdapter.OnItemClickListener {
            override fun onItemClick(marketStat: MarketStat) {}
        })
    }

    private fun showStatusMessage(
        message: String, type: MessageType
    ) {
        // The snackbar is anchored to the binding root view.
        val rootView = binding.root

        SnackbarBuilder.Builder(rootView, type)
            .setMessage(message)
            .build()
            .show()
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * Order: preferences, widget id, divider, background load, then bindSettings and listeners.
     * The load's main-thread block runs later, after onCreate has returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = AppSettings(this)
        // Safe calls make a missing intent or missing extras yield INVALID_APPWIDGET_ID.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Must exist before bindSettings, because applyThemeUi sets this object's drawable.
        itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The favorites and DAO lookups run on the IO dispatcher; marketStats is not touched here,
        // only the local list.
        lifecycleScope.launch(Dispatchers.IO) {
            val loadedStats = ArrayList<MarketStat>()
            val listOfFavoriteMarketId = App.getInstance().getUserSession().getFavorites()
            val marketStatDao = App.getInstance().getDatabase().marketStatDao()
            // Each favorite produces exactly one lookup and one added entry, in favorites order.
            for (favoriteId in listOfFavoriteMarketId) {
                var srd = ""
                var dst = ""
                val simpleText = favoriteId.currencyPair

                // Splits the pair by suffix: "BTCUSDT" gives "btc" and "usdt", and "ETHIRT" gives
                // "eth" and "irt", later changed to "rls". A pair with neither suffix leaves both
                // empty and is looked up with "" and "".
                if (simpleText.endsWith("USDT")) {
                    srd = simpleText.substring(
                        0, simpleText.length - "USDT".length
                    ).lowercase(Locale.ROOT)
                    dst = simpleText.substring(
                        simpleText.length - "USDT".length
                    ).lowercase(Locale.ROOT)

                } else if (simpleText.endsWith("IRT")) {
                    srd = simpleText.substring(
                        0, simpleText.length - "IRT".length
                    ).lowercase(Locale.ROOT)

                    dst = simpleText.substring(
                        simpleText.length - "IRT".length
                    ).lowercase(Locale.ROOT)
                }

                // Toman markets are stored with the "rls" destination currency
                if (dst == "irt")
                    dst = "rls"

                val marketStat = marketStatDao.getBySymbol(
                    srd, dst, favoriteId.marketType
                )
                loadedStats.add(marketStat)

            }

            // Switches back to the main thread, so views are touched and marketStats is filled
            // only there.
            withContext(Dispatchers.Main) {
                marketStats.addAll(loadedStats)
                // An empty result shows the empty state and a message and never creates the
                // adapter; handlers rely on this check.
                if (marketStats.size==0) {
                    binding.groupEmptyFav.show()
                    binding.rvFavMarkets.hide()
                    showStatusMessage(getString(R.string.empty_favorite_list),MessageType.FAILED)
                }else{
                    binding.groupEmptyFav.hide()
                    binding.rvFavMarkets.show()
                    binding.setupPreviewAdapter()
                }
            }
        }

        // Runs right after the load starts, usually before it has finished, and before the
        // listeners exist.
        binding.bindSettings()

        binding.setupClickListeners()
    }

    /**
     * Resolves a color resource to a packed ARGB int for this activity's theme.
     */
    private fun colorCompat(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(this, colorRes)
    }

    /**
     * Inflates the layout's binding from this activity's layoutInflater with no parent.
     */
    override fun createBinding()= FavoriteMarketWidgetSettingBinding.inflate(layoutInflater)
}
