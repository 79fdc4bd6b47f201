// Stand-in for Tapjoy's purchase or reward request from placement content.
package com.tapjoy;

public interface TJActionRequest {
}
