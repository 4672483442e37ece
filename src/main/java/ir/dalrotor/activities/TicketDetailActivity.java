/*
 * Shows one support ticket with its comment thread, close action and rating survey, all driven by
 * TicketingViewModel. onCreate reads the ticket id, starts the load, then attaches observers for
 * the load, rating and close results and wires the click handlers. Every successful result,
 * whether from loading, rating or closing, passes through bindTicket. bindTicket sets the status
 * badge, info text and comment list, and chooses between the reply area and the survey.
 * surveyRating carries the picked option from the rating taps to the register button, and the
 * reply and close sheets answer through Consumer callbacks that reload or close the ticket.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.adapters.TicketCommentAdapter;
import ir.dalrotor.binding.TicketDetailBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.fragments.bottomsheets.SendMessageTicketSheetFragment;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.ticketing.Comment;
import ir.dalrotor.models.ticketing.TicketData;
import ir.dalrotor.models.ticketing.Topic;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

/**
 * Activity مربوط به صفحه جزئیات تیکت کاربر.
 * <p>
 * در این صفحه کاربر می‌تواند جزئیات تیکت و کامنت‌ها را مشاهده کند،
 * پیام جدید ارسال کند، یا در صورت بسته شدن تیکت، نظرسنجی ثبت کند.
 * </p>
 * <p>
 * این صفحه از <code>TicketingViewModel</code> برای مدیریت داده‌ها استفاده می‌کند.
 * </p>
 */
public final class TicketDetailActivity
        extends TicketDetailHiltBase<TicketDetailBinding> {

    // ---------------------------------------------------------------------
    // Dependencies
    // ---------------------------------------------------------------------
    public AppPreferences sessionManager;

    /**
     * Built on the first getViewModel call from the store and factory that the two providers
     * supply. ViewModelLazy caches the result, so every later call returns the same instance.
     */
    private final Lazy viewModelDelegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(TicketingViewModel.class),
            new StoreProvider(this),
            new FactoryProvider(this)
    );

    // ---------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------
    private int ticketId;
    /**
     * Rating from 1 to 5, set by the survey option taps or copied from an already rated ticket. It
     * stays 0 until one of these happens, and that value is what the register button sends.
     */
    private int surveyRating;
    /**
     * Starts true, matching the details group being shown when the screen opens. toggleDetails
     * flips it on each tap of viewCollapse.
     */
    private boolean detailsExpanded = true;
    /**
     * The same list object is rebuilt in place by updateComments on every bind: the ticket itself
     * comes first, then its replies.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Assigned in setupTicketDetails; reading it earlier through getCommentAdapter throws.
     */
    public TicketCommentAdapter commentAdapter;

    // ---------------------------------------------------------------------
    // Binding & ViewModel Accessors
    // ---------------------------------------------------------------------
    public final TicketingViewModel getViewModel() {
        // The cast is needed because the delegate is held as a raw Lazy. It is built for
        // TicketingViewModel, so the cast always succeeds.
        return (TicketingViewModel) viewModelDelegate.getValue();
    }

    @Override
    public TicketDetailBinding createBinding() {
        // Builds the view binding from this activity's inflater. The rest of the class reaches its
        // views through getBinding().
        return TicketDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public Toolbar getToolbar() {
        // If the toolbar is absent from the binding, the null check fails here rather than at a
        // later use.
        Toolbar s = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(s, "binding.toolbar");
        return s;
    }

    public final TicketCommentAdapter getCommentAdapter() {
        TicketCommentAdapter s = commentAdapter;
        // Throws an uninitialized-property error if this runs before setupTicketDetails assigns
        // the adapter.
        if (s == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
            throw null;
        }
        return s;
    }

    public final void setCommentAdapter(TicketCommentAdapter ticketCommentAdapter) {
        // Null is rejected, so once the adapter is set it can be replaced but never cleared.
        Intrinsics.checkNotNullParameter(ticketCommentAdapter, "<set-?>");
        this.commentAdapter = ticketCommentAdapter;
    }

    // ---------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id must be read before the load call; otherwise the request goes out with the
        // default 0.
        readTicketIdFromIntent();
        // The request starts before the ticket observer is attached in setupTicketDetails. Its
        // result therefore reaches the screen only if the ViewModel keeps the latest value for
        // observers that attach later.
        getViewModel().loadTicket(ticketId);

        TicketDetailBinding b = getBinding();
        setupTicketDetails(b);
        // The rating and close observers are registered once here, and both feed a successful
        // response back through bindTicket.
        observeRateTicket(b);
        observeCloseTicket(b);
        // All nine click targets are wired once; setupClickListeners maps view1 to view5 onto
        // ratings 1 to 5.
        setupClickListeners(b);
    }

    // ---------------------------------------------------------------------
    // Initial Setup
    // ---------------------------------------------------------------------
    private void readTicketIdFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no int stored under "id", ticketId stays 0 and the ticket with id 0
        // is what gets loaded.
        if (bundle != null)
            ticketId = bundle.getInt("id", 0);
    }

    private void setupTicketDetails(TicketDetailBinding b) {
        // Idle is treated as loading. Failure and Success both end the shimmer before showing
        // their own result.
        getViewModel().getTicket().observe(this, response -> {
            if (Intrinsics.areEqual(response, Result.Idle.INSTANCE)) {
                showLoadingState();
            } else if (response instanceof Result.Failure) {
                showContent();
                // The failure message passes through convertToLocale before it is shown in a
                // FAILED snackbar.
                String text = AppUtils.convertToLocale(TicketDetailActivity.this, ((Result.Failure) response).getMessage());
                Intrinsics.checkNotNullExpressionValue(text, "convertToLocale(this@Tic\u2026tivity, response.message)");
                showSnackbar(text, SnackbarStyle.FAILED);
            } else if (response instanceof Result.Success) {
                showContent();
                Intrinsics.checkNotNullExpressionValue(response, "response");
                // The cast is unchecked: bindTicket expects the success value to be a
                // BaseModelTicket whose data is a TicketData.
                bindTicket(b, (Result.Success) response);
            }
        });
        // The adapter is created after the observer is attached, but still inside onCreate.
        // bindTicket reaches it through updateComments, so it must be set before the first Success
        // is handled, or getCommentAdapter throws.
        setCommentAdapter(new TicketCommentAdapter(this, getSessionManager()));
        b.listComment.setAdapter(getCommentAdapter());
    }

    private void showSnackbar(String s, SnackbarStyle style) {
        // A new snackbar is built on each call, anchored on the binding's root layout, with the
        // given text and style.
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(constraintLayout, style);
        builder.setMessage(s);
        builder.build().show();
    }

    private final void showLoadingState() {
        // Shows the shimmer and hides every content and action area, including the reply input and
        // the survey, so no stale controls stay visible while the result is Idle.
        Group s = getBinding().groupShimmer;
        Intrinsics.checkNotNullExpressionValue(s, "binding.groupShimmer");
        ViewUtilsKt.setVisible(s);
        ConstraintLayout s2 = getBinding().layoutHeaderTicket;
        Intrinsics.checkNotNullExpressionValue(s2, "binding.layoutHeaderTicket");
        ViewUtilsKt.setGone(s2);
        AppCompatTextView s3 = getBinding().ticketDetailsInfo;
        Intrinsics.checkNotNullExpressionValue(s3, "binding.ticketDetailsInfo");
        ViewUtilsKt.setGone(s3);
        Group s4 = getBinding().groupTime;
        Intrinsics.checkNotNullExpressionValue(s4, "binding.groupTime");
        ViewUtilsKt.setGone(s4);
        View s5 = getBinding().layoutSendMessage;
        Intrinsics.checkNotNullExpressionValue(s5, "binding.layoutSendMessage");
        ViewUtilsKt.setGone(s5);
        AppCompatButton s6 = getBinding().btnSendComment;
        Intrinsics.checkNotNullExpressionValue(s6, "binding.btnSendComment");
        ViewUtilsKt.setGone(s6);
        View s7 = getBinding().layoutSurvey;
        Intrinsics.checkNotNullExpressionValue(s7, "binding.layoutSurvey");
        ViewUtilsKt.setGone(s7);
    }
    private void showContent() {
        // Reveals only the header, info text and time group. The reply area and survey stay hidden
        // until bindTicket picks the one that fits the ticket state, so after a Failure both
        // remain hidden.
        Group s = getBinding().groupTime;
        Intrinsics.checkNotNullExpressionValue(s, "binding.groupTime");
        ViewUtilsKt.setVisible(s);
        Group s2 = getBinding().groupShimmer;
        Intrinsics.checkNotNullExpressionValue(s2, "binding.groupShimmer");
        ViewUtilsKt.setGone(s2);
        ConstraintLayout s3 = getBinding().layoutHeaderTicket;
        Intrinsics.checkNotNullExpressionValue(s3, "binding.layoutHeaderTicket");
        ViewUtilsKt.setVisible(s3);
        AppCompatTextView detailsInfo = getBinding().ticketDetailsInfo;
        Intrinsics.checkNotNullExpressionValue(detailsInfo, "binding.ticketDetailsInfo");
        ViewUtilsKt.setVisible(detailsInfo);
    }
    private void updateComments(TicketData data) {
        // The list is cleared and refilled rather than replaced, so the adapter is handed the same
        // list object every time.
        comments.clear();
        addTicketAsComment(data);
        ArrayList<Comment> s = comments;
        // A local variable named comments shadows the field here. s is the field, and
        // this.comments below refers to that same list.
        ArrayList<Comment> comments = data.getTicket().getComments();
        // A null reply list adds nothing, which leaves the ticket's own entry as the only item.
        s.addAll(comments == null ? new ArrayList() : comments);
        // Example: a ticket with two replies produces a list of three, with the ticket first.
        getCommentAdapter().submitComments(this.comments);
    }

    private void bindTicket(TicketDetailBinding b, Result.Success<BaseModelTicket<TicketData>> response) {
        // Null data binds nothing, and the screen keeps the content views that showContent has
        // just revealed.
        TicketData ticket = response.getValue().getData();
        if (ticket != null) {
            TextView s = b.tvUnit;
            // A ticket without a topic makes checkNotNull throw here.
            Topic topic2 = ticket.getTicket().getTopic();
            Intrinsics.checkNotNull(topic2);
            s.setText(topic2.getTitle());
            Integer tempInt = ticket.getTicket().getTopicId();
            if (tempInt != null) {
                tempInt.intValue();
            }
            String state2 = ticket.getTicket().getState();
            if (state2 != null) {
                // Only resolved tickets show the close button; closed, pending and sent hide it.
                // Any other state, or a null one, leaves the badge and the button as they were.
                switch (state2) {
                    case "closed": {
                        b.tvTicketStatus.setBackgroundResource(R.drawable.ticket_status_closed);
                        b.tvTicketStatus.setText(TicketDetailActivity.this.getString(R.string.closed_ticket));
                        AppCompatTextView s4 = b.btnCloseTicket;
                        Intrinsics.checkNotNullExpressionValue(s4, "btnCloseTicket");
                        ViewUtilsKt.setGone(s4);
                        break;
                    }
                    case "pending": {
                        b.tvTicketStatus.setBackgroundResource(R.drawable.ticket_status_pending);
                        b.tvTicketStatus.setText(TicketDetailActivity.this.getString(R.string.pending_ticket));
                        AppCompatTextView s2 = b.btnCloseTicket;
                        Intrinsics.checkNotNullExpressionValue(s2, "btnCloseTicket");
                        ViewUtilsKt.setGone(s2);
                        break;
                    }
                    case "resolved": {
                        b.tvTicketStatus.setBackgroundResource(R.drawable.ticket_status_resolved);
                        b.tvTicketStatus.setText(TicketDetailActivity.this.getString(R.string.resolved_ticket));
                        AppCompatTextView s3 = b.btnCloseTicket;
                        Intrinsics.checkNotNullExpressionValue(s3, "btnCloseTicket");
                        ViewUtilsKt.setVisible(s3);
                        break;
                    }
                    case "sent": {
                        b.tvTicketStatus.setBackgroundResource(R.drawable.ticket_status_sent);
                        b.tvTicketStatus.setText(TicketDetailActivity.this.getString(R.string.sent_ticket));
                        AppCompatTextView s5 = b.btnCloseTicket;
                        Intrinsics.checkNotNullExpressionValue(s5, "btnCloseTicket");
                        ViewUtilsKt.setGone(s5);
                        break;
                    }
                    default:
                        break;
                }
            }
            // Example: ticket id 4521 is shown as #4521.
            b.tvTrackAuthentication.setText(Intrinsics.stringPlus("#", ticket.getTicket().getId()));
            // Order matters here. bindTicketDetailsInfo writes the info text first, and
            // updateSurveyVisibility can later replace it through showSurveyResult when a closed
            // ticket is rated.
            bindTicketDetailsInfo(b, ticket);
            updateComments(ticket);
            updateSurveyVisibility(b, ticket);
        }
    }

    private void updateSurveyVisibility(TicketDetailBinding binding, TicketData data) {
        // Any state other than closed, including resolved and null, keeps the reply button and
        // input open and hides the survey.
        if (!Intrinsics.areEqual(data.getTicket().getState(), "closed")) {
            View s = binding.layoutSendMessage;
            Intrinsics.checkNotNullExpressionValue(s, "layoutSendMessage");
            ViewUtilsKt.setVisible(s);
            AppCompatButton s2 = binding.btnSendComment;
            Intrinsics.checkNotNullExpressionValue(s2, "btnSendComment");
            ViewUtilsKt.setVisible(s2);
            View s3 = binding.layoutSurvey;
            Intrinsics.checkNotNullExpressionValue(s3, "layoutSurvey");
            ViewUtilsKt.setGone(s3);
            return;
        }
        View s4 = binding.layoutSendMessage;
        Intrinsics.checkNotNullExpressionValue(s4, "layoutSendMessage");
        ViewUtilsKt.setGone(s4);
        AppCompatButton s5 = binding.btnSendComment;
        Intrinsics.checkNotNullExpressionValue(s5, "btnSendComment");
        ViewUtilsKt.setGone(s5);
        // A closed ticket with no rating shows the survey so a rating can be collected. A rated
        // one shows the stored result instead.
        if (data.getTicket().getRating() == null) {
            View s6 = binding.layoutSurvey;
            Intrinsics.checkNotNullExpressionValue(s6, "layoutSurvey");
            ViewUtilsKt.setVisible(s6);
        } else {
            showSurveyResult(binding, data);
        }
    }

    private void observeCloseTicket(TicketDetailBinding s) {
        // The lambda captures the binding so that a successful close can rebind the ticket
        // returned in the response.
        getViewModel().getCloseResult().observe(this, response -> handleCloseTicketResponse(this, s, response));
    }
    private static final void handleCloseTicketResponse(TicketDetailActivity this$0, TicketDetailBinding binding, Result response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_responseCloseTicket");
        if (response instanceof Result.Failure) {
            // Failure hides the spinner and reports through the app-wide error message rather than
            // this screen's snackbar.
            this$0.hideButtonProgress();
            App app = App.getInstance();
            Result.Failure e = (Result.Failure) response;
            app.showErrorMessage(AppUtils.convertToLocale(this$0, e.getMessage()));
        } else if (Intrinsics.areEqual(response, Result.Idle.INSTANCE)) {
            // Idle shows the spinner on the survey register button, even though this result comes
            // from closing the ticket.
            this$0.showButtonProgress();
        } else if (response instanceof Result.Success) {
            this$0.hideButtonProgress();
            Result.Success base = (Result.Success) response;
            // On status ok the screen is rebound from the close response, so that response must
            // carry the ticket data just as the load does. Any status other than ok or failed only
            // hides the spinner.
            if (Intrinsics.areEqual(((BaseModelTicket) base.getValue()).getStatus(), "ok")) {
                String succeed = this$0.getString(R.string.close_ticket_succeed);
                Intrinsics.checkNotNullExpressionValue(succeed, "getString(R.string.close_ticket_succeed)");
                this$0.showSnackbar(succeed, SnackbarStyle.SUCCESS);
                Intrinsics.checkNotNullExpressionValue(response, "response");
                this$0.bindTicket(binding, base);
            } else if (Intrinsics.areEqual(((BaseModelTicket) base.getValue()).getStatus(), "failed")) {
                String string = ((BaseModelTicket) base.getValue()).getMessage();
                // A failed status with no message falls back to the try_again text.
                if (string == null) {
                    string = this$0.getString(R.string.try_again);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.try_again)");
                }

                this$0.showSnackbar(string, SnackbarStyle.FAILED);
            }
        }
    }

    private final void observeRateTicket(TicketDetailBinding s) {
        // The lambda captures the binding so that a successful rating can rebind the ticket
        // returned in the response.
        getViewModel().getRatingResult().observe(this, response -> handleRateResponse(this, s, response));
    }
    /**
     * Follows the same branches as handleCloseTicketResponse, but shows the survey success text.
     * On ok, rebinding a rated closed ticket switches the survey to its read-only result view.
     */
    private static final void handleRateResponse(TicketDetailActivity this$0, TicketDetailBinding binding, Result response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_responseRateTicket");
        if (response instanceof Result.Failure) {
            this$0.hideButtonProgress();
            App app = App.getInstance();
            Result.Failure e = (Result.Failure) response;
            app.showErrorMessage(AppUtils.convertToLocale(this$0, e.getMessage()));
        } else if (Intrinsics.areEqual(response, Result.Idle.INSTANCE)) {
            this$0.showButtonProgress();
        } else if (response instanceof Result.Success) {
            this$0.hideButtonProgress();
            Result.Success base = (Result.Success) response;
            if (Intrinsics.areEqual(((BaseModelTicket) base.getValue()).getStatus(), "ok")) {
                String registerSurveySucceed = this$0.getString(R.string.register_survey_succeed);
                Intrinsics.checkNotNullExpressionValue(registerSurveySucceed, "getString(R.string.register_survey_succeed)");
                this$0.showSnackbar(registerSurveySucceed, SnackbarStyle.SUCCESS);
                Intrinsics.checkNotNullExpressionValue(response, "response");
                this$0.bindTicket(binding, base);
            } else if (Intrinsics.areEqual(((BaseModelTicket) base.getValue()).getStatus(), "failed")) {
                String string = ((BaseModelTicket) base.getValue()).getMessage();
                // A failed status with no message falls back to the try_again text.
                if (string == null) {
                    string = this$0.getString(R.string.try_again);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.try_again)");
                }
                this$0.showSnackbar(string, SnackbarStyle.FAILED);
            }
        }
    }

    private final void setupClickListeners(TicketDetailBinding b) {
        b.viewCollapse.setOnClickListener(view -> toggleDetails(this, view));
        b.btnSendComment.setOnClickListener(view -> openSendMessageSheet(this, view));
        b.btnCloseTicket.setOnClickListener(view -> openCancelSheet(this, view));
        // view1 to view5 set ratings 1 to 5 in order. Each tap also labels and highlights its
        // option and reveals the message input.
        b.view1.setOnClickListener(view -> onRateVeryBad(this, b, view));
        b.view2.setOnClickListener(view -> onRateBad(this, b, view));
        b.view3.setOnClickListener(view -> onRateMedium(this, b, view));
        b.view4.setOnClickListener(view -> onRateGood(this, b, view));
        b.view5.setOnClickListener(view -> onRateVeryGood(this, b, view));
        // btnRegisterSurvey calls sendCommentClick, which submits the chosen rating together with
        // the typed text. The reply sheet is opened by btnSendComment instead.
        b.btnRegisterSurvey.setOnClickListener(view -> sendCommentClick(this, b, view));
    }

    private void addTicketAsComment(TicketData data) {
        // The author shown for the ticket entry is the locally stored profile's full name, not a
        // value taken from the ticket.
        String fullName = getSessionManager().getProfileTestnet().getFullName();
        String content = data.getTicket().getContent();
        // Content, creation time and id are required, and a null in any of them throws before the
        // list is changed. The file URLs may be null.
        Intrinsics.checkNotNull(content);
        String createdAt = data.getTicket().getCreatedAt();
        Intrinsics.checkNotNull(createdAt);
        ArrayList<String> filesUrl = data.getTicket().getFilesUrls();
        Integer id = data.getTicket().getId();
        Intrinsics.checkNotNull(id);
        Comment comment = new Comment(fullName, content, createdAt, filesUrl, id, null);
        // This is appended to the list updateComments has just cleared, so the ticket entry always
        // sits at index 0.
        comments.add(comment);
    }

    private void highlightSurveyOption(TicketDetailBinding binding, LinearLayout selectedView, int bg) {
        // All five options are reset to the plain drawable before bg is applied to the chosen one,
        // so at most one option differs.
        binding.view1.setBackgroundResource(R.drawable.rounded_corner_new);
        binding.view2.setBackgroundResource(R.drawable.rounded_corner_new);
        binding.view3.setBackgroundResource(R.drawable.rounded_corner_new);
        binding.view4.setBackgroundResource(R.drawable.rounded_corner_new);
        binding.view5.setBackgroundResource(R.drawable.rounded_corner_new);
        selectedView.setBackgroundResource(bg);
    }

    private void resetSurveyOptions(TicketDetailBinding binding, LinearLayout currentView) {
        // Hides all five options and then shows only the given one, so a stored rating is
        // displayed on its own.
        LinearLayout linearLayout = binding.view1;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view1");
        ViewUtilsKt.setGone(linearLayout);
        LinearLayout linearLayout2 = binding.view2;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "view2");
        ViewUtilsKt.setGone(linearLayout2);
        LinearLayout linearLayout3 = binding.view3;
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "view3");
        ViewUtilsKt.setGone(linearLayout3);
        LinearLayout linearLayout4 = binding.view4;
        Intrinsics.checkNotNullExpressionValue(linearLayout4, "view4");
        ViewUtilsKt.setGone(linearLayout4);
        LinearLayout linearLayout5 = binding.view5;
        Intrinsics.checkNotNullExpressionValue(linearLayout5, "view5");
        ViewUtilsKt.setGone(linearLayout5);
        ViewUtilsKt.setVisible(currentView);
    }

    private void selectSurveyText(TicketDetailBinding binding, AppCompatTextView selectedView, String sentence) {
        // Clears all five labels and writes the sentence into the chosen one, so only the selected
        // option carries text.
        binding.tvVeryBad.setText("");
        binding.tvBad.setText("");
        binding.tvOk.setText("");
        binding.tvGood.setText("");
        binding.tvVeryGood.setText("");
        selectedView.setText(sentence);
    }

    private static final void toggleDetails(TicketDetailActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Starts expanded: the first tap hides the details and turns the arrow to 0 degrees, and
        // the next tap shows them again at 180 degrees.
        if (this$0.detailsExpanded) {
            Group group = this$0.getBinding().groupTicketDetails;
            Intrinsics.checkNotNullExpressionValue(group, "binding.groupTicketDetails");
            ViewUtilsKt.setGone(group);
            this$0.getBinding().viewCollapse.setRotation(0.0f);
        } else {
            Group group = this$0.getBinding().groupTicketDetails;
            Intrinsics.checkNotNullExpressionValue(group, "binding.groupTicketDetails");
            ViewUtilsKt.setVisible(group);
            this$0.getBinding().viewCollapse.setRotation(180.0f);
        }
        // XOR with true flips the flag after the views have been updated.
        this$0.detailsExpanded ^= true;
    }

    private static final void openSendMessageSheet(TicketDetailActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The sheet receives the ticket id. When it reports Boolean true, the ticket is loaded
        // again and the comment list is rebuilt from the fresh result.
        SendMessageTicketSheetFragment sheetFragment = SendMessageTicketSheetFragment.Companion.newInstance(this$0.ticketId);
        sheetFragment.show(this$0.getSupportFragmentManager(), null);
        // The listener is attached after show. Any result other than Boolean true is ignored, and
        // a null result fails the parameter check.
        sheetFragment.setSheetResultListener(new Consumer() {
            @Override
            public <T> void accept(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if (t instanceof Boolean && (Boolean) t) {
                    this$0.getViewModel().loadTicket(getTicketId(this$0));
                }
            }
        });
    }

    private static final void sendCommentClick(TicketDetailActivity this$0, TicketDetailBinding this_handleClicks, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_handleClicks, "$this_handleClicks");
        // Sends surveyRating as it stands, so with no option tapped the rating sent is 0.
        this$0.getViewModel().rateTicket(this$0.ticketId, this$0.surveyRating, String.valueOf(this_handleClicks.edtMessage.getText()));
    }

    private static final void openCancelSheet(TicketDetailActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The sheet only asks for confirmation. The ticket is closed only when it reports Boolean
        // true, and the outcome arrives through getCloseResult.
        DeleteSheetFragment f = DeleteSheetFragment.Companion.newInstance("cancelTicket", R.drawable.ic_action_cancel, R.string.cancel_ticket_title_sheet, R.string.cancel_ticket_desc_sheet, R.string.close_request, R.string.return_);
        f.attachSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if (t instanceof Boolean && (Boolean) t) {
                    this$0.getViewModel().closeTicket(getTicketId(this$0));
                }
            }
        });
        f.show(this$0.getSupportFragmentManager(), null);
    }

    private static final void onRateVeryBad(TicketDetailActivity this$0, TicketDetailBinding this_handleClicks, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_handleClicks, "$this_handleClicks");
        // Rating 1. The other four handlers differ only in the value, the label view, the sentence
        // and the option view.
        this$0.surveyRating = 1;
        AppCompatTextView appCompatTextView = this_handleClicks.tvVeryBad;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvVeryBad");
        String string = this$0.getString(R.string.survey_very_bad);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.survey_very_bad)");
        this$0.selectSurveyText(this_handleClicks, appCompatTextView, string);
        // Revealing the input also enlarges the survey area; see showReplyInput.
        this$0.showReplyInput(this_handleClicks);
        LinearLayout linearLayout = this_handleClicks.view1;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view1");
        // The chosen option gets the white-corner drawable, and the other four are reset to the
        // plain one.
        this$0.highlightSurveyOption(this_handleClicks, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onRateBad(TicketDetailActivity this$0, TicketDetailBinding this_handleClicks, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_handleClicks, "$this_handleClicks");
        // Rating 2, labelled in tvBad and highlighted on view2.
        this$0.surveyRating = 2;
        AppCompatTextView appCompatTextView = this_handleClicks.tvBad;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvBad");
        String string = this$0.getString(R.string.survey_bad);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.survey_bad)");
        this$0.selectSurveyText(this_handleClicks, appCompatTextView, string);
        this$0.showReplyInput(this_handleClicks);
        LinearLayout linearLayout = this_handleClicks.view2;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view2");
        this$0.highlightSurveyOption(this_handleClicks, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onRateMedium(TicketDetailActivity this$0, TicketDetailBinding this_handleClicks, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_handleClicks, "$this_handleClicks");
        // Rating 3, labelled in tvOk and highlighted on view3.
        this$0.surveyRating = 3;
        AppCompatTextView appCompatTextView = this_handleClicks.tvOk;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvOk");
        String string = this$0.getString(R.string.survey_medium);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.survey_medium)");
        this$0.selectSurveyText(this_handleClicks, appCompatTextView, string);
        this$0.showReplyInput(this_handleClicks);
        LinearLayout linearLayout = this_handleClicks.view3;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view3");
        this$0.highlightSurveyOption(this_handleClicks, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onRateGood(TicketDetailActivity this$0, TicketDetailBinding this_handleClicks, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_handleClicks, "$this_handleClicks");
        // Rating 4, labelled in tvGood and highlighted on view4.
        this$0.surveyRating = 4;
        AppCompatTextView appCompatTextView = this_handleClicks.tvGood;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvGood");
        String string = this$0.getString(R.string.survey_good);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.survey_good)");
        this$0.selectSurveyText(this_handleClicks, appCompatTextView, string);
        this$0.showReplyInput(this_handleClicks);
        LinearLayout linearLayout = this_handleClicks.view4;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view4");
        this$0.highlightSurveyOption(this_handleClicks, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onRateVeryGood(TicketDetailActivity this$0, TicketDetailBinding this_handleClicks, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_handleClicks, "$this_handleClicks");
        // Rating 5, labelled in tvVeryGood and highlighted on view5.
        this$0.surveyRating = 5;
        AppCompatTextView appCompatTextView = this_handleClicks.tvVeryGood;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvVeryGood");
        String string = this$0.getString(R.string.survey_very_good);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.survey_very_good)");
        this$0.selectSurveyText(this_handleClicks, appCompatTextView, string);
        this$0.showReplyInput(this_handleClicks);
        LinearLayout linearLayout = this_handleClicks.view5;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view5");
        this$0.highlightSurveyOption(this_handleClicks, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private void showReplyInput(TicketDetailBinding binding) {
        TextInputLayout textInputLayout = binding.textLayoutInputMessage;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "textLayoutInputMessage");
        ViewUtilsKt.setVisible(textInputLayout);
        // Focus moves to the message field so typing can begin right after a rating is chosen.
        binding.edtMessage.requestFocus();
        int screenHeight = getScreenHeight();
        // Sets the survey area to 48% of the screen height, truncated toward zero. For example, a
        // 2000 px screen gives 960 px and a 1999 px screen gives 959 px.
        binding.layoutSurvey.getLayoutParams().height = (int) (((double) screenHeight) * 0.48);
    }

    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display and returns its height in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private final void hideButtonProgress() {
        ProgressBar progressBar = getBinding().progressBarButton;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarButton");
        ViewUtilsKt.setGone(progressBar);
        // Restores the label that showButtonProgress blanked.
        getBinding().btnRegisterSurvey.setText(getString(R.string.register_label));
    }

    private final void showButtonProgress() {
        ProgressBar progressBar = getBinding().progressBarButton;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarButton");
        ViewUtilsKt.setVisible(progressBar);
        // The label is blanked so the spinner shows on an empty button.
        getBinding().btnRegisterSurvey.setText("");
    }
    private void showSurveyResult(TicketDetailBinding binding, TicketData ticketObject) {
        // Turns the survey into a read-only result. The survey area stays visible, while the
        // input, register button and subtitle are hidden and a thanks title is shown.
        View view = binding.layoutSurvey;
        Intrinsics.checkNotNullExpressionValue(view, "layoutSurvey");
        ViewUtilsKt.setVisible(view);
        AppCompatButton appCompatButton = binding.btnSendComment;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "btnSendComment");
        ViewUtilsKt.setGone(appCompatButton);
        AppCompatTextView appCompatTextView = binding.title;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "title");
        ViewUtilsKt.setVisible(appCompatTextView);
        binding.title.setText(getString(R.string.thanks_for_survey));
        AppCompatTextView appCompatTextView2 = binding.subtitle;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "subtitle");
        ViewUtilsKt.setGone(appCompatTextView2);
        MaterialButton materialButton = binding.btnRegisterSurvey;
        Intrinsics.checkNotNullExpressionValue(materialButton, "btnRegisterSurvey");
        ViewUtilsKt.setGone(materialButton);
        TextInputLayout textInputLayout = binding.textLayoutInputMessage;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "textLayoutInputMessage");
        ViewUtilsKt.setGone(textInputLayout);
        // Shrinks the survey area to 15% of the screen height, for example 300 px on a 2000 px
        // screen.
        binding.layoutSurvey.getLayoutParams().height = (int) (((double) getScreenHeight()) * 0.15);
        // Disabling the options stops further taps from changing surveyRating once a rating is
        // stored.
        binding.view1.setEnabled(false);
        binding.view2.setEnabled(false);
        binding.view3.setEnabled(false);
        binding.view4.setEnabled(false);
        binding.view5.setEnabled(false);
        // Replaces the info text written earlier by bindTicketDetailsInfo. The middle part is
        // coloured, and the last part uses terminated3_ rather than terminated3.
        SpannableStringBuilder concat = new SpannableStringBuilder(getResources().getString(R.string.ticket_details_info_terminated1));
        int color = ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int start = concat.length();
        concat.append(getResources().getString(R.string.ticket_details_info_terminated2));
        // The span runs from the old length to the new one, so only the appended middle part is
        // coloured. 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        concat.setSpan(colorSpan, start, concat.length(), 17);
        SpannableStringBuilder span = concat.append(getResources().getString(R.string.ticket_details_info_terminated3_));
        binding.ticketDetailsInfo.setText(span);
        Integer rating = ticketObject.getTicket().getRating();
        // This is only reached when a rating is set, but a null rating would fall back to 1.
        int surveyRating = rating == null ? 1 : rating;
        // Also stored in the field, so surveyRating matches the saved rating.
        this.surveyRating = surveyRating;
        // Each case leaves only the matching option visible, with its label in white text. A value
        // outside 1 to 5 leaves all five options untouched.
        switch (surveyRating) {
            case 1:
                LinearLayout linearLayout = binding.view1;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "view1");
                resetSurveyOptions(binding, linearLayout);
                AppCompatTextView appCompatTextView3 = binding.tvVeryBad;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "tvVeryBad");
                String string = getString(R.string.survey_very_bad);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.survey_very_bad)");
                selectSurveyText(binding, appCompatTextView3, string);
                LinearLayout linearLayout2 = binding.view1;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "view1");
                // bg here is the same plain drawable that highlightSurveyOption resets to, so the
                // chosen option stands out by its label, not its background.
                highlightSurveyOption(binding, linearLayout2, R.drawable.rounded_corner_new);
                binding.tvVeryBad.setTextColor(ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null));
                return;
            case 2:
                LinearLayout linearLayout3 = binding.view2;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "view2");
                resetSurveyOptions(binding, linearLayout3);
                AppCompatTextView appCompatTextView4 = binding.tvBad;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "tvBad");
                String string2 = getString(R.string.survey_bad);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.survey_bad)");
                selectSurveyText(binding, appCompatTextView4, string2);
                LinearLayout linearLayout4 = binding.view2;
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "view2");
                highlightSurveyOption(binding, linearLayout4, R.drawable.rounded_corner_new);
                binding.tvBad.setTextColor(ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null));
                return;
            case 3:
                LinearLayout linearLayout5 = binding.view3;
                Intrinsics.checkNotNullExpressionValue(linearLayout5, "view3");
                resetSurveyOptions(binding, linearLayout5);
                AppCompatTextView appCompatTextView5 = binding.tvOk;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "tvOk");
                String string3 = getString(R.string.survey_medium);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.survey_medium)");
                selectSurveyText(binding, appCompatTextView5, string3);
                LinearLayout linearLayout6 = binding.view3;
                Intrinsics.checkNotNullExpressionValue(linearLayout6, "view3");
                highlightSurveyOption(binding, linearLayout6, R.drawable.rounded_corner_new);
                binding.tvOk.setTextColor(ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null));
                return;
            case 4:
                LinearLayout linearLayout7 = binding.view4;
                Intrinsics.checkNotNullExpressionValue(linearLayout7, "view4");
                resetSurveyOptions(binding, linearLayout7);
                AppCompatTextView appCompatTextView6 = binding.tvGood;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView6, "tvGood");
                String string4 = getString(R.string.survey_good);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.survey_good)");
                selectSurveyText(binding, appCompatTextView6, string4);
                LinearLayout linearLayout8 = binding.view4;
                Intrinsics.checkNotNullExpressionValue(linearLayout8, "view4");
                highlightSurveyOption(binding, linearLayout8, R.drawable.rounded_corner_new);
                binding.tvGood.setTextColor(ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null));
                return;
            case 5:
                LinearLayout linearLayout9 = binding.view5;
                Intrinsics.checkNotNullExpressionValue(linearLayout9, "view5");
                resetSurveyOptions(binding, linearLayout9);
                AppCompatTextView appCompatTextView7 = binding.tvVeryGood;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView7, "tvVeryGood");
                String string5 = getString(R.string.survey_very_good);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.survey_very_good)");
                selectSurveyText(binding, appCompatTextView7, string5);
                LinearLayout linearLayout10 = binding.view5;
                Intrinsics.checkNotNullExpressionValue(linearLayout10, "view5");
                highlightSurveyOption(binding, linearLayout10, R.drawable.rounded_corner_new);
                binding.tvVeryGood.setTextColor(ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null));
                return;
            default:
                return;
        }
    }

    /**
     * A static accessor that the sheet callbacks use to read ticketId when they fire, rather than
     * when they were created.
     */
    public static final int getTicketId(TicketDetailActivity this$0) {
        return this$0.ticketId;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager = this.sessionManager;
        // The public field must be assigned before first use, because setupTicketDetails and
        // addTicketAsComment read it. An unset value throws here.
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    private final void bindTicketDetailsInfo(TicketDetailBinding binding, TicketData ticketObject) {
        // Every state except resolved, including closed and null, gets the five-part open message
        // with parts 2 and 4 coloured. Resolved gets the three-part terminated message.
        if (!Intrinsics.areEqual(ticketObject.getTicket().getState(), "resolved")) {
            SpannableStringBuilder s = new SpannableStringBuilder(getResources().getString(R.string.ticket_details_info_open1));
            int color = ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // start is taken before the append, so the span covers part 2 only. For example, a
            // 10-character part 1 and a 6-character part 2 give the range 10 to 16.
            int start = s.length();
            s.append(getResources().getString(R.string.ticket_details_info_open2));
            s.setSpan(span, start, s.length(), 17);
            SpannableStringBuilder s3 = s.append(getResources().getString(R.string.ticket_details_info_open3));
            Intrinsics.checkNotNullExpressionValue(s3, "SpannableStringBuilder(r\u2026cket_details_info_open3))");
            int color2 = ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null);
            ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
            // The same pattern colours part 4, measured from the length after part 3 has been
            // appended.
            int start2 = s3.length();
            s3.append(getResources().getString(R.string.ticket_details_info_open4));
            s3.setSpan(span2, start2, s3.length(), 17);
            SpannableStringBuilder s8 = s3.append(getResources().getString(R.string.ticket_details_info_open5));
            binding.ticketDetailsInfo.setText(s8);
        } else {
            SpannableStringBuilder s = new SpannableStringBuilder(getResources().getString(R.string.ticket_details_info_terminated1));
            int color = ViewUtilsKt.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            int start = s.length();
            s.append(getResources().getString(R.string.ticket_details_info_terminated2));
            s.setSpan(span, start, s.length(), 17);
            // The resolved branch ends with terminated3, while showSurveyResult ends with
            // terminated3_.
            SpannableStringBuilder s6 = s.append(getResources().getString(R.string.ticket_details_info_terminated3));
            binding.ticketDetailsInfo.setText(s6);
        }
    }

}
