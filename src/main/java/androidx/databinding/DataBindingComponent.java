package androidx.databinding;

/**
 * The app's binding component. The binding compiler generates this interface with one getter per
 * class that holds instance binding adapters; the app's layouts use only static adapters, so it
 * declares none.
 */
public interface DataBindingComponent {
}
