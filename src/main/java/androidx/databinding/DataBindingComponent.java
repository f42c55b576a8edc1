package androidx.databinding;

/** The Android build generates this per app; the app has no instance binding adapters, so it is empty. */
public interface DataBindingComponent {
}
