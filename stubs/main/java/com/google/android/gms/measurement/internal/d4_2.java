// Stand-in for the measurement SDK's service type.
package com.google.android.gms.measurement.internal;

public class d4_2 {
}
