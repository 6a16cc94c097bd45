package com.teamdev.jxdesktop.dnd.mac;

import java.awt.dnd.DnDConstants;
import java.util.HashMap;
import java.util.Map;

/**
 * Provide mapping between Java and native DnD action types.
 */
class DnDOperations {

    //Native actions of DnD

    private static final int NSDragOperationNone = 0x00;    /* no operation, not allowed */
    private static final int NSDragOperationCopy = 0x01;    /* the operation to copy the file/object to the drop source */
    private static final int NSDragOperationLink = 0x02;    /* the operation to create a reference to the item in the drop source */
    private static final int NSDragOperationMove = 0x10;    /* the operation to remove the item from the drag source and move it to the drop source */

    //Hash map DnD operations supported in this program: key Java action,  value mac action
    private static final Map<Integer, Integer> dragOperations = new HashMap<Integer, Integer>();

    static {
        // Keys are exact Java action values, and lookup is by equality, not by bitmask.
        dragOperations.put(DnDConstants.ACTION_COPY, NSDragOperationCopy);
        dragOperations.put(DnDConstants.ACTION_MOVE, NSDragOperationMove);
        dragOperations.put(DnDConstants.ACTION_LINK, NSDragOperationLink);
        dragOperations.put(DnDConstants.ACTION_NONE, NSDragOperationNone);

        // A drag that allows both move and copy is offered natively as a copy only.
        int val = DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY;
        dragOperations.put(val, NSDragOperationCopy);
    }

    /**
     * Transforms Java DnD action to native action.
     *
     * @param action a Java DnD action
     * @return a native action for given Java action. Note: not all
     *         Java actions are supported now.
     */
    public static int getNativeDnDOperationType(int action) {
        // Any other combination, such as COPY|LINK, has no key and is rejected here.
        Integer nsAction = dragOperations.get(action);
        if (nsAction == null) {
            throw new IllegalArgumentException("Unsupported Java DnD Action type.");
        }
        return nsAction;
    }
}
