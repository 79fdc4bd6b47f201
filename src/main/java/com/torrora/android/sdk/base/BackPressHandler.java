/*
 * Lets a fragment report that it consumed a back press.
 */
package com.torrora.android.sdk.base;

public interface BackPressHandler {

    boolean isBackPressHandled();

}
