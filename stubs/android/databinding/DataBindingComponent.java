// Stand-in for the data binding runtime (com.android.databinding:library, 3.x API), which no
// registry serves: the component handed to every binding; the app binds no adapters through it.
package android.databinding;

public interface DataBindingComponent {
}
