/*
 * Page arguments carrying data and an optional tab. Mask 6 in the super call forces index to 0 and
 * keyword to null.
 */
package app.network;

import com.ellevo.urdu.helper.models.retrofits.language.Tab;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewsPageArgsTab extends NewsPageArgs {
    public NewsPageArgsTab(final Object data, final Tab tab, final int mask, final DefaultConstructorMarker marker) {
        // Bit 0x2 here resets the tab to null, not the index as it would in the base class.
        this(data, (mask & 0x2) != 0x0 ? null : tab);
    }
    
    public NewsPageArgsTab(final Object data) {
        this(data, null);
    }

    public NewsPageArgsTab(final Object data, final Tab tab) {
        super(data, 0, null, tab, 6, null);
    }
}
