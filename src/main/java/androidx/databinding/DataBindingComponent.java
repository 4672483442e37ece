package androidx.databinding;

/**
 * The app's binding component, which the data-binding processor writes for each app. The app's
 * layouts use only static binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
