/*
 * Shows the request status of one feature and lets the user submit a request for it. The feature
 * comes from the "feature_type" extra. When no extra sets it, a deep link whose last path segment
 * starts with "stop-loss" sets it instead, and the feature picks the title texts. onCreate asks
 * the view model for the current status and renders it from getFeatures, while the button submits
 * and renders the reply from getPendingFeatures. renderState shows a spinner for Idle and a toast
 * for Failure. For Success it shows either the feature description or the queue position,
 * depending on the returned status.
 */
package ir.dalrotor.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import ir.dalrotor.App;
import ir.dalrotor.result.Result;
import ir.dalrotor.binding.FeatureRequestBinding;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.viewmodel.FeatureRequestViewModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class FeatureRequestActivity extends FeatureRequestHiltBase {
    private static final String FEATURE_TYPE = "feature_type";
    /**
     * The view model is created on the first getValue, from this activity's store and default
     * factory. The lookup therefore waits until first use instead of running in the constructor.
     */
    private final Lazy viewModelDelegate;
    /**
     * Stays empty when the intent carries no known type. An unmatched value leaves the layout's
     * title and info texts unchanged.
     */
    private String featureType = "";
    /**
     * Display name inserted into the queue-position text.
     */
    private String featureTitle = "";

    public FeatureRequestActivity() {
        FactoryProvider factoryProvider = new FactoryProvider(this);
        viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FeatureRequestViewModel.class), new StoreProvider(this), factoryProvider);
    }

    @Override
    public FeatureRequestBinding createBinding() {
        FeatureRequestBinding binding = FeatureRequestBinding.inflate(getLayoutInflater());
        return binding;
    }

    private FeatureRequestViewModel getViewModel(){
        Lazy viewModelDelegate = this.viewModelDelegate;
        return (FeatureRequestViewModel) viewModelDelegate.getValue();
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = ((FeatureRequestBinding)this.getBinding()).toolbar;
        return toolbar;
    }

    private void setProgressVisible(boolean visible) {
        View progressBar = ((FeatureRequestBinding)this.getBinding()).progressBar;
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCardVisible(boolean visible) {
        View card = ((FeatureRequestBinding)this.getBinding()).card;
        card.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void renderState(Result<BaseModelFeature<FeatureRequest>> state) {
        // Failure hides both the spinner and the card, leaving only the toast.
        if (state instanceof Result.Failure) {
            this.setProgressVisible(false);
            this.setCardVisible(false);
            Toast.makeText(this, ((Result.Failure)state).getMessage(), Toast.LENGTH_LONG).show();
        } else if (Objects.equals(state, Result.Idle.INSTANCE)) {
            this.setProgressVisible(true);
            this.setCardVisible(false);
        } else if (state instanceof Result.Success) {
            this.setProgressVisible(false);
            this.setCardVisible(true);
            // A status other than "failed" or "ok" shows the card without changing its contents.
            Result.Success success = (Result.Success)state;
            FeatureRequest result;
            // For "failed" the info group is shown with text chosen by feature type, and the
            // description goes INVISIBLE so it keeps its space. "Portfolio" has no branch here, so
            // its info text stays as it was.
            if (Objects.equals(((BaseModelFeature)success.getValue()).getStatus(), "failed")) {
                View group = ((FeatureRequestBinding) this.getBinding()).group;
                group.setVisibility(View.VISIBLE);
                View descriptionText = ((FeatureRequestBinding) this.getBinding()).descriptionText;
                descriptionText.setVisibility(View.INVISIBLE);
                if (Objects.equals(featureType, "price_alert")) {
                    ((FeatureRequestBinding)this.getBinding()).txtFeatureInfo.setText(this.getString(R.string.alert_price_desc));
                } else if (Objects.equals(featureType, "convert")) {
                    ((FeatureRequestBinding)this.getBinding()).txtFeatureInfo.setText(this.getString(R.string.exchange_des));
                } else if (Objects.equals(featureType, "stop_loss")) {
                    ((FeatureRequestBinding)this.getBinding()).txtFeatureInfo.setText(this.getString(R.string.stoploss_des));
                } else if (Objects.equals(featureType, "oco")) {
                    ((FeatureRequestBinding)this.getBinding()).txtFeatureInfo.setText(this.getString(R.string.oco_des));
                } else if (Objects.equals(featureType, "ticketing")) {
                    ((FeatureRequestBinding)this.getBinding()).txtFeatureInfo.setText(this.getString(R.string.ticketing_des));
                }
            } else if (Objects.equals(((BaseModelFeature)success.getValue()).getStatus(), "ok")) {
                // Records the type in the user session before the views change.
                App.getInstance().getUserSession().setFeatureRequested(featureType);
                View group = ((FeatureRequestBinding) this.getBinding()).group;
                group.setVisibility(View.INVISIBLE);
                View descriptionText = ((FeatureRequestBinding) this.getBinding()).descriptionText;
                descriptionText.setVisibility(View.VISIBLE);
                // The queue position is written only when a result object is present; otherwise
                // the description keeps its previous text.
                result = (FeatureRequest) ((BaseModelFeature)success.getValue()).getResult();
                if (result != null) {
                    ((FeatureRequestBinding) this.getBinding())
                            .descriptionText.setText(String.format(this.getString(R.string.text_desc_feature), featureTitle, result.getPosition_in_queue()));
                }
            }
        }
    }


    private static final void onStateChanged(FeatureRequestActivity this$0, Result it) {
        this$0.renderState(it);
    }

    /**
     * Removing earlier observers first leaves one observer from this activity on
     * getPendingFeatures per tap. Without it each tap would add another, and every state would be
     * rendered once per tap.
     */
    private static final void onSubmitClick(FeatureRequestActivity this$0, View it) {
        this$0.getViewModel().submitFeature(this$0.featureType);
        this$0.getViewModel().getPendingFeatures().removeObservers(this$0);
        this$0.getViewModel().getPendingFeatures().observe((this$0), state -> onSubmitStateChanged(this$0, state));
    }

    private static final void onSubmitStateChanged(FeatureRequestActivity this$0, Result it) {
        this$0.renderState(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extra = getIntent().getExtras();
        Uri data = getIntent().getData();

        if(extra != null){
            featureType = extra.getString(FEATURE_TYPE, "");
        }

        // The deep link is read only when no extra set the type; any last segment starting with
        // "stop-loss" maps to stop_loss.
        if(data != null && featureType.length() == 0 && data.getLastPathSegment().startsWith("stop-loss"))
            featureType = "stop_loss";

        // Each known type sets both the on-screen title and featureTitle. For "Portfolio" the two
        // use different strings.
        if (Objects.equals(featureType, "Portfolio")) {
            ((FeatureRequestBinding)this.getBinding()).txtTitle.setText(this.getString(R.string.portfolio_analysis));
            featureTitle = this.getString(R.string.portfo);
        } else if (Objects.equals(featureType, "price_alert")) {
            ((FeatureRequestBinding)this.getBinding()).txtTitle.setText(this.getString(R.string.price_alert));
            featureTitle = this.getString(R.string.price_alert);
        } else if (Objects.equals(featureType, "convert")) {
            ((FeatureRequestBinding)this.getBinding()).txtTitle.setText(this.getString(R.string.exchange));
            featureTitle = this.getString(R.string.exchange);
        } else if (Objects.equals(featureType, "stop_loss")) {
            ((FeatureRequestBinding)this.getBinding()).txtTitle.setText(this.getString(R.string.stop_loss));
            featureTitle = this.getString(R.string.stop_loss);
        } else if (Objects.equals(featureType, "oco")) {
            ((FeatureRequestBinding)this.getBinding()).txtTitle.setText(this.getString(R.string.oco));
            featureTitle = this.getString(R.string.oco);
        } else if (Objects.equals(featureType, "ticketing")) {
            ((FeatureRequestBinding)this.getBinding()).txtTitle.setText(this.getString(R.string.ticketing));
            featureTitle = this.getString(R.string.ticketing);
        }

        // The initial status arrives through getFeatures (voteFeature asks the status), and the submit
        // result arrives through getPendingFeatures (submitFeature adds the request).
        this.getViewModel().voteFeature(featureType);
        this.getViewModel().getFeatures().observe((this), state -> onStateChanged(this, state));
        ((FeatureRequestBinding)this.getBinding()).enableFeatureButton.setOnClickListener(v -> onSubmitClick(this, v));
    }
}
