/*
 * A single icon glyph: the font that owns it and its character.
 */
package app.iconfont;

public interface IconGlyph {
    IconFont getFontOwner();
    char getGlyphChar();
}
