/*
 * Binds fragment_dynamic_nav, a layout whose root is the RecyclerView itself, so the binding has a
 * single field and makes no id lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.science.news.R;

/** Binding of fragment_dynamic_nav: the list of a nav section's tiles. */
public class FragmentDynamicNavBinding extends LayoutBinding {
    public final RecyclerView recyclerView;

    public FragmentDynamicNavBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Casting the root means bind must receive the RecyclerView; any other root type throws
        // ClassCastException before the binding exists.
        recyclerView = (RecyclerView) root;
    }

    public static FragmentDynamicNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDynamicNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_nav, parent, attach);
    }

    public static FragmentDynamicNavBinding bind(View view) {
        return new FragmentDynamicNavBinding(null, view);
    }
}
