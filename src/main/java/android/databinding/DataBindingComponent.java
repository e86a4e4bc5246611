package android.databinding;

/**
 * What the data binding generator makes per app: the component handed to each binding. The layouts
 * use no binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
