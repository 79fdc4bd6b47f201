// Stand-in for Tapjoy's placement entry points.
package com.tapjoy;

public enum TJEntryPoint {
    ENTRY_POINT_UNKNOWN, ENTRY_POINT_MAIN_MENU, ENTRY_POINT_STORE
}
