// Stand-in for androidx.databinding.DataBindingComponent (normally generated per app by the
// data binding compiler). The app declares no BindingAdapter, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
