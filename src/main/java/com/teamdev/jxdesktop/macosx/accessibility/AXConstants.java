/*
 * Groups the string names of the macOS Accessibility API into notifications, roles, actions,
 * orientation values and attributes, so callers can pass them to AXUIElement instead of literals.
 * Attribute names go to copyAttributeValue, copyAttributeValues, getAttributeValueCount,
 * isAttributeSettable and setAttributeValue, which wrap them as NSString. Action names go to
 * performAction, which wraps them as CFString. Role and orientation strings are never sent; they
 * are compared with the values read back for the ROLE and ORIENTATION attributes. The string
 * value, not the Java field name, is what reaches the native calls.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

/**
 * Every field is a compile-time constant, so Java copies its value into each calling class; a
 * changed value here only takes effect in another class after that class is recompiled.
 */
public class AXConstants {
    /**
     * Names delivered to accessibility observers; registering one name twice on the same element
     * yields AXError.NOTIFICATION_ALREADY_REGISTERED, and removing one that was never registered
     * yields NOTIFICATION_NOT_REGISTERED.
     */
    public static class Notifications {
        public static final String MAIN_WINDOW_CHANGED = "AXMainWindowChanged";
        public static final String FOCUSED_WINDOW_CHANGED = "AXFocusedWindowChanged";
        public static final String FOCUSED_UIELEMENT_CHANGED = "AXFocusedUIElementChanged";
        public static final String APPLICATION_ACTIVATED = "AXApplicationActivated";
        public static final String APPLICATION_DEACTIVATED = "AXApplicationDeactivated";
        public static final String APPLICATION_HIDDEN = "AXApplicationHidden";
        public static final String APPLICATION_SHOWN = "AXApplicationShown";
        public static final String WINDOW_CREATED = "AXWindowCreated";
        public static final String WINDOW_MOVED = "AXWindowMoved";
        public static final String WINDOW_RESIZED = "AXWindowResized";
        public static final String WINDOW_MINIATURIZED = "AXWindowMiniaturized";
        public static final String VALUE_CHANGED = "AXValueChanged";
        /**
         * Once this is sent, calls on that element's reference are expected to fail with
         * AXError.INVALID_UIELEMENT.
         */
        public static final String UIELEMENT_DESTROYED = "AXUIElementDestroyed";
        public static final String MENU_OPENED = "AXMenuOpened";
        public static final String MENU_CLOSED = "AXMenuClosed";
        public static final String MENU_ITEM_SELECTED = "AXMenuItemSelected";
    }

    /**
     * Values read back from Attributes.ROLE; compare them with equals on the string. UNKNOWN is
     * itself a role the system can report, not a fallback produced by this code.
     */
    public static class Roles {
        /**
         * Role of the element made by AXUIElement.createApplication; SYSTEM_WIDE is the role of
         * the one made by createSystemWide.
         */
        public static final String APPLICATION = "AXApplication";
        public static final String SYSTEM_WIDE = "AXSystemWide";
        /**
         * Shares its string with Attributes.WINDOW, as MENUBAR does with Attributes.MENU_BAR and
         * GROW_AREA with Attributes.GROW_AREA; which meaning applies depends only on whether the
         * string is compared with a role or passed as an attribute name.
         */
        public static final String WINDOW = "AXWindow";
        public static final String SHEET = "AXSheet";
        public static final String DRAWER = "AXDrawer";
        public static final String GROW_AREA = "AXGrowArea";
        public static final String IMAGE = "AXImage";
        public static final String UNKNOWN = "AXUnknown";
        public static final String BUTTON = "AXButton";
        public static final String RADIO_BUTTON = "AXRadioButton";
        public static final String CHECK_BOX = "AXCheckBox";
        public static final String POP_UP_BUTTON = "AXPopUpButton";
        public static final String MENU_BUTTON = "AXMenuButton";
        public static final String TAB_GROUP = "AXTabGroup";
        public static final String COLUMN = "AXColumn";
        public static final String ROW = "AXRow";
        public static final String OUTLINE = "AXOutline";
        public static final String BROWSER = "AXBrowser";
        public static final String SCROLL_AREA = "AXScrollArea";
        public static final String SCROLL_BAR = "AXScrollBar";
        public static final String RADIO_GROUP = "AXRadioGroup";
        public static final String LIST = "AXList";
        public static final String GROUP = "AXGroup";
        public static final String VALUE_INDICATOR = "AXValueIndicator";
        public static final String COMBOBOX = "AXComboBox";
        public static final String SLIDER = "AXSlider";
        public static final String INCREMENTOR = "AXIncrementor";
        public static final String BUSY_INDICATOR = "AXBusyIndicator";
        public static final String PROGRESS_INDICATOR = "AXProgressIndicator";
        public static final String RELEVANCE_INDICATOR = "AXRelevanceIndicator";
        public static final String TOOLBAR = "AXToolbar";
        public static final String TEXT_FIELD = "AXTextField";
        public static final String TEXT_AREA = "AXTextArea";
        public static final String STATIC_TEXT = "AXStaticText";
        public static final String MENUBAR = "AXMenuBar";
        public static final String MENU = "AXMenu";
        public static final String MENU_ITEM = "AXMenuItem";
        public static final String SPLIT_GROUP = "AXSplitGroup";
        public static final String SPLITTER = "AXSplitter";
        public static final String COLOR_WELL = "AXColorWell";
        public static final String DOCK_ITEM = "AXDockItem";
    }

    /**
     * Passed to AXUIElement.performAction; copyActionNames lists what an element supports, and any
     * other name gives AXError.ACTION_UNSUPPORTED.
     */
    public static class Actions {
        public static final String PRESS = "AXPress";
        public static final String INCREMENT = "AXIncrement";
        public static final String DECREMENT = "AXDecrement";
        public static final String CONFIRM = "AXConfirm";
        public static final String PICK = "AXPick";
        public static final String CANCEL = "AXCancel";
        public static final String RAISE = "AXRaise";
    }
    
    /**
     * These are not actions but the values Attributes.ORIENTATION reports, kept for comparison
     * only.
     */
    public static class Operations {
        public static final String HORIZONTAL = "AXHorizontalOrientation";
        public static final String VERTICAL = "AXVerticalOrientation";
    }

    /**
     * Passed as names to AXUIElement's attribute methods; copyAttributeNames lists what an element
     * supports, and other names give AXError.ATTRIBUTE_UNSUPPORTED.
     */
    public static class Attributes {
        public static final String ROLE = "AXRole";
        public static final String ROLE_DESCRIPTION = "AXRoleDescription";
        public static final String SUBROLE = "AXSubrole";
        public static final String HELP = "AXHelp";
        public static final String TITLE = "AXTitle";
        /**
         * Check isAttributeSettable before setAttributeValue; a read-only VALUE leads the set call
         * to return an error code, which checkResult turns into an AXException.
         */
        public static final String VALUE = "AXValue";
        public static final String MIN_VALUE = "AXMinValue";
        public static final String MAX_VALUE = "AXMaxValue";
        public static final String ENABLED = "AXEnabled";
        public static final String FOCUSED = "AXFocused";
        public static final String PARENT = "AXParent";
        /**
         * CHILDREN and the other plural names are array-valued: getAttributeValueCount gives the
         * size and copyAttributeValues reads a slice.
         */
        public static final String CHILDREN = "AXChildren";
        public static final String SELECTED_CHILDREN = "AXSelectedChildren";
        public static final String VISIBLE_CHILDREN = "AXVisibleChildren";
        public static final String WINDOW = "AXWindow";
        /**
         * POSITION and SIZE come back as AXValue structs of AXValueType.CGPOINT_TYPE and
         * CGSIZE_TYPE, read with new AXValue(ref).getValue(type, holder).
         */
        public static final String POSITION = "AXPosition";
        public static final String SIZE = "AXSize";
        public static final String ORIENTATION = "AXOrientation";
        public static final String TEXT = "AXText";
        public static final String SELECTED_TEXT = "AXSelectedText";
        /**
         * Holds a CFRange, read with AXValueType.CFRANGE_TYPE.
         */
        public static final String SELECTED_TEXT_RANGE = "AXSelectedTextRange";
        /**
         * A flag on a window element, whereas MAIN_WINDOW on an application element returns the
         * window element itself.
         */
        public static final String MAIN = "AXMain";
        public static final String MINIMIZED = "AXMinimized";
        public static final String CLOSE_BUTTON = "AXCloseButton";
        public static final String ZOOM_BUTTON = "AXZoomButton";
        public static final String MINIMIZE_BUTTON = "AXMinimizeButton";
        public static final String TOOLBAR_BUTTON = "AXToolbarButton";
        public static final String PROXY = "AXProxy";
        public static final String GROW_AREA = "AXGrowArea";
        public static final String MENU_ITEM_CMD_CHAR = "AXMenuItemCmdChar";
        public static final String MENU_ITEM_CMD_VIRTUAL_KEY = "AXMenuItemCmdVirtualKey";
        public static final String MENU_ITEM_CMD_CLYPH = "AXMenuItemCmdGlyph";
        public static final String MENU_ITEM_CMD_MODIFIRES = "AXMenuItemCmdModifiers";
        public static final String MENU_ITEM_MARK_CHAR = "AXMenuItemMarkChar";
        public static final String MENU_BAR = "AXMenuBar";
        /**
         * Read on the element from AXUIElement.createApplication; it lists that application's
         * window elements.
         */
        public static final String WINDOWS = "AXWindows";
        public static final String FRONTMOST = "AXFrontmost";
        public static final String HIDDEN = "AXHidden";
        public static final String MAIN_WINDOW = "AXMainWindow";
        public static final String FOCUSED_WINDOW = "AXFocusedWindow";
        public static final String FOCUSED_UIELEMENT = "AXFocusedUIElement";
        public static final String HEADER = "AXHeader";
        public static final String IS_EDITABLE = "AXIsEditable";
        public static final String EDITED = "AXEdited";
        public static final String VALUE_INCREMENT = "AXValueIncrement";
        public static final String VALUE_WRAPS = "AXValueWraps";
        public static final String TABS = "AXTabs";
        public static final String TITLE_UIELEMENT = "AXTitleUIElement";
        public static final String HORIZONTAL_SCROLLBAR = "AXHorizontalScrollBar";
        public static final String VERTICAL_SCROLLBAR = "AXVerticalScrollBar";
        public static final String OVERFLOW_BUTTON = "AXOverflowButton";
        public static final String FILE_NAME = "AXFilename";
        public static final String EXPANDED = "AXExpanded";
        public static final String SELECTED = "AXSelected";
        public static final String SPLITTERS = "AXSplitters";
        public static final String NEXT_CONTENTS = "AXNextContents";
        public static final String DOCUMENT = "AXDocument";
        public static final String DECREMENT_BUTTON = "AXDecrementButton";
        public static final String COLUMN_TITLES = "AXColumnTitles";
        public static final String INCREMENT_BUTTON = "AXIncrementButton";
        public static final String PREVIOUS_CONTENT = "AXPreviousContents";
        public static final String CONTENTS = "AXContents";
        public static final String ROWS = "AXRows";
        public static final String VISIBLE_ROWS = "AXVisibleRows";
        public static final String SELECTED_ROWS = "AXSelectedRows";
        public static final String COLUMNS = "AXColumns";
        public static final String VISIBLE_COLUMNS = "AXVisibleColumns";
        public static final String SELECTED_COLUMNS = "AXSelectedColumns";
        public static final String SORT_DIRECTION = "AXSortDirection";
        public static final String DISCLOSING = "AXDisclosing";
        public static final String DISCLOSED_ROWS = "AXDisclosedRows";
        public static final String DISCLOSED_BY_ROW = "AXDisclosedByRow";
        
        /**
         * Read from the element returned by AXUIElement.createSystemWide, not from an application
         * element.
         */
        public static final String FOCUSED_APPLICATION = "AXFocusedApplication";
    }
}
