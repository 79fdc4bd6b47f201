// Stand-in for Tapjoy's user segments.
package com.tapjoy;

public enum TJSegment {
    UNKNOWN, NON_PAYER, PAYER, VIP
}
