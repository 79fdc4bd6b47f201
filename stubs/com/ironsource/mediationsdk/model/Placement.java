// Stand-in for ironSource's rewarded placement.
package com.ironsource.mediationsdk.model;

public class Placement {
}
