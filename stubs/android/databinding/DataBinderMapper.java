// Stand-in for the data binding runtime (com.android.databinding:library, 3.x API), which no
// registry serves: maps a layout id to the binding class that binds it.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /**
     * The mappers of the libraries this one builds on, asked when this one knows no binding.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
