/*
 * Binds the full-screen image dialog layout, whose RelativeLayout root holds one ViewPager.
 * inflate builds the layout and passes it to bind, which throws a NullPointerException naming the
 * id if the pager is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import market.nobitex.testnet.R;

public final class DialogImageFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name viewPagerFullScreen differs in case from its layout id, viewpagerFullScreen;
   * search the layout by the id.
   */
  @NonNull
  public final ViewPager viewPagerFullScreen;

  private DialogImageFullBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager viewPagerFullScreen) {
    this.rootView = rootView;
    this.viewPagerFullScreen = viewPagerFullScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here; callers without a container pass null and false.
   */
  @NonNull
  public static DialogImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_full, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpagerFullScreen;
      ViewPager viewPagerFullScreen = rootView.findViewById(id);
      if (viewPagerFullScreen == null) {
        break missingId;
      }

      // With a single lookup, reaching this line means the pager was found; the root must be a
      // RelativeLayout, or the cast throws.
      return new DialogImageFullBinding((RelativeLayout) rootView, viewPagerFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
