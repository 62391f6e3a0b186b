// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.JointType, written for this
// project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

/** How line segments are joined: the SDK's documented constant values. */
public final class JointType {

    public static final int DEFAULT = 0;
    public static final int ROUND = 2;

    private JointType() {
    }
}
