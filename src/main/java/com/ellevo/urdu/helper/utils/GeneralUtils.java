package com.ellevo.urdu.helper.utils;

import a0.e_2;

import android.content.Context;

import r1.q_2;

import ra.d_2;

import v6.y0_2;

import wa.a_2;

public abstract class GeneralUtils {
    public static com.mikepenz.iconics.a_2 getIconicDrawable(Context context, String icon, String color) {
        a_2.m(context, "context");
        a_2.m(color, "color");
        // The bare icon name gets the "faw-" prefix: "home" becomes "faw-home".
        com.mikepenz.iconics.a_2 drawable = new com.mikepenz.iconics.a_2(context, e_2.j("faw-", icon));
        drawable.g(((d_2) new GeneralUtils$getIconicDrawable$1(color).invoke()).a(drawable.c()));
        drawable.a(GeneralUtils$getIconicDrawable$2.INSTANCE);
        y0_2.a(drawable);
        return drawable;
    }

    public static String getString2(Context context, int resId) {
        return q_2.b(context, resId, "getString(...)");
    }
}
