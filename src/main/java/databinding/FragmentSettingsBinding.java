/*
 * Exposes the views of fragment_settings: a toolbar, three radio buttons (system, light, dark), a
 * switch, and four lists for the general, news, connect and about entries. Every field is found by
 * id on the root in the constructor and never reassigned. inflate builds the layout through
 * DataBindingUtil, and bind wraps a view already inflated, with a null DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.science.news.R;

/** Binding of layout fragment_settings. */
public class FragmentSettingsBinding extends LayoutBinding {
    public final Toolbar toolbar;
    /**
     * No RadioGroup is held, so if the layout does not group these buttons, keeping only one
     * checked falls to the caller.
     */
    public final RadioButton radioSystem;
    public final RadioButton radioLight;
    public final RadioButton radioDark;
    public final SwitchCompat switchPreference;
    /**
     * Each section has its own list, so each needs its own adapter and layout manager, set by the
     * caller.
     */
    public final RecyclerView rvGeneral;
    public final RecyclerView rvNews;
    public final RecyclerView rvConnect;
    public final RecyclerView rvAbout;

    public FragmentSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        radioSystem = root.findViewById(R.id.radio_system);
        radioLight = root.findViewById(R.id.radio_light);
        radioDark = root.findViewById(R.id.radio_dark);
        switchPreference = root.findViewById(R.id.switch_preference);
        rvGeneral = root.findViewById(R.id.rv_general);
        rvNews = root.findViewById(R.id.rv_news);
        rvConnect = root.findViewById(R.id.rv_connect);
        rvAbout = root.findViewById(R.id.rv_about);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, parent, attach);
    }

    public static FragmentSettingsBinding bind(View view) {
        return new FragmentSettingsBinding(null, view);
    }
}
