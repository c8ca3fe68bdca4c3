// Stand-in for Google Mobile Ads' AdError (not served on Maven Central): the type only.
package com.google.android.gms.ads;

/**
 * The library's AdError carries a code, message and domain; this one has none.
 */
public class AdError {
}
