/*
 * Page arguments built from a keyword, with an optional index and data. tab is always null because
 * every constructor ends in the super call with mask 8.
 */
package app.network;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewsPageArgsBasic extends NewsPageArgs {
    public NewsPageArgsBasic() {
        // Mask 7 sets bits 0x1, 0x2 and 0x4, so keyword and data become null and index becomes 0.
        this(null, 0, null, 7, null);
    }
    
    public NewsPageArgsBasic(final String keyword, final int index, final Object data, final int mask, final DefaultConstructorMarker marker) {
        // In this class bit 0x1 means keyword and bit 0x4 means data, the reverse of the base
        // class order.
        this((mask & 0x1) != 0x0 ? null : keyword, (mask & 0x2) != 0x0 ? 0 : index, (mask & 0x4) != 0x0 ? null : data);
    }
    
    public NewsPageArgsBasic(final String keyword) {
        this(keyword, 0, null);
    }

    public NewsPageArgsBasic(final String keyword, final int index) {
        this(keyword, index, null);
    }

    public NewsPageArgsBasic(final String keyword, final int index, final Object data) {
        super(data, index, keyword, null, 8, null);
    }
}
