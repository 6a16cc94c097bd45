package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

/**
 * FILEGROUPDESCRIPTORA or FILEGROUPDESCRIPTORW, as the descriptors are ANSI or Unicode: the count,
 * then the descriptors one after another.
 * <br>
 * <<<BEGIN C STRUCTURE>>>
 * <pre>
 * typedef struct _FILEGROUPDESCRIPTORW {
 *     UINT cItems;
 *     FILEDESCRIPTORW fgd[1];
 * } FILEGROUPDESCRIPTORW, *LPFILEGROUPDESCRIPTORW;
 * </pre>
 * <<<END C STRUCTURE>>>
 */
class FileGroupDescriptor extends Structure {

    public FileGroupDescriptor(FileDescriptor[] descriptors) {
        Parameter[] members = new Parameter[descriptors.length + 1];
        members[0] = new UInt32(descriptors.length);
        System.arraycopy(descriptors, 0, members, 1, descriptors.length);
        init(members, (short) 8);
    }
}
