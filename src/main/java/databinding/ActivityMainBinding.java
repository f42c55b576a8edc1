/*
 * Ties the main activity's layout to typed fields: the constructor finds the drawer, navigation
 * host, side menu and bottom bar under a given root, and the static methods either inflate
 * activity_main or wrap a view already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.science.news.R;

/** Binding of layout activity_main. */
public class ActivityMainBinding extends LayoutBinding {
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView navHost;
    public final NavigationView navigationView;
    public final BottomNavigationView bnvContainerMain;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root itself is the drawer, so bind fails with a ClassCastException on any view that
        // is not a DrawerLayout.
        drawerLayout = (DrawerLayout) root;
        // findViewById gives null when the id is absent under root.
        navHost = root.findViewById(R.id.nav_host);
        navigationView = root.findViewById(R.id.navigation_view);
        bnvContainerMain = root.findViewById(R.id.bnv_container_main);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, attach);
    }

    public static ActivityMainBinding bind(View view) {
        return new ActivityMainBinding(null, view);
    }
}
