package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * LONG version of POINT structure
 * <br>
 * <<<BEGIN C STRUCTURE>>>
 * <pre>
 * typedef struct tagPointL{
 * LONG x;
 * LONG y;
 * } PointL, *PPointL;
 * </pre>
 * <<<END C STRUCTURE>>>
 */
class PointL extends Structure {
    /**
     * Both coordinates map to 32-bit LONG members.
     */
    private LongInt x = new LongInt();
    private LongInt y = new LongInt();

    public PointL() {
        init();
    }

    private void init() {
        // x then y, matching the C member order; 8 is the alignment.
        init(new Parameter[]{x, y}, (short) 8);
    }

    /**
     * PointL constructor
     *
     * @param x x coordinate
     * @param y y coordinate
     */
    public PointL(long x, long y) {
        init();
        this.x.setValue(x);
        this.y.setValue(y);
    }

    public LongInt getX() {
        return x;
    }

    public LongInt getY() {
        return y;
    }
}
