// Stand-in for the Mobile Ads SDK's interstitial ad request and its builder.
package y0;

public class a_2 {
    public static class a_3 {
        public a_2 c() {
            return new a_2();
        }
    }
}
