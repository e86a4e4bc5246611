// Stand-in for the data binding runtime's DataBindingComponent under its obfuscated name d.
package android.databinding;

public interface d extends DataBindingComponent {
}
