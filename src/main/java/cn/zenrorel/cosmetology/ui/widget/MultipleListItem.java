/*
 * Named, Serializable list item that also reports whether it is selected.
 */
package cn.zenrorel.cosmetology.ui.widget;

public interface MultipleListItem extends ListItemNameGet {
    boolean selected();
}
