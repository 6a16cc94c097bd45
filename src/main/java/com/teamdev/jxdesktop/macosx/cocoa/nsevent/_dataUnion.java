/*
 * Models the event's data union as five member structures, for mouse, key, tracking, scroll-wheel
 * and miscellaneous events. Each constructor may swap one default member for a structure the
 * caller supplies, then registers all five with init in a fixed order. The getters return those
 * same registered objects.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.Parameter;
import com.jniwrapper.Union;

public class _dataUnion extends Union {
    /**
     * The defaults are created during field initialization, before any constructor body runs, so a
     * default that a constructor replaces is simply discarded.
     */
    private mouseStructure _mouse = new mouseStructure();
    private keyStructure _key = new keyStructure();
    private trackingStructure _tracking = new trackingStructure();
    private scrollWheelStructure _scrollWheel = new scrollWheelStructure();
    private miscStructure _misc = new miscStructure();

    public _dataUnion() {
        init(new Parameter[]{
                _mouse,
                _key,
                _tracking,
                _scrollWheel,
                _misc
        });
    }

    public _dataUnion(mouseStructure mouse) {
        // The assignment must come before init, because init registers whatever objects the fields
        // hold at that moment; in the reverse order the default would be registered instead of the
        // caller's structure.
        this._mouse = mouse;
        init(new Parameter[]{
                _mouse,
                _key,
                _tracking,
                _scrollWheel,
                _misc
        });
    }

    public _dataUnion(trackingStructure tracking) {
        this._tracking = tracking;
        init(new Parameter[]{
                _mouse,
                _key,
                _tracking,
                _scrollWheel,
                _misc
        });
    }

    public _dataUnion(keyStructure key) {
        this._key = key;
        init(new Parameter[]{
                _mouse,
                _key,
                _tracking,
                _scrollWheel,
                _misc
        });
    }

    public _dataUnion(miscStructure misc) {
        this._misc = misc;
        init(new Parameter[]{
                _mouse,
                _key,
                _tracking,
                _scrollWheel,
                _misc
        });
    }

    public _dataUnion(scrollWheelStructure scrollWheel) {
        this._scrollWheel = scrollWheel;
        init(new Parameter[]{
                _mouse,
                _key,
                _tracking,
                _scrollWheel,
                _misc
        });
    }

    /**
     * Returns the registered member itself, so writes made through it act on the union's member.
     */
    public mouseStructure get_Mouse() {
        return _mouse;
    }

    public keyStructure get_Key() {
        return _key;
    }

    public trackingStructure get_Tracking() {
        return _tracking;
    }

    public scrollWheelStructure get_ScrollWheel() {
        return _scrollWheel;
    }

    public miscStructure get_Misc() {
        return _misc;
    }
}
