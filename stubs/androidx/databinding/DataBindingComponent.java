// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which is
// not served here: the component interface that generated bindings pass around. The app declares no
// binding adapters that need a component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
