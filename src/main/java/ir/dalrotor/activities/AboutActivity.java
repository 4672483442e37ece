/*
 * Shows the about screen: logo, version label, policy pages, social links and an update check.
 * onCreate wires every click listener and observes the view model's getUser LiveData. The update
 * button calls the view model's logout. Each observed Result toggles the loading spinner, and on
 * success the handler compares version codes from the JSON with the build code 10108111 to show an
 * up-to-date label or an update dialog. Social links try the native app first and fall back to a
 * web address.
 */
package ir.dalrotor.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.binding.AboutBinding;
import ir.dalrotor.fragments.applicationupdate.ForceUpdateFragment;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.GeneralViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class AboutActivity extends AboutActivityHiltBase {
    /**
     * Created lazily: the GeneralViewModel is fetched from the activity's store with the supplied
     * factory on the first getViewModel call, and the same instance is returned after that.
     */
    private final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(GeneralViewModel.class), new StoreProvider(this), new FactoryProvider(this));

    /**
     * Pins the intent to the Instagram package so no other app handles the profile link. If that
     * package is missing, startActivity throws ActivityNotFoundException and the plain web URL is
     * opened instead.
     */
    private static final void openInstagram(AboutActivity aboutActivity, View view) {
        Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
        Uri parse = Uri.parse("http://instagram.com/_u/example_exchange");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.setPackage("com.instagram.android");
        try {
            aboutActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            aboutActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/example_exchange")));
        }
    }

    private static final void openLinkedin(AboutActivity aboutActivity, View view) {
        Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
        Uri parse = Uri.parse("linkedin://exampleexchange");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // This checks in advance for a handler instead of catching an
        // exception, and an empty list means the web page is used.
        List<ResolveInfo> queryIntentActivities = aboutActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryInte…nager.MATCH_DEFAULT_ONLY)");
        aboutActivity.startActivity(queryIntentActivities.isEmpty() ? new Intent("android.intent.action.VIEW", Uri.parse("https://www.linkedin.com/company/exampleexchange/")) : intent);
    }

    private static final void openOpenSource(View view) {
        App.getInstance().openWebView("https://testnet.exchange.example/policies/open-source/");
    }

    private static final void openPrivacy(View view) {
        App.getInstance().openWebView("https://testnet.exchange.example/policies/privacy/");
    }

    private static final void openTelegram(AboutActivity aboutActivity, View view) {
        Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
        try {
            aboutActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("tg://resolve?domain=", "exampleexchange"))));
        } catch (Exception unused) {
            aboutActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("http://www.telegram.me/", "exampleexchange"))));
        }
    }

    private static final void openTerms(View view) {
        App.getInstance().openWebView("https://testnet.exchange.example/policies/terms/");
    }

    private static final void openTwitter(AboutActivity aboutActivity, View view) {
        Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
        try {
            aboutActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=exampleexchange")));
        } catch (Exception unused) {
            aboutActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/#!/exampleexchange")));
        }
    }

    /**
     * With cancelable false the dialog cannot be dismissed by back press or an outside touch, so
     * the user must act on the update; true lets them close it.
     */
    private final void showForceUpdate(boolean cancelable) {
        ForceUpdateFragment forceUpdateFragment = new ForceUpdateFragment();
        forceUpdateFragment.setCancelable(cancelable);
        forceUpdateFragment.show(getSupportFragmentManager(), forceUpdateFragment.getTag());
    }

    /**
     * While loading, the button text is cleared so the spinner shows alone on the button. When
     * loading ends, the spinner is removed from the layout and the check_update label comes back.
     */
    public final void setUpdateLoading(boolean loading) {
        if (loading) {
            ProgressBar progressBar = ((AboutBinding) getBinding()).updateProgress;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbUpdate");
            ViewUtilsKt.setVisible(progressBar);
            ((AboutBinding) getBinding()).updateButton.setText("");
            return;
        }
        ProgressBar progressBar2 = ((AboutBinding) getBinding()).updateProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.pbUpdate");
        ViewUtilsKt.setGone(progressBar2);
        ((AboutBinding) getBinding()).updateButton.setText(getResources().getString(R.string.check_update));
    }

    @Override
    public Toolbar getToolbar() {
        return ((AboutBinding) getBinding()).toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new ProgressDialog(this, R.style.ProgressDialog);
        // The default logo is kept for the dark theme; only the light theme swaps in the light
        // splash logo.
        if (App.getInstance().getUserSession().isLightTheme()) {
            ((AboutBinding) getBinding()).logo.setImageResource(R.drawable.splash_logo_light);
        }
        ((AboutBinding) getBinding()).version.setText(getString(R.string.version_display, "4.4.1-testnet", "10108111"));
        ((AboutBinding) getBinding()).terms.setOnClickListener(view -> openTerms(view));
        ((AboutBinding) getBinding()).privacy.setOnClickListener(view -> openPrivacy(view));
        ((AboutBinding) getBinding()).libraries.setOnClickListener(view -> openOpenSource(view));
        Button button = ((AboutBinding) getBinding()).updateButton;
        Intrinsics.checkNotNull(button);
        // The button does not check for updates itself. It only calls the view model, and the
        // resulting states arrive through the observer registered on the next line.
        button.setOnClickListener(view -> onCheckUpdateClick(this, view));
        // The activity is the lifecycle owner, so results are delivered only while it is started
        // and the observer is removed on destroy.
        getViewModel().getUser().observe(this, result -> handleUpdateState(this, result));
        ((AboutBinding) getBinding()).cvInstagram.setOnClickListener(view -> openInstagram(this, view));
        ((AboutBinding) getBinding()).cvTelegram.setOnClickListener(view -> openTelegram(this, view));
        ((AboutBinding) getBinding()).cvTwitter.setOnClickListener(view -> openTwitter(this, view));
        ((AboutBinding) getBinding()).cvLinkedin.setOnClickListener(view -> openLinkedin(this, view));
    }

    @Override
    public AboutBinding createBinding() {
        AboutBinding inflate = AboutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final GeneralViewModel getViewModel() {
        return (GeneralViewModel) this.viewModel.getValue();
    }

    private static final void onCheckUpdateClick(AboutActivity aboutActivity, View view) {
        Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
        aboutActivity.getViewModel().logout();
    }

    private static final void handleUpdateState(AboutActivity aboutActivity, Result result) {
        Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
        // Idle is treated as the in-progress state: the spinner shows for Idle and hides for every
        // other result, including Success and Failure.
        aboutActivity.setUpdateLoading(result instanceof Result.Idle);
        if (result instanceof Result.Success) {
            Result.Success success = (Result.Success) result;
            // Both the version object and its android field must exist; otherwise an error message
            // is shown and nothing is saved.
            if (((JsonObject) success.getValue()).getAsJsonObject("version") == null || ((JsonObject) success.getValue()).getAsJsonObject("version").get("android") == null) {
                App.getInstance().showErrorMessage(aboutActivity.getString(R.string.failed));
                return;
            }
            String latestVersion = ((JsonObject) success.getValue()).getAsJsonObject("version").get("android").toString();
            Intrinsics.checkNotNullExpressionValue(latestVersion, "it.value.getAsJsonObject…n\")[\"android\"].toString()");
            String minVersion = ((JsonObject) success.getValue()).getAsJsonObject("version").get("androidMin").toString();
            Intrinsics.checkNotNullExpressionValue(minVersion, "it.value.getAsJsonObject…[\"androidMin\"].toString()");
            // The version text is stored before the comparison, so the session holds the server's
            // values whichever branch follows.
            App.getInstance().getUserSession().saveVersionInfo(latestVersion, minVersion, "");
            // There are three outcomes against the build code 10108111. A latest version at or
            // below it shows the up-to-date label. Otherwise, a minimum above it forces a
            // non-cancelable update, and anything else shows a dialog that can be dismissed.
            // Example: latest 10108200 with minimum 10100000 gives the cancelable dialog.
            if (Integer.parseInt(latestVersion) <= 10108111) {
                TextView textView = ((AboutBinding) aboutActivity.getBinding()).upToDate;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.upToDate");
                ViewUtilsKt.setVisible(textView);
            } else if (Integer.parseInt(minVersion) > 10108111) {
                aboutActivity.showForceUpdate(false);
            } else {
                aboutActivity.showForceUpdate(true);
            }
        } else if (result instanceof Result.Failure) {
            // A failure only shows its message as a short toast; the spinner was already hidden
            // above.
            Toast.makeText(aboutActivity, ((Result.Failure) result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
