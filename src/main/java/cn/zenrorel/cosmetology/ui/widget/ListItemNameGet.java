/*
 * Serializable contract for list items that supply a display name.
 */
package cn.zenrorel.cosmetology.ui.widget;

import java.io.Serializable;

public interface ListItemNameGet extends Serializable {
    String getName();
}
