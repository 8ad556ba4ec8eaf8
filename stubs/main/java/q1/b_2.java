// Stand-in for the Mobile Ads SDK's rewarded interstitial load callback: failed (a), loaded (b).
package q1;

public class b_2 {
    public void a(x0.m_2 error) {
    }

    public void b(a_2 ad) {
    }
}
