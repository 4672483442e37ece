/*
 * Turns server keys and codes into localized text and normalizes user input. A static table maps
 * exact message, status and coin strings to string resource ids. translate, and its many aliases
 * that behave the same, looks a key up after removing double quotes. Date formatting and amount
 * parsing read the saved language from App's LocaleManager on every call, so their output follows
 * the current language setting. The JSON helpers share the Gson from App.createGson, and the
 * nested CoinLists returns fixed symbol lists and reverse-looks-up coin signs in CoinInfoCache.
 * All members are static, and the only state is the shared lookup table.
 */
package ir.dalrotor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import ir.dalrotor.utils.CoinInfoCache;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import market.nobitex.testnet.R;

import com.google.gson.JsonElement;

import org.ocpsoft.prettytime.PrettyTime;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Utility class for app-wide helper functions and translations
 */
public class AppUtils {

    /**
     * Keys are matched exactly and case-sensitively against the text left after translate removes
     * double quotes, and values are string resource ids. The static block below fills it once,
     * when the class initialises. It is a public mutable map, so a put made anywhere else changes
     * what every translate alias returns from then on.
     */
    public static final Map<String, Integer> STRING_RESOURCE_MAP = new HashMap<>();

    static {
        // API error messages mapping to string resources
        STRING_RESOURCE_MAP.put("FeatureUnavailable", R.string.feature_unavailable);
        // Each put replaces any earlier value for the same key, so if a key appeared twice the
        // entry added later in this block would win.
        STRING_RESOURCE_MAP.put("InvalidOTP", R.string.invalid_otp);
        STRING_RESOURCE_MAP.put("InvalidCaptcha", R.string.invalid_captcha);
        STRING_RESOURCE_MAP.put("AlreadyRedeemedOrCanceled", R.string.alreadyRedemeed);
        STRING_RESOURCE_MAP.put("InvalidRedeemCode", R.string.invalidRedeemCode);
        STRING_RESOURCE_MAP.put("InvalidPassword", R.string.wrong_password);
        STRING_RESOURCE_MAP.put("InvalidAmount", R.string.invalid_amount);
        STRING_RESOURCE_MAP.put("msgAmountTooLow", R.string.small_withdrawal);
        STRING_RESOURCE_MAP.put("InvalidInvoice", R.string.invalid_invoice);
        STRING_RESOURCE_MAP.put("confirmed", R.string.confirmed_up);
        STRING_RESOURCE_MAP.put("rejected", R.string.rejected_up);
        // Lower-case new and upper-case New further down are separate keys with separate
        // resources, because HashMap comparison is case-sensitive.
        STRING_RESOURCE_MAP.put("new", R.string.new_up);
        
        // Status mapping
        STRING_RESOURCE_MAP.put("Successful", R.string.successful);
        STRING_RESOURCE_MAP.put("Failed", R.string.failed);
        
        // Order type mapping
        STRING_RESOURCE_MAP.put("Market", R.string.market_order);
        STRING_RESOURCE_MAP.put("Limit", R.string.limit);
        STRING_RESOURCE_MAP.put("StopMarket", R.string.stop_market);
        STRING_RESOURCE_MAP.put("StopLimit", R.string.stop_limit);
        
        // Order side mapping
        STRING_RESOURCE_MAP.put("Buy", R.string.buy);
        STRING_RESOURCE_MAP.put("Sell", R.string.sell);
        STRING_RESOURCE_MAP.put("margin_buy", R.string.margin_buy);
        STRING_RESOURCE_MAP.put("margin_sell", R.string.margin_sell);
        
        // Status mapping
        STRING_RESOURCE_MAP.put("New", R.string.new_camel);
        STRING_RESOURCE_MAP.put("Done", R.string.done);
        STRING_RESOURCE_MAP.put("Active", R.string.active);
        STRING_RESOURCE_MAP.put("Canceled", R.string.canceled);
        
        // Deposit and Withdrawal status
        STRING_RESOURCE_MAP.put("Verified", R.string.verified);
        STRING_RESOURCE_MAP.put("Accepted", R.string.accepted);
        STRING_RESOURCE_MAP.put("Sent", R.string.sent);
        STRING_RESOURCE_MAP.put("Rejected", R.string.rejected);
        STRING_RESOURCE_MAP.put("Processing", R.string.processing);
        STRING_RESOURCE_MAP.put("Waiting", R.string.waiting);
        
        // Trading error messages
        STRING_RESOURCE_MAP.put("OverValueOrder", R.string.over_value_order);
        STRING_RESOURCE_MAP.put("InvalidMarketPair", R.string.invalid_market_pair);
        STRING_RESOURCE_MAP.put("TradingUnavailable", R.string.trading_unavailable);
        STRING_RESOURCE_MAP.put("TradeLimitation", R.string.trade_limitation);
        STRING_RESOURCE_MAP.put("SmallOrder", R.string.small_order);
        STRING_RESOURCE_MAP.put("ExchangeTradeFailed", R.string.exchange_failed);
        
        // Network error messages
        STRING_RESOURCE_MAP.put("requestFailed", R.string.request_faild);
        STRING_RESOURCE_MAP.put("noConnection", R.string.no_connection);
        STRING_RESOURCE_MAP.put("networkError", R.string.network_error);
        
        // Deposit and access limitations
        STRING_RESOURCE_MAP.put("RialDepositLimitation", R.string.rial_deposit_limitation);
        STRING_RESOURCE_MAP.put("UnauthorizedIP", R.string.unauthorized_ip);
        
        // Validation errors
        STRING_RESOURCE_MAP.put("NationalCodeValidationFailed", R.string.national_code_validation_failed);
        // Keys containing spaces are whole server sentences; any change in wording, spacing or
        // capitalisation finds no entry, and translate then returns the raw text.
        STRING_RESOURCE_MAP.put("Birthday validation failed", R.string.birthday_validation_failed);
        STRING_RESOURCE_MAP.put("Validation Failed", R.string.validation_failed);
        STRING_RESOURCE_MAP.put("UserLevelRestriction", R.string.user_level_restriction);
        STRING_RESOURCE_MAP.put("MobileAlreadyRegistered", R.string.mobile_already_registered);
        STRING_RESOURCE_MAP.put("WithdrawUnavailable", R.string.withdraw_unavailable);
        STRING_RESOURCE_MAP.put("Email validation failed", R.string.invalid_receiver_email);
        // The key is written as Unicode escapes and matches only when the server text equals it
        // character for character after quotes are stripped.
        STRING_RESOURCE_MAP.put("\u0622\u062f\u0631\u0633 \u0645\u0642\u0635\u062f \u0646\u0627\u062f\u0631\u0633\u062a \u0627\u0633\u062a",
                R.string.invalid_address);
        
        // Transaction type translations
        STRING_RESOURCE_MAP.put(TransactionTab.DEPOSIT.toString(), R.string.deposit);
        STRING_RESOURCE_MAP.put(TransactionTab.WITHDRAWAL.toString(), R.string.withdrawal);
        STRING_RESOURCE_MAP.put(TransactionTab.HISTORY.toString(), R.string.history);
        
        // Withdrawal limit message
        STRING_RESOURCE_MAP.put("msgWithdrawLimitReached", R.string.withdraw_limit_reached);
        
        // Currency names
        STRING_RESOURCE_MAP.put("rls", R.string.toman);
        STRING_RESOURCE_MAP.put("irt", R.string.toman);
        STRING_RESOURCE_MAP.put("btc", R.string.bitcoin);
        STRING_RESOURCE_MAP.put("eth", R.string.ethereum);
        STRING_RESOURCE_MAP.put("ltc", R.string.litecoin);
        STRING_RESOURCE_MAP.put("usdt", R.string.tether);
        STRING_RESOURCE_MAP.put("xrp", R.string.ripple);
        STRING_RESOURCE_MAP.put("bch", R.string.bit_cash);
        STRING_RESOURCE_MAP.put("bnb", R.string.binance_coin);
        STRING_RESOURCE_MAP.put("eos", R.string.eos);
        STRING_RESOURCE_MAP.put("doge", R.string.dogecoin);
        STRING_RESOURCE_MAP.put("xlm", R.string.stellar);
        STRING_RESOURCE_MAP.put("trx", R.string.tron);
        STRING_RESOURCE_MAP.put("ada", R.string.cardano);
        STRING_RESOURCE_MAP.put("xmr", R.string.monero);
        STRING_RESOURCE_MAP.put("xem", R.string.nem);
        STRING_RESOURCE_MAP.put("etc", R.string.etc);
        STRING_RESOURCE_MAP.put("dash", R.string.dash);
        STRING_RESOURCE_MAP.put("neo", R.string.neo);
        STRING_RESOURCE_MAP.put("xtz", R.string.xtz);
        STRING_RESOURCE_MAP.put("pmn", R.string.pmn);
        STRING_RESOURCE_MAP.put("link", R.string.link);
        STRING_RESOURCE_MAP.put("uni", R.string.uni);
        STRING_RESOURCE_MAP.put("dot", R.string.polkadot);
        STRING_RESOURCE_MAP.put("sol", R.string.sol);
        STRING_RESOURCE_MAP.put("matic", R.string.matic);
        STRING_RESOURCE_MAP.put("dai", R.string.dai);
        STRING_RESOURCE_MAP.put("fil", R.string.fil);
        STRING_RESOURCE_MAP.put("aave", R.string.aave);
        STRING_RESOURCE_MAP.put("grt", R.string.grt);
        STRING_RESOURCE_MAP.put("theta", R.string.theta);
        STRING_RESOURCE_MAP.put("shib", R.string.shib);
        STRING_RESOURCE_MAP.put("ftm", R.string.fantom);
        STRING_RESOURCE_MAP.put("1inch", R.string.inch);
        STRING_RESOURCE_MAP.put("alice", R.string.alice);
        STRING_RESOURCE_MAP.put("alpha", R.string.alpha);
        STRING_RESOURCE_MAP.put("ankr", R.string.ankr);
        STRING_RESOURCE_MAP.put("arpa", R.string.arpa);
        STRING_RESOURCE_MAP.put("ata", R.string.ata);
        STRING_RESOURCE_MAP.put("atom", R.string.atom);
        STRING_RESOURCE_MAP.put("avax", R.string.avax);
        STRING_RESOURCE_MAP.put("axs", R.string.axs);
        STRING_RESOURCE_MAP.put("bake", R.string.bake);
        STRING_RESOURCE_MAP.put("bal", R.string.bal);
        STRING_RESOURCE_MAP.put("band", R.string.band);
        STRING_RESOURCE_MAP.put("bel", R.string.bel);
        STRING_RESOURCE_MAP.put("c98", R.string.c98);
        STRING_RESOURCE_MAP.put("celr", R.string.celr);
        STRING_RESOURCE_MAP.put("chr", R.string.chr);
        STRING_RESOURCE_MAP.put("comp", R.string.comp);
        STRING_RESOURCE_MAP.put("coti", R.string.coti);
        STRING_RESOURCE_MAP.put("ctk", R.string.ctk);
        STRING_RESOURCE_MAP.put("ctsi", R.string.ctsi);
        STRING_RESOURCE_MAP.put("dodo", R.string.dodo);
        STRING_RESOURCE_MAP.put("egld", R.string.egld);
        STRING_RESOURCE_MAP.put("gala", R.string.gala);
        STRING_RESOURCE_MAP.put("iota", R.string.iota);
        STRING_RESOURCE_MAP.put("iotx", R.string.iotx);
        STRING_RESOURCE_MAP.put("knc", R.string.knc);
        STRING_RESOURCE_MAP.put("ksm", R.string.ksm);
        STRING_RESOURCE_MAP.put("lina", R.string.lina);
        STRING_RESOURCE_MAP.put("mask", R.string.mask);
        STRING_RESOURCE_MAP.put("mkr", R.string.mkr);
        STRING_RESOURCE_MAP.put("ocean", R.string.ocean);
        STRING_RESOURCE_MAP.put("ont", R.string.ont);
        STRING_RESOURCE_MAP.put("reef", R.string.reef);
        STRING_RESOURCE_MAP.put("sfp", R.string.sfp);
        STRING_RESOURCE_MAP.put("snx", R.string.snx);
        STRING_RESOURCE_MAP.put("sushi", R.string.sushi);
        STRING_RESOURCE_MAP.put("sxp", R.string.sxp);
        STRING_RESOURCE_MAP.put("tlm", R.string.tlm);
        STRING_RESOURCE_MAP.put("unfi", R.string.unfi);
        STRING_RESOURCE_MAP.put("zil", R.string.zil);
        STRING_RESOURCE_MAP.put("sand", R.string.sand);
        
        // Both keys point at the same resource, so either spelling from the server displays
        // identically.
        STRING_RESOURCE_MAP.put("one", R.string.one_coin);
        STRING_RESOURCE_MAP.put("harmony", R.string.one_coin);
        STRING_RESOURCE_MAP.put("luna", R.string.luna);
        STRING_RESOURCE_MAP.put("busd", R.string.busd);
        STRING_RESOURCE_MAP.put("icp", R.string.icp);
        STRING_RESOURCE_MAP.put("gmt", R.string.gmt);
        STRING_RESOURCE_MAP.put("usdc", R.string.usdc);
        STRING_RESOURCE_MAP.put("near", R.string.near);
        STRING_RESOURCE_MAP.put("wbtc", R.string.wbtc);
        STRING_RESOURCE_MAP.put("bat", R.string.bat);
        STRING_RESOURCE_MAP.put("mana", R.string.mana);
        STRING_RESOURCE_MAP.put("babydoge", R.string.babydoge);
        
        // Additional messages
        STRING_RESOURCE_MAP.put("BadPrice", R.string.bad_price);
        // These escaped keys reuse resources also reached from other keys; for example, deposit
        // and withdrawal are mapped again here, next to the TransactionTab entries.
        STRING_RESOURCE_MAP.put("\u0645\u0639\u0627\u0645\u0644\u0647", R.string.trade);
        STRING_RESOURCE_MAP.put("\u0648\u0627\u0631\u06cc\u0632", R.string.deposit);
        STRING_RESOURCE_MAP.put("\u0628\u0631\u062f\u0627\u0634\u062a", R.string.withdrawal);
        STRING_RESOURCE_MAP.put("\u0633\u06cc\u0633\u062a\u0645\u06cc", R.string.system);
        
        // Address validation errors
        STRING_RESOURCE_MAP.put("Province is not valid", R.string.invalid_province);
        STRING_RESOURCE_MAP.put("Invalid phone number", R.string.invalid_phone);
        STRING_RESOURCE_MAP.put("Postal code validation failed", R.string.invalid_postal_code);
        STRING_RESOURCE_MAP.put("ProvinceUneditable", R.string.provinceuneditable);
        STRING_RESOURCE_MAP.put("CityUneditable", R.string.cityuneditable);
        STRING_RESOURCE_MAP.put("AddressUneditable", R.string.addressuneditable);
        STRING_RESOURCE_MAP.put("PhoneUneditable", R.string.phoneuneditable);
        STRING_RESOURCE_MAP.put("FirstNameUneditable", R.string.nameuneditable);
        STRING_RESOURCE_MAP.put("NationalCodeAlreadyRegistered", R.string.nationalcodealreadyregistered);
        STRING_RESOURCE_MAP.put("File size too large", R.string.file_length);
        
        // Personal info validation errors
        STRING_RESOURCE_MAP.put("Firstname validation failed", R.string.invalid_first_name_);
        STRING_RESOURCE_MAP.put("Lastname validation failed", R.string.invalid_last_name);
        STRING_RESOURCE_MAP.put("DuplicatedCard", R.string.duplicated_Card);
        STRING_RESOURCE_MAP.put("Mobile validation failed", R.string.invalid_mobile);
        STRING_RESOURCE_MAP.put("Duplicated Shaba", R.string.shaba_duplicate);
        STRING_RESOURCE_MAP.put("InvalidBankCardID", R.string.invalid_bank_card_id);
        STRING_RESOURCE_MAP.put("InvalidBankAccountID", R.string.invalid_bank_account_id);
        
        // Wallet errors
        STRING_RESOURCE_MAP.put("Shaba withdraw cannot proceed. Daily Shaba withdraw limit Exceeded.", R.string.shaba_24_limit);
        STRING_RESOURCE_MAP.put("ErrorGeneratingAddress", R.string.error_generate_address);
        STRING_RESOURCE_MAP.put("Redundant Tag", R.string.reduntan_tag);
        STRING_RESOURCE_MAP.put("LowTotalPrice", R.string.failure_minimum_order_value_title);
    }

    /**
     * Translates API messages to localized strings
     * 
     * @param context App context
     * @param message Original API message
     * @return Localized message string
     */
    public static String translate(Context context, String message) {
        // replaceAll takes a regex, but a lone double-quote is literal, so every quote anywhere in
        // the text is removed, not just those at the ends. For example, "InvalidOTP" with
        // surrounding quotes becomes InvalidOTP. A null message throws NullPointerException here.
        message = message.replaceAll("\"", "");
        
        // The table is checked first, so any key placed in it takes precedence over the special
        // case below.
        if (STRING_RESOURCE_MAP.containsKey(message)) {
            return context.getString(STRING_RESOURCE_MAP.get(message));
        } else if (message.equals("CoinDepositLimitation")) {
            // The two messages are chosen by the testnet profile level in the current user
            // session: for example, level 30 gives the level-limitation text, while 44 or higher
            // gives the generate-limitation text.
            if (App.getInstance().getUserSession().getProfileTestnet().getLevel() < 44)
                return context.getString(R.string.coin_deposit_level_limitation);
            else
                return context.getString(R.string.coin_deposit_generate_limitation);
        }
        // Unknown text is returned unchanged apart from the stripped quotes, so the caller shows
        // the raw server string.
        return message;
    }

    // translate under the names other callers use for it.
    public static String convertToLocale(Context context, String message) {
        // Every alias here returns exactly what translate returns, including passing unknown text
        // through.
        return translate(context, message);
    }

    public static String resolve(Context context, String message) {
        return translate(context, message);
    }

    public static String resolveErrorMessage(Context context, String message) {
        return translate(context, message);
    }

    /**
     * Coin keys are lower-case, so btc finds the bitcoin resource while BTC finds nothing and
     * comes back as BTC.
     */
    public static String getCoinName(Context context, String coin) {
        return translate(context, coin);
    }

    public static String getName(Context context, String coin) {
        return translate(context, coin);
    }

    public static String getLocalizedName(Context context, String name) {
        return translate(context, name);
    }

    /**
     * Despite the different name, this returns the same localized resource as getCoinName in
     * whatever language the app is using; nothing here selects English.
     */
    public static String getCoinEnglishName(Context context, String coin) {
        return translate(context, coin);
    }

    public static String getCurrencyName(Context context, String currency) {
        return translate(context, currency);
    }

    /**
     * Status casing matters: Rejected and rejected reach different resources.
     */
    public static String getStatusText(Context context, String status) {
        return translate(context, status);
    }

    /**
     * Converts Persian digits and separators to English ones
     * 
     * @param number String containing Persian digits
     * @return String with English digits
     */
    public static String toEnglishDigits(String number) {
        // Each row holds the replacement first and the character to find second; the last row's
        // replacement is empty, so that character is deleted rather than converted.
        String[][] en = {{"0", "\u06f0"}, {"1", "\u06f1"}, {"2", "\u06f2"}, {"3", "\u06f3"}, {"4", "\u06f4"},
                {"5", "\u06f5"}, {"6", "\u06f6"}, {"7", "\u06f7"}, {"8", "\u06f8"}, {"9", "\u06f9"}, {".", "\u066b"},
                {"", "\u066c"}};

        // String.replace swaps every literal occurrence with no regex, one pass per row. ASCII
        // digits are left untouched, so already-English input comes back equal. A null argument
        // throws NullPointerException.
        for (String[] s : en) {
            number = number.replace(s[1], s[0]);
        }
        return number;
    }

    /**
     * Same result as toEnglishDigits; conversion is unconditional here, unlike parseAmount, which
     * converts only when the language is fa.
     */
    public static String englishNumbers(String number) {
        return toEnglishDigits(number);
    }

    /**
     * Formats date strings from API responses in user-friendly formats
     * 
     * @param date Date string from the API
     * @param timePast Whether to show relative time (e.g., "2 hours ago")
     * @param withMinute Whether to include time with the date
     * @param isUnix Whether the input is a Unix timestamp
     * @return Formatted date string according to current locale
     */
    public static String formatDate(String date, boolean timePast, boolean withMinute, boolean isUnix) {
        SimpleDateFormat formatter;
        // The pattern has no zone or fraction part. DateFormat.parse(String) need not consume the
        // whole text, so anything trailing after the seconds, such as fractions or an offset, is
        // ignored.
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        // The zone affects only parsing: server wall-clock text is read as Tehran time. The output
        // formatters below use the device's default zone, and Unix input never passes through this
        // formatter.
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        // This current-time default is what remains if parsing fails, so an unparseable string is
        // displayed as the present moment.
        Date dateValue = new Date();

        if (isUnix) {
            // Date(long) takes milliseconds since the epoch, so the string must hold milliseconds.
            // Non-numeric text throws NumberFormatException, which is not caught here.
            dateValue = new Date(Long.parseLong(date));
        } else {
            try {
                dateValue = formatter.parse(date);
            } catch (ParseException e) {
                // After the trace is printed, execution continues with dateValue still set to the
                // current time.
                e.printStackTrace();
            }
        }

        // timePast overrides both withMinute and the language choice; the result is relative to
        // the moment of the call.
        if (timePast) {
            PrettyTime prettyTime = new PrettyTime();
            return prettyTime.format(dateValue);
        }

        // The language is read on every call. When none has been saved, getSavedLanguage returns
        // fa, so the Persian-calendar path is the default.
        if (Objects.equals(App.getInstance().getLocaleManager().getSavedLanguage(), "fa")) {
            // This pattern is handed to PersianDateFormat, not SimpleDateFormat, and would not be valid for
            // SimpleDateFormat.
            String pattern = withMinute ? "Y/m/d H:i" : "Y/m/d";
            PersianDateFormat persianDate = new PersianDateFormat(pattern);
            if (dateValue == null) {
                return null;
            }
            // PersianDate converts the Gregorian instant into the Persian calendar before the
            // pattern is applied.
            return persianDate.format(new PersianDate(dateValue));
        } else {
            // Without withMinute this branch prints only the date, not the time of day. Formatting
            // uses the default locale, which LocaleManager.applyLocale sets.
            String pattern = withMinute ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            // A new SimpleDateFormat is created per call because instances are not thread-safe and
            // must not be shared across callers.
            SimpleDateFormat timeFormat = new SimpleDateFormat(pattern);
            return (dateValue == null) ? null : timeFormat.format(dateValue);
        }
    }

    /**
     * Converts JSON element to object
     * 
     * @param json JSON element
     * @param type Target class type
     * @param <T> Generic type
     * @return Deserialized object
     */
    public static <T> T fromJsonElement(JsonElement json, Class<T> type) {
        // All three JSON helpers go through App.createGson, so any adapters or settings it
        // configures apply equally; JSON that does not fit the type makes Gson throw
        // JsonSyntaxException.
        return App.getInstance().createGson().fromJson(json, type);
    }
    
    /**
     * Converts JSON string to object
     * 
     * @param json JSON string
     * @param type Target class type
     * @param <T> Generic type
     * @return Deserialized object
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return App.getInstance().createGson().fromJson(json, type);
    }
    
    /**
     * Converts object to JSON string
     * 
     * @param obj Object to convert
     * @return JSON string
     */
    public static String toJson(Object obj) {
        // Uses the same App.createGson source as the readers above, so round-tripping through
        // toJson and fromJson uses one configuration.
        return App.getInstance().createGson().toJson(obj);
    }

    /**
     * Gets color based on semantic naming
     * 
     * @param type Color identifier
     * @return Color value
     */
    public static int getColorForKey(String type) {
        Resources res = App.getInstance().getResources();
        // The double-brace initializer builds a fresh anonymous HashMap subclass on every call, so
        // this lookup table is not cached.
        HashMap<String, Integer> colorMap = new HashMap<String, Integer>() {{
            put("red", R.color.colorRed);
            put("green", R.color.colorSuccess);
            put("black", R.color.colorBlack);
            put("dead", R.color.deadText);
        }};

        // Any key not listed, including null or a different casing such as Red, falls back to
        // colorWhite. Colors are read from the application's Resources.
        return res.getColor(colorMap.containsKey(type) ? colorMap.get(type) : R.color.colorWhite);

    }

    /**
     * Checks if the device's SDK is at least the specified version
     * 
     * @param version SDK version to check
     * @return true if device SDK is at least the specified version
     */
    public static boolean isSdkAtLeast(int version) {
        // For example, LocaleManager passes JELLY_BEAN_MR1 to choose between setLocale with
        // createConfigurationContext and the older updateConfiguration path.
        return Build.VERSION.SDK_INT >= version;
    }

    /**
     * Validates a card number using the Luhn algorithm
     * 
     * @param number The card number to validate
     * @return true if the number is valid according to the Luhn algorithm
     */
    public static boolean isValidLuhn(String number) {
        // Only null is rejected up front; an empty string skips the loop with sum 0 and therefore
        // returns true.
        if (number == null) {
            return false;
        }

        int sum = 0;
        // Every character must be a digit, so spaces or dashes between groups make the result
        // false.
        for (int i = 0; i < number.length(); i++) {
            char ch = number.charAt(i);
            int val;
            try {
                // A non-digit character makes parseInt throw, which ends the check with false.
                // Integer.parseInt also accepts other Unicode decimal digits, not only ASCII ones.
                val = Integer.parseInt(ch+"");
            } catch (Exception e) {
                return false;
            }

            // Digits at even positions from the left are doubled
            val *= 2 - i % 2;
            // A doubled value above 9 is reduced to its digit sum; for example, 7 doubles to 14,
            // which becomes 5.
            if (val > 9) {
                val -= 9;
            }
            sum += val;
        }

        // Worked example: for 18, index 0 gives 1 doubled to 2 and index 1 gives 8, so the sum is
        // 10 and the result is true; for 17 the sum is 9, giving false.
        return (sum % 10) == 0;
    }

    /**
     * Convert string amount to double.
     * Converts Persian digits when the app language is Persian.
     * Also adjusts amount for Toman currency (multiplies by 10).
     *
     * @param amount The amount string to parse
     * @param symbol Currency symbol
     * @return The parsed amount as double
     */
    public static double parseAmount(String amount, String symbol) {
        // Conversion happens only when the saved language is fa, which is also the default when
        // nothing is saved.
        if (Objects.equals(App.getInstance().getLocaleManager().getSavedLanguage(), "fa"))
            amount = toEnglishDigits(amount);
        double convertedAmount;
        try {
            // The English locale reads commas as grouping and a dot as the decimal point, so
            // 1,500.5 becomes 1500.5. Parsing stops at the first unusable character, so 12abc
            // gives 12.
            Number number = NumberFormat.getInstance(Locale.ENGLISH).parse(amount);
            convertedAmount = Objects.requireNonNull(number).doubleValue();
        } catch (ParseException e) {
            // Empty text, or text that does not start with a number, yields 0.0, which callers
            // cannot tell apart from a real zero.
            convertedAmount = 0.0;
        }

        // The non-short-circuit | evaluates both comparisons, and a null symbol throws
        // NullPointerException. Only the exact lower-case irt and rls trigger scaling; for
        // example, 1,500 with irt gives 15000.0.
        if (symbol.equals("irt") |
                symbol.equals("rls")) {
            convertedAmount *= 10;
        }

        return convertedAmount;
    }

    // parseAmount and the sign lookup under the names other callers use.
    public static double toNumber(String amount, String symbol) {
        // All five parsing aliases return exactly what parseAmount returns for the same arguments.
        return parseAmount(amount, symbol);
    }

    public static double parseValue(String amount, String symbol) {
        return parseAmount(amount, symbol);
    }

    public static double parseAmountFor(String amount, String symbol) {
        return parseAmount(amount, symbol);
    }

    public static double parseNumber(String amount, String symbol) {
        return parseAmount(amount, symbol);
    }

    public static double parse(String amount, String symbol) {
        return parseAmount(amount, symbol);
    }

    public static String getSignWithValue(String currency) {
        return CoinLists.getSignWithValue(currency);
    }

    /**
     * Provides access to cryptocurrency lists
     */
    public static class CoinLists {

        /**
         * Get the full set of coin symbols
         *
         * @return List of coin symbols
         */
        public static List<String> getAllCoinSymbols() {
            // A new list is built on each call, so a caller that modifies it affects no one else.
            // It holds 24 symbols in fixed order, each of which is also a key in
            // STRING_RESOURCE_MAP.
            List<String> allCoins = new LinkedList<>();
            allCoins.add("rls");
            allCoins.add("btc");
            allCoins.add("eth");
            allCoins.add("ltc");
            allCoins.add("usdt");
            allCoins.add("xrp");
            allCoins.add("bch");
            allCoins.add("bnb");
            allCoins.add("eos");
            allCoins.add("doge");
            allCoins.add("xlm");
            allCoins.add("trx");
            allCoins.add("etc");
            allCoins.add("uni");
            allCoins.add("dai");
            allCoins.add("link");
            allCoins.add("dot");
            allCoins.add("aave");
            allCoins.add("ada");
            allCoins.add("shib");
            allCoins.add("sol");
            allCoins.add("avax");
            allCoins.add("matic");
            allCoins.add("near");
            return allCoins;
        }

        /**
         * Get a shorter set of coin symbols
         *
         * @return List of coin symbols
         */
        public static List<String> getTopCoinSymbols() {
            // These are the first 20 entries of getAllCoinSymbols, in the same order, stopping
            // before sol.
            List<String> topCoins = new LinkedList<>();
            topCoins.add("rls");
            topCoins.add("btc");
            topCoins.add("eth");
            topCoins.add("ltc");
            topCoins.add("usdt");
            topCoins.add("xrp");
            topCoins.add("bch");
            topCoins.add("bnb");
            topCoins.add("eos");
            topCoins.add("doge");
            topCoins.add("xlm");
            topCoins.add("trx");
            topCoins.add("etc");
            topCoins.add("uni");
            topCoins.add("dai");
            topCoins.add("link");
            topCoins.add("dot");
            topCoins.add("aave");
            topCoins.add("ada");
            topCoins.add("shib");
            return topCoins;
        }

        /**
         * Nine symbols in their own order, without rls.
         */
        public static List<String> getMainCoinSymbols() {
            List<String> mainCoins = new LinkedList<>();
            mainCoins.add("btc");
            mainCoins.add("eth");
            mainCoins.add("usdt");
            mainCoins.add("doge");
            mainCoins.add("shib");
            mainCoins.add("trx");
            mainCoins.add("ada");
            mainCoins.add("ltc");
            mainCoins.add("xrp");
            return mainCoins;
        }

        /**
         * Find the coin key whose sign equals the given value
         *
         * @param currency Currency sign
         * @return Matching key, or the input if none matches
         */
        public static String getSignWithValue(String currency) {
            // Scans the cache's whole sign map on every call, so the cost grows with the number of
            // coins.
            for(Map.Entry<String,String> entry : CoinInfoCache.INSTANCE.getCoinSigns().entrySet()){
                // Matching is exact. If several coins share a sign, the first in the map's
                // iteration order wins, and that order depends on the map implementation
                // CoinInfoCache returns.
                if(entry.getValue().equals(currency)){
                    currency = entry.getKey();
                    break;
                }
            }

            // When nothing matches, the input comes back unchanged, so a caller can only tell a
            // match from a pass-through by comparing with what it passed in.
            return currency;
        }
    }
}
