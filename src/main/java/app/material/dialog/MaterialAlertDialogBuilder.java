/*
 * Builds AppCompat-style alert dialogs themed as material alert dialogs with an inset shape
 * background. The constructor wraps the caller's context in the material alert dialog theme. From
 * that themed context it reads the background insets, the fill color and, on API 28 and up, the
 * corner radius, storing them in a ShapeBackgroundDrawable and a Rect. create() lets the parent
 * build the dialog and copies the decor view's elevation onto the drawable. It then installs the
 * drawable, inset by the Rect, as the window background and attaches a touch listener given the
 * same insets.
 */
package app.material.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import app.science.news.R;

import attr.AttributeResolver;

import colors.ResourceColors;

import compat.CompatAlertDialog;
import compat.CompatAlertDialogBuilder;

import content.ContextHelper;

import java.util.WeakHashMap;

import overlay.ThemeOverlay;

import shape.ShapeBackgroundDrawable;

import styleable.Styleables;

import theme.StyledAttributes;

import viewcompat.ViewElevation;
import viewcompat.ViewSupport;

import wrapper.ThemedContextWrapper;

/** Alert dialog builder that applies the material alert dialog theme and an inset shape background. */
public final class MaterialAlertDialogBuilder extends CompatAlertDialogBuilder {

    /**
     * Shape drawable filled with the dialog color; it is prepared once per builder and the same
     * object is used by each create() call.
     */
    public final ShapeBackgroundDrawable background;
    /**
     * Background insets in pixels, already swapped for RTL so that left and right are physical
     * sides.
     */
    public final Rect insets;

    public MaterialAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * A nonzero overrideThemeResId is passed to the parent as the theme, in place of the one
     * resolved from materialAlertDialogTheme.
     */
    public MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {

        // Both helpers are static and run before super because their results are the parent
        // constructor's arguments and no instance exists yet.
        super(createThemedContext(context), resolveOverlayTheme(context, overrideThemeResId));

        Context overlayContext = this.params.context;
        Resources.Theme overlayTheme = overlayContext.getTheme();

        // Background insets of the alert dialog
        TypedArray attributes = StyledAttributes.obtain(overlayContext, null, Styleables.materialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Indexes into Styleables.materialAlertDialog: 2 is start, 3 top, 1 end and 0 bottom. Each
        // defaults to the matching mtrl dimension resource when the style leaves it unset.
        int backgroundInsetStart = attributes.getDimensionPixelSize(
                2,
                overlayContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int backgroundInsetTop = attributes.getDimensionPixelSize(
                3,
                overlayContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int backgroundInsetEnd = attributes.getDimensionPixelSize(
                1,
                overlayContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int backgroundInsetBottom = attributes.getDimensionPixelSize(
                0,
                overlayContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled here because a new array is obtained below for the color.
        attributes.recycle();

        int layoutDirection = overlayContext.getResources().getConfiguration().getLayoutDirection();
        // Example: start 24 and end 16 under RTL give left 16 and right 24, since Rect sides are
        // physical while start and end follow the reading direction.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // Swap the start and end insets for RTL
            int temp = backgroundInsetStart;
            backgroundInsetStart = backgroundInsetEnd;
            backgroundInsetEnd = temp;
        }

        this.insets = new Rect(
                backgroundInsetStart, backgroundInsetTop, backgroundInsetEnd, backgroundInsetBottom);

        // The surface color is the default background color
        TypedValue surfaceValue =
                AttributeResolver.resolveRequired(overlayContext, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        int defaultDialogBackgroundColor;
        // A nonzero resourceId means colorSurface points to a color resource, which is read
        // through ResourceColors; otherwise data already holds the color value inline.
        if (surfaceValue.resourceId != 0) {
            // Reading the static field makes sure the helper class is initialized
            Object lock = ContextHelper.lock;
            defaultDialogBackgroundColor = ResourceColors.getColor(overlayContext, surfaceValue.resourceId);
        } else {
            defaultDialogBackgroundColor = surfaceValue.data;
        }

        // Background color from the dialog style, falling back to the surface color
        attributes = overlayContext.obtainStyledAttributes(null, Styleables.materialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Index 4 is read as the dialog background color; when the style leaves it unset, the
        // surface color is used.
        int dialogBackgroundColor = attributes.getColor(4, defaultDialogBackgroundColor);
        attributes.recycle();

        this.background = new ShapeBackgroundDrawable(overlayContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        this.background.attachContext(overlayContext);
        this.background.setFillColor(ColorStateList.valueOf(dialogBackgroundColor));

        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue value = new TypedValue();
            overlayTheme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            // Converted with the parent context's display metrics. The value is applied only if
            // the type check below passes; otherwise the shape model is left as constructed.
            float cornerSize = value.getDimension(this.params.context.getResources().getDisplayMetrics());

            // If the theme defines dialogCornerRadius pass it as a corner radius to this.background
            if (value.type == TypedValue.TYPE_DIMENSION && cornerSize >= 0) {
                this.background.setShapeAppearanceModel(this.background.state.shapeModel.withCornerSize(cornerSize));
            }
        }
    }

    /**
     * Wraps the context with ThemeOverlay for the alert dialog style. When
     * materialAlertDialogTheme resolves to a nonzero theme, it adds a ThemedContextWrapper with
     * that theme on top.
     */
    private static Context createThemedContext(Context context) {
        TypedValue themeValue = AttributeResolver.resolve(context, R.attr.materialAlertDialogTheme);
        int materialAlertDialogTheme = themeValue == null ? 0 : themeValue.data;

        Context contextThemeWrapper = ThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (materialAlertDialogTheme != 0) {
            contextThemeWrapper = new ThemedContextWrapper(contextThemeWrapper, materialAlertDialogTheme);
        }
        return contextThemeWrapper;
    }

    /**
     * Returns the caller's theme if it is nonzero, else the data of materialAlertDialogTheme, or 0
     * when that attribute cannot be resolved.
     */
    private static int resolveOverlayTheme(Context context, int overlayThemeResId) {
        if (overlayThemeResId != 0) {
            return overlayThemeResId;
        }
        TypedValue themeValue = AttributeResolver.resolve(context, R.attr.materialAlertDialogTheme);
        return themeValue == null ? 0 : themeValue.data;
    }

    @Override
    public final CompatAlertDialog create() {
        CompatAlertDialog dialog = super.create();

        Window window = dialog.getWindow();
        View dialogView = window.getDecorView();

        ShapeBackgroundDrawable tempBackground = this.background;
        if (tempBackground instanceof ShapeBackgroundDrawable) {
            // Reading the static field makes sure the helper class is initialized
            WeakHashMap viewMap = ViewSupport.viewMap;
            // The drawable takes the decor view's current elevation, read through ViewElevation.
            tempBackground.setElevation(ViewElevation.getElevation(dialogView));
        }

        // The same Rect is passed to the InsetDrawable and to the touch listener.
        window.setBackgroundDrawable(
                new InsetDrawable(tempBackground, insets.left, insets.top, insets.right, insets.bottom));
        dialogView.setOnTouchListener(new InsetsTouchListener(dialog, insets));

        return dialog;
    }
}
