/*
 * Callback that reports an item position becoming checked or unchecked.
 */
package app.ui.callbacks;

public interface OnItemCheckedListener {
    void onItemChanged(int itemPosition, boolean isItemChecked);
}
