/*
 * Gathers named long constants for Apple event data types in one place, with no state or behaviour
 * of its own.
 */
package com.teamdev.jxdesktop.macosx.carbon;

/**
 * The values are long rather than int, so they can go straight into long parameters such as
 * inDesiredType in CarbonEventManager.getEventParameter, which wraps them in UInt32 before the
 * native call.
 */
public class AppleEventsRegistry {
    public static final long typeRGB16 = 1953640758L;
    public static final long typeRGB96 = 1953642806L;
    public static final long typeRGBColor = 1666336578L;
    public static final long typeTextStyles = 1953723513L;
    public static final long typeRotation = 1953656692L;
    public static final long typePixelMap = 1668311416L;
    public static final long typeQDRegion = 1366452078L;
    public static final long typeRectangle = 1668441443L;
    public static final long typeQDPoint = 1363439732L;
    public static final long typePixMapMinus = 1953525101L;
    public static final long typeRoundedRectangle = 1668444771L;
    public static final long typeRow = 1668444023L;
    public static final long typePolygon = 1668310894L;
    public static final long typeSuiteInfo = 1937074542L;
    public static final long typePropInfo = 1885957734L;
    public static final long typeStyledText = 1398036564L;
    public static final long typeScrapStyles = 1937013100L;
    public static final long typeTable = 1668571756L;
    public static final long typePtr = 1886679584L;
    public static final long typeScript = 1935896692L;
}
