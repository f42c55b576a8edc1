/*
 * Exposes the toolbar, tab strip and ViewPager2 of fragment_home. The tabs and pager are separate
 * fields, so pairing tabs with pages is left to the caller once the binding is built through
 * inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.science.news.R;

/** Binding of layout fragment_home (home and drawer pages): toolbar, tab strip and pager. */
public class FragmentHomeBinding extends LayoutBinding {
    public final MaterialToolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    /**
     * The one-argument form inflates with no parent and does not attach, so the caller must add
     * the root view itself.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attach);
    }

    public static FragmentHomeBinding bind(View view) {
        return new FragmentHomeBinding(null, view);
    }
}
