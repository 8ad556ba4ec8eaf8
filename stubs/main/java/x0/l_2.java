// Stand-in for the Mobile Ads SDK's full-screen content callback: dismissed (b), failed to show (c), shown (e).
package x0;

public class l_2 {
    public void b() {
    }

    public void c(a_2 error) {
    }

    public void e() {
    }
}
