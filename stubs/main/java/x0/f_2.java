// Stand-in for the Mobile Ads SDK's ad request and its builder.
package x0;

public class f_2 {
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
