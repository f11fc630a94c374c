/*
 * Stand-in for the data-binding runtime's DataBinderMapper (3.x API): maps a layout id to the
 * binding class generated for it.
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract String convertBrIdToString(int id);
}
