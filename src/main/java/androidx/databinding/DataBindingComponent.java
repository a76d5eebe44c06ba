package androidx.databinding;

/**
 * The app's binding component. No binding adapter in the app is an instance method, so the
 * component has nothing to supply and bindings take it only to hand it on.
 */
public interface DataBindingComponent {
}
