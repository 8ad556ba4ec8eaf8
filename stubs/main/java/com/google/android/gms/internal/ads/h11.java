// Stand-in for the Mobile Ads SDK's internal ad request type.
package com.google.android.gms.internal.ads;

public final class h11 {
}
