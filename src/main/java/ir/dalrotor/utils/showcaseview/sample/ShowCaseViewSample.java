/*
 * A sample activity: when button4 is tapped, it builds a two-step ShowCaseView tutorial that
 * highlights first the tapped button and then button1. It also shows a toast when a result for
 * request code 7032 comes back as OK.
 */
package ir.dalrotor.utils.showcaseview.sample;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import ir.dalrotor.utils.showcaseview.library.ShowCaseView;

import market.nobitex.testnet.R;

/**
 * class for showcaseview tutorial
 */
public final class ShowCaseViewSample extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so only a successful result for this request code shows the
        // toast.
        if (requestCode == 7032 && resultCode == -1) {
            Toast.makeText(this, "2 from 6 completed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sample_showcaseview);

        AppCompatButton button4 = (AppCompatButton) findViewById(R.id.button4);
        // The tapped view is passed on and becomes the first target of the tutorial.
        button4.setOnClickListener(view -> {
            ShowCaseViewSample.showTutorial(this, view);

        });
    }

    private static void showTutorial(ShowCaseViewSample activity, View v) {
        // The builder calls form two groups, each ended by addStep. The second group changes the
        // target, the title and the colours, and the tutorial is shown only after both groups are
        // added.
        ShowCaseView.Builder builder = new ShowCaseView.Builder();
        builder.setActivity(activity);
        builder.setKey("KEY");
        builder.setCloseOnTouch(true);

        builder.setTargetView( v);
        builder.setBackgroundColor(-1);
        builder.setButtonColor(ContextCompat.getColor(activity, R.color.online_support_color));
        builder.setTitleColor(ContextCompat.getColor(activity, R.color.black));
        builder.setDescriptionColor(ContextCompat.getColor(activity, R.color.black));
        builder.applyStyle();
        String firstTitle = activity.getString(R.string.step_1_of_12);

        builder.setTitle(firstTitle);
        String firstDescription = activity.getString(R.string.show_case_view_desc_1);

        builder.setDescription(firstDescription);
        String nextText = activity.getString(R.string.next);

        builder.setButtonText(nextText);
        builder.addStep();
        // Looked up in the content view set in onCreate, which must contain button1.
        View secondTarget = activity.findViewById( R.id.button1);

        builder.setTargetView(secondTarget);
        String secondTitle = activity.getString(R.string.step_2_of_12);

        builder.setTitle(secondTitle);
        // The second step reuses the first step's description string.
        String secondDescription = activity.getString(R.string.show_case_view_desc_1);

        builder.setDescription(secondDescription);
        builder.setTitleColor(ContextCompat.getColor(activity, R.color.colorBlack));
        builder.setDescriptionColor(ContextCompat.getColor(activity, R.color.colorBlack));
        builder.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));
        builder.applyStyle();

        builder.setCloseOnTouch(true);
        builder.setPosition(0);

        builder.addStep();
        builder.build().show();
    }
}
