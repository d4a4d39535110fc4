package androidx.databinding;

/**
 * The app's binding component. No layout declares a binding adapter with an instance method, so it
 * provides nothing; the data binding compiler would generate the same empty interface.
 */
public interface DataBindingComponent {
}
