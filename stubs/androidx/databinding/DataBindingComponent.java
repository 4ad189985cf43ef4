// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served): the binding adapter component type.
package androidx.databinding;

public interface DataBindingComponent {
}
