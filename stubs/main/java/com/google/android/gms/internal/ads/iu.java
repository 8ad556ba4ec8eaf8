// Stand-in for the Mobile Ads SDK's internal native ad options type.
package com.google.android.gms.internal.ads;

public final class iu {
}
