/*
 * Declares a fluent builder that takes options and a request, then builds.
 */
package app.ads3;

import com.google.android.gms.internal.ads.h11;

public interface AdBuilder {
    AdBuilder withOptions(AdOptions options);
    AdBuilder withAdRequest(h11 adRequest);
    AdComponent build();
}
