package androidx.databinding;

/**
 * The component the data-binding compiler generates for instance binding adapters. Every adapter
 * the committed bindings call is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
