/*
 * Page arguments with nothing set: mask 15 nulls data, keyword and tab and zeroes index.
 */
package app.network;

public final class NewsPageArgsEmpty extends NewsPageArgs {
    public NewsPageArgsEmpty() {
        super(null, 0, null, null, 15, null);
    }
}
