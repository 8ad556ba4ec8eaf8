// Stand-in for the Mobile Ads SDK's interstitial load callback.
package y0;

public class d_2 {
    public void b(c_2 ad) {
    }
}
