package com.teamdev.jxdesktop.dnd.mac;

import java.util.List;

/**
 * Callback . Calls when user drops files.
 */
interface DropHandler {

    /**
     * Callback. Calls when user drops files.
     *
     * @param dropDestination destination path.
     * @return list of preserved names of dropped files.
     */
    List<String> getPromisedFileNames(String dropDestination);
}
