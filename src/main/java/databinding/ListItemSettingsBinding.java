/*
 * Wraps a settings row with an icon and a title, looked up once by id. It has no setters, so
 * callers fill both views through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout list_item_settings. */
public class ListItemSettingsBinding extends LayoutBinding {
    public final ImageView ivIcon;
    public final TextView tvTitle;

    public ListItemSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public static ListItemSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // DataBindingUtil returns its generic binding type, inferred here as this class. A null
        // parent with attach false leaves placement to the caller.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_settings, parent, attach);
    }

    public static ListItemSettingsBinding bind(View view) {
        return new ListItemSettingsBinding(null, view);
    }
}
