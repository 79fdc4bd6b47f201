package com.torrora.android.sdk.bean;

/** The game role an order is made for; the pay screens only pass it on. */
public class QGRoleInfo {
}
