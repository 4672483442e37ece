package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import market.nobitex.testnet.R;

/**
 * Base activity that installs a layout, binds the toolbar with ButterKnife and makes it the
 * support action bar with an up arrow and no title; onSupportNavigateUp routes the arrow to
 * onBackPressed. A subclass must set layoutResId, or leave it 0 and set contentView, before
 * super.onCreate runs.
 */
public class ToolbarActivity extends ThemedBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public int layoutResId;
    public View contentView;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutResId != 0){
            setContentView(layoutResId);
        }else {
            setContentView(contentView);
        }
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Throws NullPointerException if no action bar was installed by the call above.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }
}
