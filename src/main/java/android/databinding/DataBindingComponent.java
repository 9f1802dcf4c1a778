package android.databinding;

/**
 * The component the generated bindings are handed. Every binding adapter in the app is static, so
 * the component carries no adapter instances.
 */
public interface DataBindingComponent {
}
