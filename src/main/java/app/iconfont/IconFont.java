/*
 * Icon font contract: font resource, typeface, mapping prefix and glyph lookup by name.
 */
package app.iconfont;

import android.graphics.Typeface;

public interface IconFont {
    int getFontRes();

    String getMappingPrefix();
    IconGlyph getIcon(String ident);
    Typeface getRawTypeface();
}
