// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.PatternItem, written for
// this project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps.model;

/** One element of a stroke pattern; only named as the element type of pattern lists here. */
public class PatternItem {
}
