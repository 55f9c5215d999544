package com.welrobex.ipin.upin.imagedevider;

import android.view.View;

/**
 * Interface defining an object that can originate a drag.
 */
public interface DragSource {
    /**
     * Set the DragController that will handle this drag when it's dropped
     */
    void setDragController(DragController dragger);

    /**
     * Get confirmation that this object can be dragged.
     */
    boolean allowDrag();

    /**
     * Called by the DragController to deliver confirmation that the drop has completed.
     */
    void onDropCompleted(View target, boolean success);
}
