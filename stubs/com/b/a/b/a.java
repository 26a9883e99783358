// Stand-in for the banner ad SDK the app starts through AdManager, an ad service that is not
// rebuilt: the look of a banner.
package com.b.a.b;

public enum a {
    AD_MODEL_LIGHT_MIDDLE
}
