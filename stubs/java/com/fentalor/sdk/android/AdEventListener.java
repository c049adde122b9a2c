// Stand-in for the Fentalor ad SDK's ad event listener: no ad service, so no events.
package com.fentalor.sdk.android;

public interface AdEventListener {
}
