/*
 * Runs a two-step consent screen for enabling stop-loss risk. The first confirm press hides the
 * description, shows four radio questions and sets step to 2. After that, each press checks
 * whether every question holds its correct answer: if so, it enables the risk flag in the session
 * preferences and finishes, otherwise it shows a toast. Each radio group listener records whether
 * its choice is correct and recolors the confirm button, purple when all four are correct and gray
 * otherwise.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.ActivityAcceptStopRiskBinding;
import ir.dalrotor.utils.ViewUtilsKt;

import market.nobitex.testnet.R;

public final class AceptStopRiskActivity extends AceptStopRiskActivityHiltBase {
    /**
     * Each flag is true only while the correct option of its question is checked. All start false,
     * so confirm cannot succeed before all four questions are answered correctly.
     */
    private boolean q1Answer;
    private boolean q2Answer;
    private boolean q3Answer;
    private boolean q4Answer;
    /**
     * Public so it can be assigned from outside; getSessionManager throws if it is still null when
     * read.
     */
    public AppPreferences sessionManager;
    /**
     * 1 while the description shows and 2 once the questions are visible; only onConfirmClick
     * advances it.
     */
    private int step = 1;

    private static final void onConfirmClick(AceptStopRiskActivity aceptStopRiskActivity, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aceptStopRiskActivity, "this$0");
        // Step 1 only reveals the questions. The button turns gray because no answer is recorded
        // yet, and the correctness check starts with the next press.
        if (aceptStopRiskActivity.getStep() == 1) {
            TextView textView = ((ActivityAcceptStopRiskBinding) aceptStopRiskActivity.getBinding()).tvDes;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.tvDes");
            ViewUtilsKt.setGone(textView);
            LinearLayout linearLayout = ((ActivityAcceptStopRiskBinding) aceptStopRiskActivity.getBinding()).layoutQuestions;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutQuestions");
            ViewUtilsKt.setVisible(linearLayout);
            aceptStopRiskActivity.setStep(2);
            ((ActivityAcceptStopRiskBinding) aceptStopRiskActivity.getBinding()).btnConfirm.setText(aceptStopRiskActivity.getString(R.string.confirm));
            ((ActivityAcceptStopRiskBinding) aceptStopRiskActivity.getBinding()).btnConfirm.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(aceptStopRiskActivity, R.color.gray_exchange));
        } else if (aceptStopRiskActivity.allQuestionsAnswered()) {
            // The button color is only a hint; this check is what actually decides whether the
            // flag is enabled.
            aceptStopRiskActivity.getSessionManager().enableStopLossRisk();
            aceptStopRiskActivity.finish();
        } else {
            String string = aceptStopRiskActivity.getString(R.string.chose_correct_answers);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chose_correct_answers)");
            ViewUtilsKt.showToast(aceptStopRiskActivity, string, android.widget.Toast.LENGTH_SHORT);
        }
    }

    private static final void onQ1Checked(AceptStopRiskActivity aceptStopRiskActivity, RadioGroup radioGroup, int checkedId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aceptStopRiskActivity, "this$0");
        // For question 1 the second option is correct and the first is wrong. An id matching
        // neither leaves the flag and the button unchanged.
        if (checkedId != R.id.radio_q1_1) {
            if (checkedId == R.id.radio_q1_2) {
                aceptStopRiskActivity.setQ1Answer(true);
                aceptStopRiskActivity.updateConfirmButton();
                return;
            }
            return;
        }
        aceptStopRiskActivity.setQ1Answer(false);
        aceptStopRiskActivity.updateConfirmButton();
    }

    private static final void onQ2Checked(AceptStopRiskActivity aceptStopRiskActivity, RadioGroup radioGroup, int checkedId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aceptStopRiskActivity, "this$0");
        // Question 2 reverses question 1: the first option is correct and the second is wrong.
        if (checkedId != R.id.radio_q2_1) {
            if (checkedId == R.id.radio_q2_2) {
                aceptStopRiskActivity.setQ2Answer(false);
                aceptStopRiskActivity.updateConfirmButton();
                return;
            }
            return;
        }
        aceptStopRiskActivity.setQ2Answer(true);
        aceptStopRiskActivity.updateConfirmButton();
    }

    private static final void onQ3Checked(AceptStopRiskActivity aceptStopRiskActivity, RadioGroup radioGroup, int checkedId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aceptStopRiskActivity, "this$0");
        // Question 3 also counts the first option as correct.
        if (checkedId != R.id.radio_q3_1) {
            if (checkedId == R.id.radio_q3_2) {
                aceptStopRiskActivity.setQ3Answer(false);
                aceptStopRiskActivity.updateConfirmButton();
                return;
            }
            return;
        }
        aceptStopRiskActivity.setQ3Answer(true);
        aceptStopRiskActivity.updateConfirmButton();
    }

    private static final void onQ4Checked(AceptStopRiskActivity aceptStopRiskActivity, RadioGroup radioGroup, int checkedId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aceptStopRiskActivity, "this$0");
        // Question 4, like question 1, counts the second option as correct.
        if (checkedId != R.id.radio_q4_1) {
            if (checkedId == R.id.radio_q4_2) {
                aceptStopRiskActivity.setQ4Answer(true);
                aceptStopRiskActivity.updateConfirmButton();
                return;
            }
            return;
        }
        aceptStopRiskActivity.setQ4Answer(false);
        aceptStopRiskActivity.updateConfirmButton();
    }

    @Override
    public Toolbar getToolbar() {
        return ((ActivityAcceptStopRiskBinding) getBinding()).toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((ActivityAcceptStopRiskBinding) getBinding()).btnConfirm.setOnClickListener(view -> onConfirmClick(this, view));
        ((ActivityAcceptStopRiskBinding) getBinding()).group1.setOnCheckedChangeListener((group, checkedId) -> onQ1Checked(this, group, checkedId));
        ((ActivityAcceptStopRiskBinding) getBinding()).group2.setOnCheckedChangeListener((group, checkedId) -> onQ2Checked(this, group, checkedId));
        ((ActivityAcceptStopRiskBinding) getBinding()).group3.setOnCheckedChangeListener((group, checkedId) -> onQ3Checked(this, group, checkedId));
        ((ActivityAcceptStopRiskBinding) getBinding()).group4.setOnCheckedChangeListener((group, checkedId) -> onQ4Checked(this, group, checkedId));
    }

    public final boolean allQuestionsAnswered() {
        return this.q1Answer && this.q2Answer && this.q3Answer && this.q4Answer;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        // Throws UninitializedPropertyAccessException naming the field. The throw null after it is
        // never reached and only ends the method without a return value.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final void setQ1Answer(boolean correct) {
        this.q1Answer = correct;
    }

    public final void setQ2Answer(boolean correct) {
        this.q2Answer = correct;
    }

    public final void setQ3Answer(boolean correct) {
        this.q3Answer = correct;
    }

    public final void setQ4Answer(boolean correct) {
        this.q4Answer = correct;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final int getStep() {
        return this.step;
    }

    /**
     * Called after every recognized answer change, so the color always reflects the current four
     * flags.
     */
    public final void updateConfirmButton() {
        if (allQuestionsAnswered()) {
            ((ActivityAcceptStopRiskBinding) getBinding()).btnConfirm.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.purple_app));
        } else {
            ((ActivityAcceptStopRiskBinding) getBinding()).btnConfirm.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.gray_exchange));
        }
    }

    @Override
    public ActivityAcceptStopRiskBinding createBinding() {
        ActivityAcceptStopRiskBinding inflate = ActivityAcceptStopRiskBinding.inflate(getLayoutInflater());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}
