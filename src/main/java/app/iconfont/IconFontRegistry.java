/*
 * Keeps a process-wide map from each icon font's mapping prefix to that font.
 */
package app.iconfont;

import android.content.Context;

import java.util.HashMap;

public final class IconFontRegistry {
    public static final IconFontRegistry instance = new IconFontRegistry();

    public static final HashMap<String, IconFont> fonts = new HashMap<>();
    public static Context appContext;

    /**
     * Rejects any prefix whose length is not exactly 3; registering a second font with an existing
     * prefix replaces the first.
     */
    public static final void register(IconFont font) {
        String mappingPrefix = font.getMappingPrefix();
        if (mappingPrefix.length() != 3) {
            throw new IllegalArgumentException("The mapping prefix of a font must be 3 characters long.");
        }
        fonts.put(mappingPrefix, font);
    }
}
