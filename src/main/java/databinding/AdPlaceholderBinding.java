/*
 * Exposes the ad row's FrameLayout container, looked up by id under the root, and offers inflating
 * ad_placeholder or binding an inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout ad_placeholder: the list row that an ad fills. */
public class AdPlaceholderBinding extends LayoutBinding {
    public final FrameLayout flContainer;

    public AdPlaceholderBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Null when no view under root carries this id.
        flContainer = root.findViewById(R.id.fl_container);
    }

    public static AdPlaceholderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the root gets no layout parameters from a
        // parent until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static AdPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.ad_placeholder, parent, attach);
    }

    public static AdPlaceholderBinding bind(View view) {
        return new AdPlaceholderBinding(null, view);
    }
}
