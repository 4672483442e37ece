/*
 * Collects and checks a gift card recipient's details, then submits the gift through
 * GiftViewModel. onViewCreated reads gift type, currency and amount from the view model's gift
 * card, hides the fields that type does not use and wires the listeners. The date picker and the
 * time radio group fill gregorianDate, remainingDays and selectedHour. onContinueClick validates
 * the form field by field, then opens TFABottomSheetFragment, whose entered code triggers
 * submitGift to copy the form into the view model and call createGift. The LiveData result reaches
 * handleResponse, which shows progress or snackbars or navigates; every binding access throws
 * until onCreateView has run.
 */
package ir.dalrotor.fragments.gift;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.textfield.TextInputLayout;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.GiftCardReceiverInfoBinding;
import ir.dalrotor.fragments.bottom_sheets.HelpSheetFragment;
import ir.dalrotor.fragments.gift.bottomsheet.TFABottomSheetFragment;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.KeyboardEventListener;
import ir.dalrotor.utils.PersianDateUtils;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.utils.s0.MaxDigitsFilter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

/**
 * Hilt_GiftCardReceiverInfoFragment is the base that Hilt generates for an entry-point fragment.
 * Besides the form logic, the one dependency used here is sessionManager, and getSessionManager
 * throws if nothing has assigned it by the time the digital email check reaches it.
 */
public final class GiftCardReceiverInfoFragment extends Hilt_GiftCardReceiverInfoFragment {

    /**
     * Read only through getSessionManager; its getUsername value is compared with the typed
     * recipient email for digital gifts, and an exact match is refused.
     */
    public AppPreferences sessionManager;

    /**
     * Holds the GiftViewModel lazily: the instance is created on the first getViewModel call using
     * the two provider lambdas from the constructor, and every later call returns that same
     * instance, so the setters in submitGift and the reads in onViewCreated work on one object.
     */
    private final Lazy viewModelLazy;
    /**
     * Assigned in onCreateView and never reset in this class. Each method checks it and throws
     * UninitializedPropertyAccessException while it is null, so no method that touches a view may
     * run before onCreateView.
     */
    private GiftCardReceiverInfoBinding binding;
    /**
     * Replaced by a new PersianDatePickerDialog on every tap of the date field; onDateClick reads
     * it right after showDatePicker assigns it.
     */
    private PersianDatePickerDialog datePicker;
    /**
     * Recreated with the pattern "yyyy-MM-dd" on every pick; applyPickedDate uses it both to parse
     * gregorianDate and to drop today's time of day, so both values become local midnights in the
     * default time zone.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Local midnight of the last Gregorian day chosen in the picker. It is set before the
     * past-date and too-soon checks, so it also keeps a rejected choice; getSelectedDate throws
     * while it is still null.
     */
    public Date selectedDate;
    /**
     * Whole days from today's midnight to selectedDate, taken from remainingHours by integer
     * division: 72 hours gives 3, 47 gives 1. A negative value marks a past day, and
     * onContinueClick uses 0 to detect a same-day digital gift.
     */
    private long remainingDays;
    /**
     * Whole hours between the two midnights; it is only read inside applyPickedDate to derive
     * remainingDays.
     */
    private long remainingHours;
    /**
     * Gift type from the view model's gift card. "physical" turns on the required mobile, address
     * and postal-code checks and the two-day minimum; "digital" hides address and postal code and
     * turns on the email checks. Any other value, including the empty default, hides email and
     * skips both sets of type-specific checks.
     */
    private String giftType = "";
    /**
     * Currency code from the gift card; "rls" makes onViewCreated multiply the amount by 10, and
     * submitGift sends the code lowercased with Locale.ROOT.
     */
    private String currency = "";
    /**
     * Delivery hour, 9 or 16 from the time radio group and 0 until one is picked. onContinueClick
     * stops while no radio button is checked, and submitGift writes this value into the redeem
     * timestamp.
     */
    private int selectedHour;
    /**
     * Picked day as a Gregorian "year-MM-dd" string, built by the picker listener with month and
     * day padded to two digits; applyPickedDate parses it and submitGift puts it before the time
     * part.
     */
    private String gregorianDate = "";
    /**
     * Redeem timestamp built in submitGift as gregorianDate + "T" + selectedHour + ":00:00Z". The
     * hour is appended as a plain int, so the morning slot gives "T9:00:00Z" and the afternoon
     * slot "T16:00:00Z".
     */
    private String isoDateTime = "";
    /**
     * Set after the one-time rial scaling in onViewCreated. It lives on the fragment instance, so
     * recreating only the view, for example when coming back from the back stack, does not
     * multiply the amount again.
     */
    private boolean amountScaled;

    /**
     * Only sets up the lazy holder; neither provider runs and no GiftViewModel exists until
     * getViewModel is first called, which happens in onViewCreated.
     */
    public GiftCardReceiverInfoFragment() {
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    }

    /**
     * Turns the picked day into selectedDate and day counts, then either shows it or rejects it.
     * gregorianDate must already hold the matching Gregorian string, which the picker listener
     * sets just before calling here. A rejected day empties tvDate, and onContinueClick treats an
     * empty tvDate as no date chosen.
     */
    private final void applyPickedDate(PersianCalendar persianCalendar) {
        // A new formatter with the default locale and time zone; both parse calls below go through
        // it, so the two midnights share one zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.dateFormat = simpleDateFormat;
        try {
            if (simpleDateFormat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sdf");
                throw null;
            }
            // Parsing yields local midnight of the picked day; a string the pattern cannot read
            // throws ParseException, which the catch at the end handles.
            Date parse = simpleDateFormat.parse(this.gregorianDate);
            Intrinsics.checkNotNullExpressionValue(parse, "sdf.parse(gregorianDate)");
            setSelectedDate(parse);
            SimpleDateFormat simpleDateFormat3 = this.dateFormat;
            if (simpleDateFormat3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sdf");
                throw null;
            }
            // Today is formatted and parsed back in the same pattern to drop the time of day, so
            // the difference below counts whole days instead of including hours already past
            // today.
            String format = simpleDateFormat3.format(new Date());
            SimpleDateFormat simpleDateFormat4 = this.dateFormat;
            if (simpleDateFormat4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sdf");
                throw null;
            }
            Date parse2 = simpleDateFormat4.parse(format);
            Intrinsics.checkNotNullExpressionValue(parse2, "sdf.parse(today)");
            // Whole hours and days between today and the selected date
            this.remainingHours = (((getSelectedDate().getTime() - parse2.getTime()) / 1000) / 60) / 60;
            // Worked example: a day three days ahead gives 259,200,000 ms, then 259,200 s, 4,320
            // min and 72 h, and 72 / 24 = 3 days; picking today gives 0 hours and 0 days.
            this.remainingDays = this.remainingHours / 24;
            // Any day before today gives a negative count, e.g. yesterday is -24 h and -1 day. The
            // message is shown and the field emptied, but selectedDate and both counts keep the
            // rejected values.
            if (this.remainingDays < 0) {
                String pastDateMessage = getString(R.string.invalid_past_date);
                Intrinsics.checkNotNullExpressionValue(pastDateMessage, "getString(R.string.invalid_past_date)");
                showSnackbar(pastDateMessage, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
                if (giftCardReceiverInfoBinding != null) {
                    giftCardReceiverInfoBinding.tvDate.setText("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Physical gifts need at least two whole days of notice: tomorrow gives 1 and is
            // refused, the day after gives 2 and is accepted. Digital gifts may use today and are
            // checked by hour in onContinueClick instead.
            if (Intrinsics.areEqual(this.giftType, "physical") && this.remainingDays < 2) {
                String tooSoonMessage = getString(R.string.invalid_selected_date);
                Intrinsics.checkNotNullExpressionValue(tooSoonMessage, "getString(R.string.invalid_selected_date)");
                showSnackbar(tooSoonMessage, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding2 = this.binding;
                if (giftCardReceiverInfoBinding2 != null) {
                    giftCardReceiverInfoBinding2.tvDate.setText("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Reached only when both checks passed, so a non-empty tvDate always stands for an
            // accepted day.
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding3 = this.binding;
            if (giftCardReceiverInfoBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatTextView appCompatTextView = giftCardReceiverInfoBinding3.tvDate;
            // Shows the Persian date, not the Gregorian one, as year/month/day without padding, so
            // month 1 and day 5 appear as "1" and "5".
            String format2 = String.format("%s/%s/%s", Arrays.copyOf(new Object[]{String.valueOf(persianCalendar.getPersianYear()), Integer.valueOf(persianCalendar.getPersianMonth()), Integer.valueOf(persianCalendar.getPersianDay())}, 3));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            appCompatTextView.setText(format2);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Used after markFieldError so the first invalid field also receives focus.
     */
    private final void focusView(View view) {
        view.requestFocus();
    }

    /**
     * Every view-model access goes through here, so the first call creates the instance via
     * viewModelLazy and later calls reuse it.
     */
    private final GiftViewModel getViewModel() {
        return (GiftViewModel)this.viewModelLazy.getValue();
    }

    /**
     * Handles a Success whose status is neither "created" nor "ok". The server's code is mapped to
     * a local message, and every branch shows a FAILED snackbar and leaves the form filled. A null
     * code makes the string switch throw NullPointerException.
     */
    private final void handleCreateGiftError (Result.Success<CreateGiftResponse> success) {
        String message = success.getValue().getMessage();

        // Codes are matched exactly and case-sensitively; any code not listed falls through to
        // default.
        String code = success.getValue().getCode();
        String message1;

        switch (code) {
            // This code shows the invalid_fixed_amount_rial_lightning text whatever the gift's
            // currency is.
            case "InvalidAmount":
                message1 = getString(R.string.invalid_fixed_amount_rial_lightning);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.inval…ed_amount_rial_lightning)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            case "InvalidMobileNumber":
                message1 = getString(R.string.invalid_phone_number);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.invalid_phone_number)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            // Both code-related errors leave the form intact, so pressing continue again reopens
            // the code sheet without re-entering other fields.
            case "PleaseEnable2FA":
                message1 = getString(R.string.please_enable_tfa);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.please_enable_tfa)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            case "Invalid2FA":
                message1 = getString(R.string.invalid_tfa);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.invalid_tfa)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;


            case "AmountTooLow":
                message1 = getString(R.string.amount_too_low);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.amount_too_low)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            case "WithdrawLimitReached":
                message1 = getString(R.string.withdraw_limit_reached);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.withdraw_limit_reached)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            case "WithdrawCurrencyUnavailable":
                message1 = getString(R.string.withdraw_currency_unavailable);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.withdraw_currency_unavailable)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            case "WithdrawAmountLimitation":
                message1 = getString(R.string.withdraw_amount_limitation);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.withdraw_amount_limitation)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            case "WithdrawUnavailable":
                message1 = getString(R.string.withdraw_unavailable);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.withdraw_unavailable)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            // WithdrawDisabled reuses the withdraw_currency_unavailable text, so both codes show
            // the same message.
            case "WithdrawDisabled":
                message1 = getString(R.string.withdraw_currency_unavailable);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.withdraw_currency_unavailable)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            case "InsufficientBalance":
                message1 = getString(R.string.low_balance);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.low_balance)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            case "AmountTooHigh":
                message1 = getString(R.string.amount_too_high);
                Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.amount_too_high)");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            // ValidationError and unknown codes show the server's own message after
            // AppUtils.convertToLocale, so their wording comes from the response rather than from
            // local strings.
            case "ValidationError":
                message1 = AppUtils.convertToLocale(requireContext(), message);
                Intrinsics.checkNotNullExpressionValue(message1, "convertToLocale(\n       …age\n                    )");
                showSnackbar(message1, SnackbarStyle.FAILED);
                return;

            default:
                message1 = AppUtils.convertToLocale(requireContext(), message);
                Intrinsics.checkNotNullExpressionValue(message1, "convertToLocale(requireC…, response.value.message)");
                showSnackbar(message1, SnackbarStyle.FAILED);
        }
    }

    /**
     * Undoes showLoading: hides the spinner and puts the ok_continue label back on the continue
     * button. It runs on Failure and on every Success before the status is examined.
     */
    private final void hideProgress() {
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
        if (giftCardReceiverInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar = giftCardReceiverInfoBinding.progressBarContinue;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarContinue");
        ViewUtilsKt.setGone(progressBar);
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding2 = this.binding;
        if (giftCardReceiverInfoBinding2 != null) {
            giftCardReceiverInfoBinding2.btnContinue.setText(getString(R.string.ok_continue));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Observer body for createGiftLiveData; it forwards each emitted Result, Idle included, to
     * handleResponse.
     */
    private static final void onCreateGiftResult(GiftCardReceiverInfoFragment giftCardReceiverInfoFragment, Result response) {
        Intrinsics.checkNotNullParameter(giftCardReceiverInfoFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(response, "response");
        giftCardReceiverInfoFragment.handleResponse(response);
    }

    /**
     * Builds a fresh, configured picker on every tap and shows it; showDatePicker always assigns
     * datePicker first, so the uninitialized branch is not reached on this path.
     */
    private static final void onDateClick(final GiftCardReceiverInfoFragment giftCardReceiverInfoFragment, View view) {
        Intrinsics.checkNotNullParameter(giftCardReceiverInfoFragment, "this$0");
        giftCardReceiverInfoFragment.showDatePicker();
        PersianDatePickerDialog picker = giftCardReceiverInfoFragment.datePicker;
        if (picker != null) {
            picker.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("picker");
            throw null;
        }
    }

    /**
     * Opens HelpSheetFragment created with the key "otpEnabled" on the parent fragment manager,
     * using the sheet's own tag.
     */
    private static final void onHelpClick(GiftCardReceiverInfoFragment giftCardReceiverInfoFragment, View view) {
        Intrinsics.checkNotNullParameter(giftCardReceiverInfoFragment, "this$0");
        HelpSheetFragment helpSheetFragment = HelpSheetFragment.newInstance("otpEnabled");
        helpSheetFragment.show(giftCardReceiverInfoFragment.getParentFragmentManager(), helpSheetFragment.getTag());
    }

    // Morning and afternoon deliveries are scheduled at 9:00 and 16:00
    private static final void onTimeCheckedChange(GiftCardReceiverInfoFragment giftCardReceiverInfoFragment, RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(giftCardReceiverInfoFragment, "this$0");
        // Only the two known ids change selectedHour; any other id, including -1 when the group is
        // cleared, leaves the last value in place.
        if (checkedId != R.id.rb_afternoon) {
            if (checkedId == R.id.rb_morning) {
                giftCardReceiverInfoFragment.selectedHour = 9;
            }
        } else {
            giftCardReceiverInfoFragment.selectedHour = 16;
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failure: it shows a FAILED
     * snackbar, paints that field red and focuses it, so only one error is visible at a time. When
     * every check passes it opens TFABottomSheetFragment, and only an entered code leads on to
     * submitGift.
     */
    private static final void onContinueClick(GiftCardReceiverInfoFragment giftCardReceiverInfoFragment, View view) {
        Intrinsics.checkNotNullParameter(giftCardReceiverInfoFragment, "this$0");
        // The current hour, read once per click. Locale.ENGLISH keeps the text in ASCII digits
        // that Integer.parseInt accepts, e.g. "14" becomes 14.
        String format = new SimpleDateFormat("HH", Locale.ENGLISH).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"HH\", L\u2026e.ENGLISH).format(Date())");
        int parseInt = Integer.parseInt(format);
        // Clears the red marks of the previous attempt before any check runs, so a field corrected
        // since then does not stay red.
        giftCardReceiverInfoFragment.resetFieldColors();
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // An empty first name stops here; text made only of spaces has non-zero length and passes
        // this check.
        if (String.valueOf(giftCardReceiverInfoBinding.etFirstName.getText()).length() == 0) {
            String v0 = giftCardReceiverInfoFragment.getString(R.string.invalid_first_name);
            Intrinsics.checkNotNullExpressionValue(v0, "getString(R.string.invalid_first_name)");
            giftCardReceiverInfoFragment.showSnackbar(v0, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding2 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout = giftCardReceiverInfoBinding2.textLayoutInputFirstName;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.textLayoutInputFirstName");
            giftCardReceiverInfoFragment.markFieldError(textInputLayout);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding3 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout2 = giftCardReceiverInfoBinding3.textLayoutInputFirstName;
            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.textLayoutInputFirstName");
            giftCardReceiverInfoFragment.focusView(textInputLayout2);
            return;
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding4 = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // containsPersianChars is negated, so a first name must hold at least one Arabic-script
        // character: "Ali" in Latin letters has none and is refused, while a name mixing scripts
        // passes.
        if (!giftCardReceiverInfoFragment.containsPersianChars(String.valueOf(giftCardReceiverInfoBinding4.etFirstName.getText()))) {
            String v02 = giftCardReceiverInfoFragment.getString(R.string.invalid_english_first_name);
            Intrinsics.checkNotNullExpressionValue(v02, "getString(R.string.invalid_english_first_name)");
            giftCardReceiverInfoFragment.showSnackbar(v02, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding5 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout3 = giftCardReceiverInfoBinding5.textLayoutInputFirstName;
            Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.textLayoutInputFirstName");
            giftCardReceiverInfoFragment.markFieldError(textInputLayout3);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding6 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout4 = giftCardReceiverInfoBinding6.textLayoutInputFirstName;
            Intrinsics.checkNotNullExpressionValue(textInputLayout4, "binding.textLayoutInputFirstName");
            giftCardReceiverInfoFragment.focusView(textInputLayout4);
            return;
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding7 = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The last name gets the same two checks as the first name: not empty, then at least one
        // Arabic-script character.
        if (String.valueOf(giftCardReceiverInfoBinding7.etLastName.getText()).length() == 0) {
            String v03 = giftCardReceiverInfoFragment.getString(R.string.invalid_last_name);
            Intrinsics.checkNotNullExpressionValue(v03, "getString(R.string.invalid_last_name)");
            giftCardReceiverInfoFragment.showSnackbar(v03, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding8 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout5 = giftCardReceiverInfoBinding8.textLayoutInputLastName;
            Intrinsics.checkNotNullExpressionValue(textInputLayout5, "binding.textLayoutInputLastName");
            giftCardReceiverInfoFragment.markFieldError(textInputLayout5);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding9 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout6 = giftCardReceiverInfoBinding9.textLayoutInputLastName;
            Intrinsics.checkNotNullExpressionValue(textInputLayout6, "binding.textLayoutInputLastName");
            giftCardReceiverInfoFragment.focusView(textInputLayout6);
            return;
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding10 = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (!giftCardReceiverInfoFragment.containsPersianChars(String.valueOf(giftCardReceiverInfoBinding10.etLastName.getText()))) {
            String v04 = giftCardReceiverInfoFragment.getString(R.string.invalid_english_last_name);
            Intrinsics.checkNotNullExpressionValue(v04, "getString(R.string.invalid_english_last_name)");
            giftCardReceiverInfoFragment.showSnackbar(v04, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding11 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout7 = giftCardReceiverInfoBinding11.textLayoutInputLastName;
            Intrinsics.checkNotNullExpressionValue(textInputLayout7, "binding.textLayoutInputLastName");
            giftCardReceiverInfoFragment.markFieldError(textInputLayout7);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding12 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout8 = giftCardReceiverInfoBinding12.textLayoutInputLastName;
            Intrinsics.checkNotNullExpressionValue(textInputLayout8, "binding.textLayoutInputLastName");
            giftCardReceiverInfoFragment.focusView(textInputLayout8);
            return;
        }
        // Mobile is required only for physical gifts; other types may leave it empty.
        if (Intrinsics.areEqual(giftCardReceiverInfoFragment.giftType, "physical")) {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding13 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (String.valueOf(giftCardReceiverInfoBinding13.etMobile.getText()).length() == 0) {
                String v05 = giftCardReceiverInfoFragment.getString(R.string.invalid_mobile);
                Intrinsics.checkNotNullExpressionValue(v05, "getString(R.string.invalid_mobile)");
                giftCardReceiverInfoFragment.showSnackbar(v05, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding14 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout9 = giftCardReceiverInfoBinding14.textLayoutInputMobile;
                Intrinsics.checkNotNullExpressionValue(textInputLayout9, "binding.textLayoutInputMobile");
                giftCardReceiverInfoFragment.markFieldError(textInputLayout9);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding15 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout10 = giftCardReceiverInfoBinding15.textLayoutInputMobile;
                Intrinsics.checkNotNullExpressionValue(textInputLayout10, "binding.textLayoutInputMobile");
                giftCardReceiverInfoFragment.focusView(textInputLayout10);
                return;
            }
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding16 = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Any mobile that was typed, for every gift type, must have at least 11 characters: 10
        // characters are refused. onViewCreated installs MaxDigitsFilter(11) on the same field.
        boolean valueOf = String.valueOf(giftCardReceiverInfoBinding16.etMobile.getText()).length() > 0;
        if (valueOf) {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding17 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (String.valueOf(giftCardReceiverInfoBinding17.etMobile.getText()).length() < 11) {
                String v06 = giftCardReceiverInfoFragment.getString(R.string.invalid_mobile);
                Intrinsics.checkNotNullExpressionValue(v06, "getString(R.string.invalid_mobile)");
                giftCardReceiverInfoFragment.showSnackbar(v06, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding18 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout11 = giftCardReceiverInfoBinding18.textLayoutInputMobile;
                Intrinsics.checkNotNullExpressionValue(textInputLayout11, "binding.textLayoutInputMobile");
                giftCardReceiverInfoFragment.markFieldError(textInputLayout11);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding19 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout12 = giftCardReceiverInfoBinding19.textLayoutInputMobile;
                Intrinsics.checkNotNullExpressionValue(textInputLayout12, "binding.textLayoutInputMobile");
                giftCardReceiverInfoFragment.focusView(textInputLayout12);
                return;
            }
        }
        // Physical gifts need a non-empty address; for digital gifts the field is hidden and not
        // checked.
        if (Intrinsics.areEqual(giftCardReceiverInfoFragment.giftType, "physical")) {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding20 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (String.valueOf(giftCardReceiverInfoBinding20.etAddress.getText()).length() == 0) {
                String v07 = giftCardReceiverInfoFragment.getString(R.string.invalid_address);
                Intrinsics.checkNotNullExpressionValue(v07, "getString(R.string.invalid_address)");
                giftCardReceiverInfoFragment.showSnackbar(v07, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding21 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout13 = giftCardReceiverInfoBinding21.textLayoutInputAddress;
                Intrinsics.checkNotNullExpressionValue(textInputLayout13, "binding.textLayoutInputAddress");
                giftCardReceiverInfoFragment.markFieldError(textInputLayout13);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding22 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout14 = giftCardReceiverInfoBinding22.textLayoutInputAddress;
                Intrinsics.checkNotNullExpressionValue(textInputLayout14, "binding.textLayoutInputAddress");
                giftCardReceiverInfoFragment.focusView(textInputLayout14);
                return;
            }
        }
        // invalidPostalCode starts true and is cleared only when the text has 10 or more
        // characters, so both an empty code and, for example, a 9-digit one show the postal-code
        // error.
        if (Intrinsics.areEqual(giftCardReceiverInfoFragment.giftType, "physical")) {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding23 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            boolean valueOf2 = String.valueOf(giftCardReceiverInfoBinding23.etPostalCode.getText()).length() == 0;
            boolean invalidPostalCode = true;
            if (!valueOf2) {
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding24 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (String.valueOf(giftCardReceiverInfoBinding24.etPostalCode.getText()).length() >= 10) {
                    invalidPostalCode = false;
                }
            }
            if (invalidPostalCode) {
                String v08 = giftCardReceiverInfoFragment.getString(R.string.invalid_postal_code);
                Intrinsics.checkNotNullExpressionValue(v08, "getString(R.string.invalid_postal_code)");
                giftCardReceiverInfoFragment.showSnackbar(v08, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding25 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout15 = giftCardReceiverInfoBinding25.textLayoutInputPostalCode;
                Intrinsics.checkNotNullExpressionValue(textInputLayout15, "binding.textLayoutInputPostalCode");
                giftCardReceiverInfoFragment.markFieldError(textInputLayout15);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding26 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout16 = giftCardReceiverInfoBinding26.textLayoutInputPostalCode;
                Intrinsics.checkNotNullExpressionValue(textInputLayout16, "binding.textLayoutInputPostalCode");
                giftCardReceiverInfoFragment.focusView(textInputLayout16);
                return;
            }
        }
        // The three email checks run only for digital gifts, the one type whose layout keeps the
        // email field: it must be non-empty, differ from the session username, and contain no
        // Arabic-script characters.
        if (Intrinsics.areEqual(giftCardReceiverInfoFragment.giftType, "digital")) {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding27 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (String.valueOf(giftCardReceiverInfoBinding27.etEmail.getText()).length() == 0) {
                String v09 = giftCardReceiverInfoFragment.getString(R.string.invalid_receiver_email);
                Intrinsics.checkNotNullExpressionValue(v09, "getString(R.string.invalid_receiver_email)");
                giftCardReceiverInfoFragment.showSnackbar(v09, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding28 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout17 = giftCardReceiverInfoBinding28.textLayoutInputEmail;
                Intrinsics.checkNotNullExpressionValue(textInputLayout17, "binding.textLayoutInputEmail");
                giftCardReceiverInfoFragment.markFieldError(textInputLayout17);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding29 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout18 = giftCardReceiverInfoBinding29.textLayoutInputEmail;
                Intrinsics.checkNotNullExpressionValue(textInputLayout18, "binding.textLayoutInputEmail");
                giftCardReceiverInfoFragment.focusView(textInputLayout18);
                return;
            }
        }
        if (Intrinsics.areEqual(giftCardReceiverInfoFragment.giftType, "digital")) {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding30 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding30 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The comparison uses String equality, so it is exact and case-sensitive.
            if (Intrinsics.areEqual(String.valueOf(giftCardReceiverInfoBinding30.etEmail.getText()), giftCardReceiverInfoFragment.getSessionManager().getUsername())) {
                String v010 = giftCardReceiverInfoFragment.getString(R.string.invalid_receiver_email2);
                Intrinsics.checkNotNullExpressionValue(v010, "getString(R.string.invalid_receiver_email2)");
                giftCardReceiverInfoFragment.showSnackbar(v010, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding31 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout19 = giftCardReceiverInfoBinding31.textLayoutInputEmail;
                Intrinsics.checkNotNullExpressionValue(textInputLayout19, "binding.textLayoutInputEmail");
                giftCardReceiverInfoFragment.markFieldError(textInputLayout19);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding32 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout20 = giftCardReceiverInfoBinding32.textLayoutInputEmail;
                Intrinsics.checkNotNullExpressionValue(textInputLayout20, "binding.textLayoutInputEmail");
                giftCardReceiverInfoFragment.focusView(textInputLayout20);
                return;
            }
        }
        if (Intrinsics.areEqual(giftCardReceiverInfoFragment.giftType, "digital")) {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding33 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding33 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Here a true result rejects the input, the reverse of the name rule: any
            // Arabic-script character in the email stops the flow.
            if (giftCardReceiverInfoFragment.containsPersianChars(String.valueOf(giftCardReceiverInfoBinding33.etEmail.getText()))) {
                String v011 = giftCardReceiverInfoFragment.getString(R.string.invalid_receiver_email_persian);
                Intrinsics.checkNotNullExpressionValue(v011, "getString(R.string.invalid_receiver_email_persian)");
                giftCardReceiverInfoFragment.showSnackbar(v011, SnackbarStyle.FAILED);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding34 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout21 = giftCardReceiverInfoBinding34.textLayoutInputEmail;
                Intrinsics.checkNotNullExpressionValue(textInputLayout21, "binding.textLayoutInputEmail");
                giftCardReceiverInfoFragment.markFieldError(textInputLayout21);
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding35 = giftCardReceiverInfoFragment.binding;
                if (giftCardReceiverInfoBinding35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout22 = giftCardReceiverInfoBinding35.textLayoutInputEmail;
                Intrinsics.checkNotNullExpressionValue(textInputLayout22, "binding.textLayoutInputEmail");
                giftCardReceiverInfoFragment.focusView(textInputLayout22);
                return;
            }
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding36 = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding36 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Every gift type needs a password of at least 4 characters; 3 characters are refused.
        if (String.valueOf(giftCardReceiverInfoBinding36.etPassword.getText()).length() < 4) {
            String v012 = giftCardReceiverInfoFragment.getString(R.string.invalid_password_min);
            Intrinsics.checkNotNullExpressionValue(v012, "getString(R.string.invalid_password_min)");
            giftCardReceiverInfoFragment.showSnackbar(v012, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding37 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding37 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout23 = giftCardReceiverInfoBinding37.textLayoutInputPassword;
            Intrinsics.checkNotNullExpressionValue(textInputLayout23, "binding.textLayoutInputPassword");
            giftCardReceiverInfoFragment.markFieldError(textInputLayout23);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding38 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding38 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout24 = giftCardReceiverInfoBinding38.textLayoutInputPassword;
            Intrinsics.checkNotNullExpressionValue(textInputLayout24, "binding.textLayoutInputPassword");
            giftCardReceiverInfoFragment.focusView(textInputLayout24);
            return;
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding39 = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding39 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A password with any Arabic-script character is refused.
        if (giftCardReceiverInfoFragment.containsPersianChars(String.valueOf(giftCardReceiverInfoBinding39.etPassword.getText()))) {
            String v013 = giftCardReceiverInfoFragment.getString(R.string.invalid_current_password_persian);
            Intrinsics.checkNotNullExpressionValue(v013, "getString(R.string.inval…current_password_persian)");
            giftCardReceiverInfoFragment.showSnackbar(v013, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding40 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding40 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout25 = giftCardReceiverInfoBinding40.textLayoutInputPassword;
            Intrinsics.checkNotNullExpressionValue(textInputLayout25, "binding.textLayoutInputPassword");
            giftCardReceiverInfoFragment.markFieldError(textInputLayout25);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding41 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding41 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout26 = giftCardReceiverInfoBinding41.textLayoutInputPassword;
            Intrinsics.checkNotNullExpressionValue(textInputLayout26, "binding.textLayoutInputPassword");
            giftCardReceiverInfoFragment.focusView(textInputLayout26);
            return;
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding42 = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding42 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // tvDate is empty until a day passes applyPickedDate, and a rejected day empties it again,
        // so this also catches a past or too-early pick made after an accepted one.
        if (giftCardReceiverInfoBinding42.tvDate.getText().toString().length() == 0) {
            String v014 = giftCardReceiverInfoFragment.getString(R.string.invalid_selected_day);
            Intrinsics.checkNotNullExpressionValue(v014, "getString(R.string.invalid_selected_day)");
            giftCardReceiverInfoFragment.showSnackbar(v014, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding43 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding43 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatTextView appCompatTextView = giftCardReceiverInfoBinding43.tvDate;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvDate");
            giftCardReceiverInfoFragment.markFieldError(appCompatTextView);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding44 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding44 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatTextView appCompatTextView2 = giftCardReceiverInfoBinding44.tvDate;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.tvDate");
            giftCardReceiverInfoFragment.focusView(appCompatTextView2);
            return;
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding45 = giftCardReceiverInfoFragment.binding;
        if (giftCardReceiverInfoBinding45 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // -1 is RadioGroup's value when no button is checked.
        if (giftCardReceiverInfoBinding45.rgTime.getCheckedRadioButtonId() == -1) {
            String v015 = giftCardReceiverInfoFragment.getString(R.string.invalid_selected_time);
            Intrinsics.checkNotNullExpressionValue(v015, "getString(R.string.invalid_selected_time)");
            giftCardReceiverInfoFragment.showSnackbar(v015, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding46 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding46 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RadioGroup radioGroup2 = giftCardReceiverInfoBinding46.rgTime;
            Intrinsics.checkNotNullExpressionValue(radioGroup2, "binding.rgTime");
            giftCardReceiverInfoFragment.markFieldError(radioGroup2);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding47 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding47 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RadioGroup radioGroup3 = giftCardReceiverInfoBinding47.rgTime;
            Intrinsics.checkNotNullExpressionValue(radioGroup3, "binding.rgTime");
            giftCardReceiverInfoFragment.focusView(radioGroup3);
            return;
        }
        // Same-day digital gifts must be for a later hour than now: at 10:xx the morning slot (9)
        // is refused and the afternoon slot (16) accepted, while from 16:00 on both are refused.
        // Physical gifts never get here with remainingDays 0, because applyPickedDate needs at
        // least 2.
        if (Intrinsics.areEqual(giftCardReceiverInfoFragment.giftType, "digital") && giftCardReceiverInfoFragment.remainingDays == 0 && giftCardReceiverInfoFragment.selectedHour <= parseInt) {
            String v016 = giftCardReceiverInfoFragment.getString(R.string.invalid_time);
            Intrinsics.checkNotNullExpressionValue(v016, "getString(R.string.invalid_time)");
            giftCardReceiverInfoFragment.showSnackbar(v016, SnackbarStyle.FAILED);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding48 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding48 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RadioGroup radioGroup4 = giftCardReceiverInfoBinding48.rgTime;
            Intrinsics.checkNotNullExpressionValue(radioGroup4, "binding.rgTime");
            giftCardReceiverInfoFragment.markFieldError(radioGroup4);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding49 = giftCardReceiverInfoFragment.binding;
            if (giftCardReceiverInfoBinding49 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RadioGroup radioGroup5 = giftCardReceiverInfoBinding49.rgTime;
            Intrinsics.checkNotNullExpressionValue(radioGroup5, "binding.rgTime");
            giftCardReceiverInfoFragment.focusView(radioGroup5);
            return;
        }
        // All checks passed; the sheet is created with the tfa_code string, and nothing is
        // submitted until its listener delivers a code.
        TFABottomSheetFragment.Companion companion = TFABottomSheetFragment.Companion;
        String v017 = giftCardReceiverInfoFragment.getString(R.string.tfa_code);
        Intrinsics.checkNotNullExpressionValue(v017, "getString(R.string.tfa_code)");
        TFABottomSheetFragment newInstance = companion.newInstance(v017);
        // The entered code goes straight to submitGift, which reads the form fields at that
        // moment, so edits made while the sheet was open are included.
        newInstance.setTfaListener(new TFABottomSheetFragment.OnCodeEnteredListener() {
            @Override
            public void onCodeEntered(String tfaCode) {
                Intrinsics.checkNotNullParameter(tfaCode, "tfaCode");
                giftCardReceiverInfoFragment.submitGift(tfaCode);
            }
        });
        newInstance.show(giftCardReceiverInfoFragment.getParentFragmentManager(), newInstance.getTag());
    }


    /**
     * Paints a field red with the theme's colorRed: a TextInputLayout gets a red box stroke and a
     * red hint, while any other view, such as tvDate or rgTime, gets a red background tint.
     */
    private final void markFieldError(View view) {
        int i = R.attr.colorRed;
        if (view instanceof TextInputLayout) {
            TextInputLayout textInputLayout = (TextInputLayout) view;
            Context context = textInputLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            textInputLayout.setBoxStrokeColor(ViewUtilsKt.resolveThemeColor(context, i, null, false, 6, null));
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
            if (giftCardReceiverInfoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Context context2 = giftCardReceiverInfoBinding.textLayoutInputPassword.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "binding.textLayoutInputPassword.context");
            textInputLayout.setHintTextColor(ColorStateList.valueOf(ViewUtilsKt.resolveThemeColor(context2, i, null, false, 6, null)));
        } else {
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "view.context");
            // Views that are not TextInputLayout have no box stroke, so the red goes into their
            // background tint list.
            view.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeColor(context3, i, null, false, 6, null)));
        }
    }

    /**
     * Sets the first name, last name, mobile, address, postal code and password layouts back to
     * the normal stroke through setNormalStroke, and the tvDate and rgTime tints back to deadText,
     * at the start of each validation pass.
     */
    private final void resetFieldColors() {
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
        String str2 = "binding";
        if (giftCardReceiverInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout textInputLayout = giftCardReceiverInfoBinding.textLayoutInputFirstName;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.textLayoutInputFirstName");
        setNormalStroke(textInputLayout);
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding2 = this.binding;
        if (giftCardReceiverInfoBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        TextInputLayout textInputLayout2 = giftCardReceiverInfoBinding2.textLayoutInputLastName;
        Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.textLayoutInputLastName");
        setNormalStroke(textInputLayout2);
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding3 = this.binding;
        if (giftCardReceiverInfoBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        TextInputLayout textInputLayout3 = giftCardReceiverInfoBinding3.textLayoutInputMobile;
        Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.textLayoutInputMobile");
        setNormalStroke(textInputLayout3);
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding4 = this.binding;
        if (giftCardReceiverInfoBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        TextInputLayout textInputLayout4 = giftCardReceiverInfoBinding4.textLayoutInputAddress;
        Intrinsics.checkNotNullExpressionValue(textInputLayout4, "binding.textLayoutInputAddress");
        setNormalStroke(textInputLayout4);
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding5 = this.binding;
        if (giftCardReceiverInfoBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        TextInputLayout textInputLayout5 = giftCardReceiverInfoBinding5.textLayoutInputPostalCode;
        Intrinsics.checkNotNullExpressionValue(textInputLayout5, "binding.textLayoutInputPostalCode");
        setNormalStroke(textInputLayout5);
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding6 = this.binding;
        if (giftCardReceiverInfoBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        TextInputLayout textInputLayout6 = giftCardReceiverInfoBinding6.textLayoutInputPassword;
        Intrinsics.checkNotNullExpressionValue(textInputLayout6, "binding.textLayoutInputPassword");
        setNormalStroke(textInputLayout6);
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding7 = this.binding;
        if (giftCardReceiverInfoBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        AppCompatTextView appCompatTextView = giftCardReceiverInfoBinding7.tvDate;
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding8 = this.binding;
        if (giftCardReceiverInfoBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        Context context = giftCardReceiverInfoBinding8.tvDate.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.tvDate.context");
        // tvDate and rgTime are reset through their background tint, matching how markFieldError
        // colors them.
        appCompatTextView.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeColor(context, R.attr.deadText, null, false, 6, null)));
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding9 = this.binding;
        if (giftCardReceiverInfoBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        RadioGroup radioGroup = giftCardReceiverInfoBinding9.rgTime;
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding10 = this.binding;
        if (giftCardReceiverInfoBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        Context context2 = giftCardReceiverInfoBinding10.rgTime.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "binding.rgTime.context");
        radioGroup.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeColor(context2, R.attr.deadText, null, false, 6, null)));
    }

    /**
     * Sets the box stroke to the theme's deadText color, resolved through the mobile layout's
     * context.
     */
    private final void setNormalStroke (TextInputLayout textInputLayout){
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
        if (giftCardReceiverInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context = giftCardReceiverInfoBinding.textLayoutInputMobile.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.textLayoutInputMobile.context");
        textInputLayout.setBoxStrokeColor(ViewUtilsKt.resolveThemeColor(context, R.attr.deadText, null, false, 6, null));
    }

    // True when the text has a code point in the Arabic or Arabic Presentation Forms blocks
    private final boolean containsPersianChars (String text){
        int i = 0;
        // Steps by code point, so a character outside the Basic Multilingual Plane advances i by 2
        // and is never split; an empty string skips the loop and returns false.
        while (i < text.length()) {
            int codePointAt = Character.codePointAt(text, i);
            i += Character.charCount(codePointAt);
            // The three ranges are U+0600 to U+06E0, U+FB50 to U+FDFF and U+FE70 to U+FEFF, and
            // the first match returns at once: code point 1575 falls in the first range, while
            // Latin letters below 128 match none.
            if (1536 <= codePointAt && codePointAt <= 1760) {
                return true;
            } else if (64336 <= codePointAt && codePointAt <= 65023) {
                return true;
            } else if (65136 <= codePointAt && codePointAt <= 65279) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts to each createGift state: Failure hides progress and shows the translated message,
     * Idle shows the loading state, and Success hides progress, then either confirms and navigates
     * or hands off to handleCreateGiftError. Any other Result subtype is ignored.
     */
    private final void handleResponse (Result<CreateGiftResponse> response){
        if (response instanceof Result.Failure) {
            hideProgress();
            // The failure text goes through AppUtils.translate before display, so the shown
            // message is the translated form of the Failure's message.
            String translate = AppUtils.translate(requireContext(), ((Result.Failure) response).getMessage());
            Intrinsics.checkNotNullExpressionValue(translate, "convertToLocale(requireC…text(), response.message)");
            showSnackbar(translate, SnackbarStyle.FAILED);
        } else if (Intrinsics.areEqual(response, Result.Idle.INSTANCE)) {
            showLoading();
        } else if (response instanceof Result.Success) {
            Result.Success<CreateGiftResponse> success = (Result.Success<CreateGiftResponse>) response;
            hideProgress();
            // Only the exact statuses "created" or "ok" count as success; any other value,
            // including null, goes to handleCreateGiftError.
            if (Intrinsics.areEqual(success.getValue().getStatus(), "created") || Intrinsics.areEqual(success.getValue().getStatus(), "ok")) {
                String string = getString(R.string.registered_successfully);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.registered_successfully)");
                showSnackbar(string, SnackbarStyle.SUCCESS);
                // On success it navigates to the confirm-withdraw destination with
                // gift_withdraw_id and the cost converted through String.valueOf.
                int value = success.getValue().getGift_withdraw_id();
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(GiftCardReceiverInfoNavDirections.Companion.toConfirmGiftCardWithdraw(value, String.valueOf(success.getValue().getCost())));
            } else {
                handleCreateGiftError(success);
            }
        }
    }

    /**
     * Builds a new picker per tap: OK and cancel labels, a hidden today button, years up to
     * THIS_YEAR, purple_app action text, colorBlack backgrounds, and setCancelable(false). It
     * stores the picker in datePicker without showing it; onDateClick shows it.
     */
    private final void showDatePicker() {
        PersianDatePickerDialog picker = new PersianDatePickerDialog(requireActivity());
        picker.setPositiveButtonString(getString(R.string.ok));
        picker.setNegativeButton(getString(R.string.cancel));
        picker.setTodayButton(getString(R.string.today));
        picker.setTodayButtonVisible(false);
        picker.setMaxYear(PersianDatePickerDialog.THIS_YEAR);
        picker.setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.purple_app));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        picker.setPickerBackgroundColor(ViewUtilsKt.resolveThemeColor(requireContext, R.attr.colorBlack, null, false, 6, null));
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        picker.setBackgroundColor(ViewUtilsKt.resolveThemeColor(requireContext2, R.attr.colorBlack, null, false, 6, null));
        picker.setCancelable(false);
        picker.setListener(new ir.hamsaa.persiandatepicker.Listener() {
            /**
             * Applies the choice from the persianCalender
             *
             * @param persianCalendar Persian calender object
             */
            @Override
            public void onDateSelected(PersianCalendar persianCalendar) {
                Intrinsics.checkNotNullParameter(persianCalendar, "persianCalendar");
                // The helper's result is read as year, month and day in slots 0, 1 and 2.
                int[] gregorianParts = PersianDateUtils.persianToGregorianParts(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
                StringBuilder sb = new StringBuilder();
                sb.append(gregorianParts[0]);
                sb.append('-');
                Locale locale = Locale.ENGLISH;
                // Month and day are padded to two ASCII digits under Locale.ENGLISH, so month 3
                // becomes "03" and the string fits the "yyyy-MM-dd" pattern applyPickedDate
                // parses; the year is appended as is.
                String format = String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(gregorianParts[1])}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                sb.append(format);
                sb.append('-');
                String format2 = String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(gregorianParts[2])}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
                sb.append(format2);
                // gregorianDate has to be set before applyPickedDate runs, since that method
                // parses it.
                GiftCardReceiverInfoFragment.this.gregorianDate = sb.toString();
                GiftCardReceiverInfoFragment.this.applyPickedDate(persianCalendar);
            }

            // Dismissing does nothing, so a cancel keeps the last date string, counts and tvDate
            // text.
            @Override
            public void onDismissed() {
            }
        });
        this.datePicker = picker;
    }

    /**
     * Shows the spinner and blanks the continue button's label while the request runs;
     * hideProgress restores both.
     */
    private final void showLoading() {
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
        if (giftCardReceiverInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar = giftCardReceiverInfoBinding.progressBarContinue;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarContinue");
        ViewUtilsKt.setVisible(progressBar);
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding2 = this.binding;
        if (giftCardReceiverInfoBinding2 != null) {
            giftCardReceiverInfoBinding2.btnContinue.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Shows a SnackbarHelper snackbar anchored to the binding's root layout in the given style;
     * every validation and server message passes through here.
     */
    private final void showSnackbar(String message, SnackbarStyle snackbarStyle) {
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
        if (giftCardReceiverInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = giftCardReceiverInfoBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(root, snackbarStyle);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Runs only from the code sheet's listener, after validation passed. It copies the form into
     * the view model through its setters, then calls createGift with the code and the view model's
     * gift card; the outcome returns through createGiftLiveData. Hidden fields are still read, so
     * whatever text they hold is set as well.
     */
    private final void submitGift(String tfaCode) {
        StringBuilder sb = new StringBuilder();
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
        String str2 = "binding";
        if (giftCardReceiverInfoBinding != null) {
            // The full name is first name, one space, last name, with no trimming, so "A" and "B"
            // give "A B".
            sb.append((Object) giftCardReceiverInfoBinding.etFirstName.getText());
            sb.append(' ');
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding2 = this.binding;
            if (giftCardReceiverInfoBinding2 != null) {
                sb.append((Object) giftCardReceiverInfoBinding2.etLastName.getText());
                String sb2 = sb.toString();
                // With the afternoon slot this appends "T16:00:00Z" to the day string; the Z
                // suffix is literal text and the hour is the chosen slot as is.
                this.isoDateTime = this.gregorianDate + "T" + this.selectedHour + ":00:00Z";
                GiftViewModel giftViewModel = getViewModel();
                String currency = this.currency;
                String str3;
                // Locale.ROOT keeps lowercasing independent of the device language, so an "I"
                // always becomes "i" rather than a locale-specific letter.
                Locale locale = Locale.ROOT;
                String lowerCase = currency.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // The currency set here is the fragment's copy read in onViewCreated, not a fresh
                // read from the gift card.
                giftViewModel.setCurrency(lowerCase);
                GiftViewModel giftViewModel2 = getViewModel();
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding3 = this.binding;
                if (giftCardReceiverInfoBinding3 != null) {
                    giftViewModel2.setMobile(String.valueOf(giftCardReceiverInfoBinding3.etMobile.getText()));
                    GiftViewModel giftViewModel3 = getViewModel();
                    GiftCardReceiverInfoBinding giftCardReceiverInfoBinding4 = this.binding;
                    if (giftCardReceiverInfoBinding4 != null) {
                        giftViewModel3.setEmail(String.valueOf(giftCardReceiverInfoBinding4.etEmail.getText()));
                        GiftViewModel viewModel = getViewModel();
                        String card_design = getViewModel().getGiftCard().getCard_design();
                        // A null card_design throws here, before createGift is reached, so the
                        // gift card must carry a design by this point.
                        Intrinsics.checkNotNull(card_design);
                        str3 = card_design;
                        String lowerCase3 = str3.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        viewModel.setCardDesign(lowerCase3);
                        GiftViewModel giftViewModel4 = getViewModel();
                        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding5 = this.binding;
                        if (giftCardReceiverInfoBinding5 != null) {
                            giftViewModel4.setReceiverAddress(String.valueOf(giftCardReceiverInfoBinding5.etAddress.getText()));
                            GiftViewModel giftViewModel5 = getViewModel();
                            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding6 = this.binding;
                            if (giftCardReceiverInfoBinding6 != null) {
                                giftViewModel5.setReceiverPostalCode(String.valueOf(giftCardReceiverInfoBinding6.etPostalCode.getText()));
                                getViewModel().setReceiverFullName(sb2);
                                // The redeem date is the isoDateTime string built a few lines
                                // above from the picked day and hour.
                                getViewModel().setRedeemDate(this.isoDateTime);
                                GiftViewModel giftViewModel6 = getViewModel();
                                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding7 = this.binding;
                                if (giftCardReceiverInfoBinding7 != null) {
                                    giftViewModel6.setPassword(String.valueOf(giftCardReceiverInfoBinding7.etPassword.getText()));
                                    GiftViewModel giftViewModel7 = getViewModel();
                                    GiftCardReceiverInfoBinding giftCardReceiverInfoBinding8 = this.binding;
                                    if (giftCardReceiverInfoBinding8 != null) {
                                        // The checkbox state is sent as it is, whatever the gift
                                        // type.
                                        giftViewModel7.setOtpEnabled(giftCardReceiverInfoBinding8.cbOtpEnabled.isChecked());
                                        // Every setter above runs before getGiftCard() is
                                        // passed to createGift.
                                        getViewModel().createGift(tfaCode, getViewModel().getGiftCard());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException(str2);
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(str2);
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(str2);
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str2);
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(str2);
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
    }

    /**
     * Returns the count from the last pick, including a pick that was rejected.
     */
    public final long getRemainingDays() {
        return this.remainingDays;
    }

    /**
     * Throws UninitializedPropertyAccessException until a day has been picked and parsed.
     */
    public final Date getSelectedDate() {
        Date date = this.selectedDate;
        if (date != null) {
            return date;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
        throw null;
    }

    /**
     * Throws until sessionManager has been assigned; onContinueClick reaches it only for digital
     * gifts, at the email check.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    /**
     * Inflates the layout without attaching it and stores the binding, which every later method
     * needs; the root ConstraintLayout becomes the fragment's view.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        GiftCardReceiverInfoBinding inflated = GiftCardReceiverInfoBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        if (inflated != null) {
            ConstraintLayout root = inflated.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Rejects null through checkNotNullParameter, so selectedDate stays non-null once set.
     */
    public final void setSelectedDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.selectedDate = date;
    }

    /**
     * Each resume registers a new KeyboardEventListener on the host activity. A host that is not
     * an AppCompatActivity makes the cast throw; that is caught and logged, and the spacer stays
     * as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Show the spacer while the soft keyboard is open
            new KeyboardEventListener((AppCompatActivity) requireActivity(), isKeyboardOpen -> {
                GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
                if (giftCardReceiverInfoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View space = giftCardReceiverInfoBinding.space;
                Intrinsics.checkNotNullExpressionValue(space, "binding.space");
                // The lambda returns Unit.INSTANCE because the listener takes a Kotlin function
                // type that must return a value.
                if (isKeyboardOpen) {
                    ViewUtilsKt.setVisible(space);
                } else {
                    ViewUtilsKt.setGone(space);
                }
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the gift card from the view model, fixes currency, type and the submitted amount,
     * subscribes to the create result and sets up fields and listeners. It runs on every view
     * creation, so the observer and listeners are registered anew each time.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String str5 = "";
        // A missing amount becomes "0". For "rls" it is parsed with Integer.parseInt, so a value
        // that is not a plain integer, such as "1.5", throws NumberFormatException, and values
        // above 214,748,364 overflow int when multiplied by 10.
        String giftAmount = getViewModel().getGiftCard().getAmount();
        if (giftAmount == null) {
            giftAmount = "0";
        }
        String currency = getViewModel().getGiftCard().getCurrency();
        if (currency == null) {
            // A null currency becomes the empty string, which never equals "rls".
            currency = str5.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(currency, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }
        this.currency = currency;
        String giftType = getViewModel().getGiftCard().getGift_type();
        // A null gift type falls back to the empty string, which turns off both the physical and
        // the digital checks.
        this.giftType = giftType != null ? giftType : str5;
        // Scaling runs once per fragment instance: a rial amount "500" is set as "5000", and any
        // other currency keeps its text; the view model's amount is set in both cases.
        if (!this.amountScaled) {
            getViewModel().setAmount(Intrinsics.areEqual(this.currency, "rls") ? String.valueOf(Integer.parseInt(giftAmount) * 10) : giftAmount);
            this.amountScaled = true;
        }
        GiftCardReceiverInfoFragment giftCardReceiverInfoFragment = this;
        // Tied to the view lifecycle, so the observer is removed with the view and delivers only
        // while the view exists.
        getViewModel().getCreateGiftLiveData().observe(getViewLifecycleOwner(), response -> onCreateGiftResult(giftCardReceiverInfoFragment, response));
        // Digital gifts hide address and postal code; every other type, including an empty one,
        // hides email, matching which checks onContinueClick runs.
        if (Intrinsics.areEqual(this.giftType, "digital")) {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding = this.binding;
            if (giftCardReceiverInfoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout = giftCardReceiverInfoBinding.textLayoutInputAddress;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.textLayoutInputAddress");
            ViewUtilsKt.setGone(textInputLayout);
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding2 = this.binding;
            if (giftCardReceiverInfoBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout2 = giftCardReceiverInfoBinding2.textLayoutInputPostalCode;
            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.textLayoutInputPostalCode");
            ViewUtilsKt.setGone(textInputLayout2);
        } else {
            GiftCardReceiverInfoBinding giftCardReceiverInfoBinding3 = this.binding;
            if (giftCardReceiverInfoBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout3 = giftCardReceiverInfoBinding3.textLayoutInputEmail;
            Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.textLayoutInputEmail");
            ViewUtilsKt.setGone(textInputLayout3);
        }
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding4 = this.binding;
        if (giftCardReceiverInfoBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // setFilters replaces the field's whole filter array with this single MaxDigitsFilter
        // built with 11, the same length onContinueClick requires as a minimum.
        giftCardReceiverInfoBinding4.etMobile.setFilters(new MaxDigitsFilter[]{new MaxDigitsFilter(11)});
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding5 = this.binding;
        if (giftCardReceiverInfoBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The date, help, time and continue controls each get a listener that forwards to the
        // static handlers above with this fragment.
        giftCardReceiverInfoBinding5.tvDate.setOnClickListener(view1 -> onDateClick(giftCardReceiverInfoFragment, view1));
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding6 = this.binding;
        if (giftCardReceiverInfoBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        giftCardReceiverInfoBinding6.infoShow.setOnClickListener(view1 -> onHelpClick(giftCardReceiverInfoFragment, view1));
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding7 = this.binding;
        if (giftCardReceiverInfoBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Time changes update selectedHour right away; onContinueClick and submitGift read it
        // later.
        giftCardReceiverInfoBinding7.rgTime.setOnCheckedChangeListener((group, i) -> onTimeCheckedChange(giftCardReceiverInfoFragment, group, i));
        GiftCardReceiverInfoBinding giftCardReceiverInfoBinding8 = this.binding;
        if (giftCardReceiverInfoBinding8 != null) {
            // The continue button is the only path to validation, the code sheet and submitGift.
            giftCardReceiverInfoBinding8.btnContinue.setOnClickListener(view1 -> onContinueClick(giftCardReceiverInfoFragment, view1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
