// Stand-in for the Mobile Ads SDK's show error.
package x0;

public final class a_2 {
}
