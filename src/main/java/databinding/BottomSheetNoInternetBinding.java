/*
 * Gives the no-internet sheet's Retry button as a typed field, found by id under the root, with
 * static methods to inflate bottom_sheet_no_internet or bind an inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout bottom_sheet_no_internet. */
public class BottomSheetNoInternetBinding extends LayoutBinding {
    public final Button btnRetry;

    public BottomSheetNoInternetBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Null when root holds no view with this id.
        btnRetry = root.findViewById(R.id.btn_retry);
    }

    public static BottomSheetNoInternetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetNoInternetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true the inflated layout is added to parent at once.
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_no_internet, parent, attach);
    }

    public static BottomSheetNoInternetBinding bind(View view) {
        return new BottomSheetNoInternetBinding(null, view);
    }
}
