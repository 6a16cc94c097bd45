package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * LONG version of SIZE structure
 * <br>
 * <<<BEGIN C STRUCTURE>>>
 * <pre>
 * typedef struct tagSIZE{
 * LONG cx;
 * LONG cy;
 * } SIZEL, *PSIZEL;
 * </pre>
 * <<<END C STRUCTURE>>>
 */
class SizeL extends Structure {
    private LongInt cx = new LongInt();
    private LongInt cy = new LongInt();

    public SizeL() {
        init(new Parameter[]{cx, cy}, (short) 8);
    }

    /**
     * SizeL constructor
     *
     * @param cx width
     * @param cy height
     */
    public SizeL(long cx, long cy) {
        this();
        this.cx.setValue(cx);
        this.cy.setValue(cy);
    }
}
