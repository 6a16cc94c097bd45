/*
 * Mirrors the native drag-image record: size, cursor offset, bitmap handle and transparent colour
 * key. The four-argument constructor keeps the caller's objects as members and only then lays them
 * out, so init sees those objects and not the defaults. The getters return the live member
 * objects, so changing one changes the structure itself.
 */
package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.gdi.Bitmap;
import com.jniwrapper.win32.gdi.ColorRef;
import com.jniwrapper.win32.gdi.DDBitmap;

/**
 * Abstracts SHDRAGIMAGE C structure
 * <br>
 * <<<BEGIN C STRUCTURE>>>
 * <pre>
 * typedef struct tagDragImage{
 * SIZE sizeDragImage;
 * POINT ptOffset;
 * OLE_HANDLE hbmpDragImage;
 * OLE_COLOR crColorKey;
 * } SHDRAGIMAGE, *LPDRAGIMAGE;
 * </pre>
 * <<<END C STRUCTURE>>>
 */
class SHDragImage extends Structure {
    private SizeL sizeDragImage = new SizeL();

    private PointL ptOffset = new PointL();

    private Bitmap hbmpDragImage = new DDBitmap();

    private ColorRef crColorKey = new ColorRef();

    public SHDragImage() {
        init();
    }

    public SHDragImage(SizeL sizeDragImage, PointL ptOffset, Bitmap hbmpDragImage, ColorRef crColorKey) {
        this.sizeDragImage = sizeDragImage;
        this.ptOffset = ptOffset;
        this.hbmpDragImage = hbmpDragImage;
        this.crColorKey = crColorKey;
        // Called after the assignments because init registers whichever member objects the fields
        // hold at that moment.
        init();
    }

    private void init() {
        init(new Parameter[]{sizeDragImage, ptOffset, hbmpDragImage, crColorKey}, (short) 8);
    }

    public SizeL getSizeDragImage() {
        return sizeDragImage;
    }

    public PointL getPtOffset() {
        return ptOffset;
    }

    public Bitmap getHbmpDragImage() {
        return hbmpDragImage;
    }

    public ColorRef getCrColorKey() {
        return crColorKey;
    }
}
