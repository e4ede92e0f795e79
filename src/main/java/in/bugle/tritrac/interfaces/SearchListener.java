/*
 * Lets a screen react to the search icon; StockSummaryFragment registers itself while started.
 */
package in.bugle.tritrac.interfaces;

public interface SearchListener {
    void onSearchClicked();
}
