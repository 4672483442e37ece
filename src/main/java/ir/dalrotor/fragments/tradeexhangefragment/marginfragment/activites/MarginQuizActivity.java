/*
 * Runs a ten-question margin quiz in which each question is a RadioGroup whose selection handler
 * recolours that question's options, records in one of ten boolean flags whether the pick was
 * right, and then restyles the submit button. onCreate fetches the preferences object from the App
 * singleton and then attaches one listener per group plus the submit click. The flags are the only
 * state shared between the handlers, allCorrect and updateSubmitButton. Submitting checks the same
 * flags again: with all ten true it stores the passed flag in preferences and closes the screen,
 * otherwise it shows a toast and the user stays to change answers.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import ir.dalrotor.binding.MarginQuizBinding;

import ir.dalrotor.utils.ViewUtils;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.result.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

public final class MarginQuizActivity
extends BaseActivity<MarginQuizBinding> {
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    /**
     * Assigned in onCreate from the App singleton and read through getSessionManager, which throws
     * while this is still null.
     */
    public AppPreferences sessionManager;
    /**
     * One flag per question, all false at start. A flag turns true only when its group's correct
     * option is picked, and false again if a wrong one is picked later, so changing an answer can
     * undo a pass.
     */
    private boolean answer1Correct;
    private boolean answer2Correct;
    private boolean answer3Correct;
    private boolean answer4Correct;
    private boolean answer5Correct;
    private boolean answer6Correct;
    private boolean answer7Correct;
    private boolean answer8Correct;
    private boolean answer9Correct;
    private boolean answer10Correct;

    /**
     * Plain AND of all ten flags, so one unanswered question (flag still false) or one wrong pick
     * makes the result false. Both the button styling and the submit check rely on this single
     * test, so adding a question means adding its flag here too.
     */
    public final boolean allCorrect() {
        if (this.answer1Correct && this.answer2Correct && this.answer3Correct && this.answer4Correct && this.answer5Correct && this.answer6Correct && this.answer7Correct && this.answer8Correct && this.answer9Correct && this.answer10Correct) return true;
        return false;
    }

    /**
     * Question 10, where option 2 is correct. Any id not listed as a case, such as the -1 a
     * RadioGroup reports when its check is cleared, returns at once and leaves the flag and
     * colours as they were.
     */
    private static final void handleQ10Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q10_2: {
                RadioButton radioButton = activity.getBinding().radioQ101;
                activity.resetOption(radioButton);
                radioButton = activity.getBinding().radioQ102;
                activity.markOption(radioButton, true);
                activity.answer10Correct = true;
                activity.updateSubmitButton();
                return;
            }
            // This case has no body and drops out of the switch into the code below, which handles
            // the wrong choice.
            case R.id.radio_q10_1: 
        }
        // Wrong pick: option 1 turns red, option 2 goes back to neutral and the flag is cleared.
        // updateSubmitButton runs last so that it reads the flag just written.
        RadioButton radioButton = activity.getBinding().radioQ101;
        activity.markOption(radioButton, false);
        radioButton = activity.getBinding().radioQ102;
        activity.resetOption(radioButton);
        activity.answer10Correct = false;
        activity.updateSubmitButton();
    }

    /**
     * Question 1, where option 2 is correct. Here the flag is written before the recolouring,
     * which changes nothing because updateSubmitButton still runs after both steps.
     */
    private static final void handleQ1Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q1_2: {
                activity.answer1Correct = true;
                RadioButton radioButton = activity.getBinding().radioQ12;
                activity.markOption(radioButton, true);
                radioButton = activity.getBinding().radioQ11;
                activity.resetOption(radioButton);
                activity.updateSubmitButton();
                return;
            }
            // Falls out of the switch into the wrong-answer path below.
            case R.id.radio_q1_1: 
        }
        activity.answer1Correct = false;
        RadioButton radioButton = activity.getBinding().radioQ11;
        activity.markOption(radioButton, false);
        radioButton = activity.getBinding().radioQ12;
        activity.resetOption(radioButton);
        activity.updateSubmitButton();
    }

    /**
     * Unlike most questions, option 1 is correct here. Option 2 is marked red and clears the flag,
     * and the fall-through path for option 1 marks it blue and sets the flag.
     */
    private static final void handleQ2Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q2_2: {
                RadioButton radioButton = activity.getBinding().radioQ22;
                activity.markOption(radioButton, false);
                radioButton = activity.getBinding().radioQ21;
                activity.resetOption(radioButton);
                activity.answer2Correct = false;
                activity.updateSubmitButton();
                return;
            }
            case R.id.radio_q2_1: 
        }
        // Reached only for radio_q2_1, the correct choice for this question.
        activity.answer2Correct = true;
        RadioButton radioButton = activity.getBinding().radioQ21;
        activity.markOption(radioButton, true);
        radioButton = activity.getBinding().radioQ22;
        activity.resetOption(radioButton);
        activity.updateSubmitButton();
    }

    /**
     * Question 3, where option 2 is correct and option 1 falls through to the wrong-answer path.
     */
    private static final void handleQ3Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q3_2: {
                RadioButton radioButton = activity.getBinding().radioQ32;
                activity.markOption(radioButton, true);
                radioButton = activity.getBinding().radioQ31;
                activity.resetOption(radioButton);
                activity.answer3Correct = true;
                activity.updateSubmitButton();
                return;
            }
            case R.id.radio_q3_1: 
        }
        activity.answer3Correct = false;
        RadioButton radioButton = activity.getBinding().radioQ31;
        activity.markOption(radioButton, false);
        radioButton = activity.getBinding().radioQ32;
        activity.resetOption(radioButton);
        activity.updateSubmitButton();
    }

    /**
     * Three options, with option 2 correct. Every branch resets the two options that were not
     * picked, so no red or blue left from an earlier choice stays on screen.
     */
    private static final void handleQ4Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            // Option 3 is wrong: it is marked red and the flag is cleared.
            case R.id.radio_q4_3: {
                activity.answer4Correct = false;
                RadioButton radioButton = activity.getBinding().radioQ43;
                activity.markOption(radioButton, false);
                radioButton = activity.getBinding().radioQ41;
                activity.resetOption(radioButton);
                radioButton = activity.getBinding().radioQ42;
                activity.resetOption(radioButton);
                activity.updateSubmitButton();
                return;
            }
            case R.id.radio_q4_2: {
                activity.answer4Correct = true;
                RadioButton radioButton = activity.getBinding().radioQ42;
                activity.markOption(radioButton, true);
                radioButton = activity.getBinding().radioQ41;
                activity.resetOption(radioButton);
                radioButton = activity.getBinding().radioQ43;
                activity.resetOption(radioButton);
                activity.updateSubmitButton();
                return;
            }
            // Falls through to the path below, where option 1 is treated as wrong.
            case R.id.radio_q4_1: 
        }
        activity.answer4Correct = false;
        RadioButton radioButton = activity.getBinding().radioQ41;
        activity.markOption(radioButton, false);
        radioButton = activity.getBinding().radioQ42;
        activity.resetOption(radioButton);
        radioButton = activity.getBinding().radioQ43;
        activity.resetOption(radioButton);
        activity.updateSubmitButton();
    }

    /**
     * Question 5, where option 2 is correct and option 1 is wrong.
     */
    private static final void handleQ5Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q5_2: {
                RadioButton radioButton = activity.getBinding().radioQ52;
                activity.markOption(radioButton, true);
                radioButton = activity.getBinding().radioQ51;
                activity.resetOption(radioButton);
                activity.answer5Correct = true;
                activity.updateSubmitButton();
                return;
            }
            case R.id.radio_q5_1: 
        }
        RadioButton radioButton = activity.getBinding().radioQ51;
        activity.markOption(radioButton, false);
        radioButton = activity.getBinding().radioQ52;
        activity.resetOption(radioButton);
        activity.answer5Correct = false;
        activity.updateSubmitButton();
    }

    /**
     * Question 6, where option 2 is correct and option 1 is wrong.
     */
    private static final void handleQ6Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q6_2: {
                RadioButton radioButton = activity.getBinding().radioQ62;
                activity.markOption(radioButton, true);
                radioButton = activity.getBinding().radioQ61;
                activity.resetOption(radioButton);
                activity.answer6Correct = true;
                activity.updateSubmitButton();
                return;
            }
            case R.id.radio_q6_1: 
        }
        RadioButton radioButton = activity.getBinding().radioQ61;
        activity.markOption(radioButton, false);
        radioButton = activity.getBinding().radioQ62;
        activity.resetOption(radioButton);
        activity.answer6Correct = false;
        activity.updateSubmitButton();
    }

    /**
     * Three options, with option 3 correct. Options 1 and 2 both mark the pick red and clear the
     * flag, and each branch resets the other two buttons.
     */
    private static final void handleQ7Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q7_3: {
                RadioButton radioButton = activity.getBinding().radioQ71;
                activity.resetOption(radioButton);
                radioButton = activity.getBinding().radioQ72;
                activity.resetOption(radioButton);
                radioButton = activity.getBinding().radioQ73;
                activity.markOption(radioButton, true);
                activity.answer7Correct = true;
                activity.updateSubmitButton();
                return;
            }
            case R.id.radio_q7_2: {
                RadioButton radioButton = activity.getBinding().radioQ71;
                activity.resetOption(radioButton);
                radioButton = activity.getBinding().radioQ72;
                activity.markOption(radioButton, false);
                radioButton = activity.getBinding().radioQ73;
                activity.resetOption(radioButton);
                activity.answer7Correct = false;
                activity.updateSubmitButton();
                return;
            }
            // Falls through to the code below, which marks option 1 red.
            case R.id.radio_q7_1: 
        }
        RadioButton radioButton = activity.getBinding().radioQ71;
        activity.markOption(radioButton, false);
        radioButton = activity.getBinding().radioQ72;
        activity.resetOption(radioButton);
        radioButton = activity.getBinding().radioQ73;
        activity.resetOption(radioButton);
        activity.answer7Correct = false;
        activity.updateSubmitButton();
    }

    /**
     * Question 8, where option 2 is correct and option 1 falls through as wrong.
     */
    private static final void handleQ8Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q8_2: {
                RadioButton radioButton = activity.getBinding().radioQ81;
                activity.resetOption(radioButton);
                radioButton = activity.getBinding().radioQ82;
                activity.markOption(radioButton, true);
                activity.answer8Correct = true;
                activity.updateSubmitButton();
                return;
            }
            case R.id.radio_q8_1: 
        }
        RadioButton radioButton = activity.getBinding().radioQ81;
        activity.markOption(radioButton, false);
        radioButton = activity.getBinding().radioQ82;
        activity.resetOption(radioButton);
        activity.answer8Correct = false;
        activity.updateSubmitButton();
    }

    /**
     * As in question 2, option 1 is correct here and option 2 is wrong.
     */
    private static final void handleQ9Choice(MarginQuizActivity activity, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default: {
                return;
            }
            case R.id.radio_q9_2: {
                RadioButton radioButton = activity.getBinding().radioQ91;
                activity.resetOption(radioButton);
                radioButton = activity.getBinding().radioQ92;
                activity.markOption(radioButton, false);
                activity.answer9Correct = false;
                activity.updateSubmitButton();
                return;
            }
            case R.id.radio_q9_1: 
        }
        RadioButton radioButton = activity.getBinding().radioQ91;
        activity.markOption(radioButton, true);
        radioButton = activity.getBinding().radioQ92;
        activity.resetOption(radioButton);
        activity.answer9Correct = true;
        activity.updateSubmitButton();
    }

    /**
     * Calls allCorrect again at click time because updateSubmitButton only changes colours, so a
     * click can arrive while answers are still wrong. On success the passed flag is saved before
     * finish closes the screen. Otherwise a toast asks for correct answers and no state changes.
     */
    private static final void onSubmitClick(MarginQuizActivity activity, View view) {
        if (activity.allCorrect()) {
            activity.getSessionManager().setMarginQuizPassed(true);
            activity.finish();
        } else {
            ViewUtils.showToast(activity, activity.getString(R.string.chose_correct_answers));
        }
    }

    // Enables the submit button look only when every answer is correct.
    public final void updateSubmitButton() {
        // Example: with nine flags true and one false, allCorrect returns false, so the grey text
        // colour and tint below are applied.
        if (this.allCorrect()) {
            this.getBinding().submitButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.purple_app));
            this.getBinding().submitButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            return;
        }
        this.getBinding().submitButton.setTextColor(ContextCompat.getColor(this, R.color.gray_exchange2));
        this.getBinding().submitButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.gray_exchange));
    }

    // Colours the chosen option blue when correct, red otherwise.
    public final void markOption(RadioButton radioButton, boolean isCorrect) {
        if (isCorrect) {
            // Both the text and the radio circle tint are set, so the whole option reads as right
            // or wrong.
            radioButton.setTextColor(ContextCompat.getColor(this, R.color.colorBlueText));
            radioButton.setButtonTintList(ContextCompat.getColorStateList(this, R.color.colorBlueText));
            return;
        }
        radioButton.setTextColor(ContextCompat.getColor(this, R.color.colorRedText));
        radioButton.setButtonTintList(ContextCompat.getColorStateList(this, R.color.colorRedText));
    }

    /**
     * Returns an option to its neutral look, undoing any earlier markOption: text colour from the
     * theme attribute through ViewUtils, and a grey button tint.
     */
    public final void resetOption(RadioButton radioButton) {
        radioButton.setTextColor(ViewUtils.getColorFromAttr(this, R.attr.colorWhite, null, false, 6, null));
        radioButton.setButtonTintList(ContextCompat.getColorStateList(this, R.color.gray_exchange));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sessionManager is assigned before any listener is attached, so the submit handler's
        // getSessionManager call finds it set.
        super.onCreate(savedInstanceState);
        sessionManager = ir.dalrotor.App.getInstance().getUserSession(); // no Hilt base sets it
        // Each listener passes this activity to a static handler, which updates the flags on this
        // instance.
        this.getBinding().submitButton.setOnClickListener(view -> MarginQuizActivity.onSubmitClick(this, view));
        // One listener per question, groupQn wired to handleQnChoice. Each handler touches only
        // its own question's buttons and flag.
        this.getBinding().groupQ1.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ1Choice(this, radioGroup, i));
        this.getBinding().groupQ2.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ2Choice(this, radioGroup, i));
        this.getBinding().groupQ3.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ3Choice(this, radioGroup, i));
        this.getBinding().groupQ4.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ4Choice(this, radioGroup, i));
        this.getBinding().groupQ5.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ5Choice(this, radioGroup, i));
        this.getBinding().groupQ6.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ6Choice(this, radioGroup, i));
        this.getBinding().groupQ7.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ7Choice(this, radioGroup, i));
        this.getBinding().groupQ8.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ8Choice(this, radioGroup, i));
        this.getBinding().groupQ9.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ9Choice(this, radioGroup, i));
        this.getBinding().groupQ10.setOnCheckedChangeListener((radioGroup, i) -> MarginQuizActivity.handleQ10Choice(this, radioGroup, i));
    }

    @Override
    public MarginQuizBinding createBinding() {
        MarginQuizBinding binding = MarginQuizBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = this.getBinding().toolbar;
        return toolbar;
    }

    /**
     * Guard for the field: calling this before onCreate has assigned it throws
     * IllegalStateException instead of returning null.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager = this.sessionManager;
        if (sessionManager == null) {
            throw new IllegalStateException("sessionManager has not been initialized");
        }
        return sessionManager;
    }
}
