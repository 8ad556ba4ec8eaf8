// Stand-in for the Mobile Ads SDK's initialization status.
package d1;

public final class b_2 {
}
