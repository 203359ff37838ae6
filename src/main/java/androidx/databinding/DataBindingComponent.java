package androidx.databinding;

/**
 * The app's binding component. The app's layouts use no binding adapters that need an instance,
 * so it has no getters; the bindings are made with a null component.
 */
public interface DataBindingComponent {
}
