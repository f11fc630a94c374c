/*
 * Stand-in for the data-binding compiler's generated android.databinding.DataBindingComponent: this
 * app's binding adapters are all static, so the component carries nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}
