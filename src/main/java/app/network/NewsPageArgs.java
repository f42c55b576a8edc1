/*
 * Base holder for page arguments: optional data, index, keyword and tab, all public and final. The
 * mask constructor follows Kotlin's default-argument pattern, where bits 0x1, 0x2, 0x4 and 0x8
 * reset data, index, keyword and tab to null or 0.
 */
package app.network;

import com.ellevo.urdu.helper.models.retrofits.language.Tab;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NewsPageArgs {
    public final Object data;
    public final int index;
    public final String keyword;
    public final Tab tab;
    
    public NewsPageArgs(final Object data, final int index, final String keyword, final Tab tab, final int mask, final DefaultConstructorMarker marker) {
        // For example, mask 6 is 0x2 plus 0x4: it keeps data and tab, sets index to 0 and keyword
        // to null.
        this((mask & 0x1) != 0x0 ? null : data, (mask & 0x2) != 0x0 ? 0 : index, (mask & 0x4) != 0x0 ? null : keyword, (mask & 0x8) != 0x0 ? null : tab, null);
    }
    
    public NewsPageArgs(final Object data, final int index, final String keyword, final Tab tab, final DefaultConstructorMarker marker) {
        this.data = data;
        this.index = index;
        this.keyword = keyword;
        this.tab = tab;
    }
}
