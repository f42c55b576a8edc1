/*
 * Helpers that build a coloured icon drawable from the Iconics library and read a string resource
 * from a Context.
 */
package com.ellevo.urdu.helper.utils;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import utils.IconicsUtilsKt;

public abstract class GeneralUtils {
    /**
     * The icon name gets the "faw-" prefix, so "star" becomes "faw-star". The colour is set, then
     * the shared config and the menu-icon preparation are applied, in that order.
     */
    public static IconicsDrawable getIconicDrawable(Context context, String icon, String color) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(color, "color");
        IconicsDrawable drawable = new IconicsDrawable(context, "faw-" + icon);
        IconicsDrawableExtensionsKt.setColor(drawable, new GeneralUtilsIconicDrawableColor(color).invoke());
        drawable.apply(GeneralUtilsIconicDrawableConfig.INSTANCE);
        IconicsUtilsKt.prepareMenuIcon(drawable);
        return drawable;
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
