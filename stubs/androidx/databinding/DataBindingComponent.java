/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
 * in a real build (it is in no artifact). This app declares no binding adapters that need a
 * component, so the interface is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
