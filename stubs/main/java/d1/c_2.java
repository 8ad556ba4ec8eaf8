// Stand-in for the Mobile Ads SDK's initialization listener.
package d1;

public interface c_2 {
    void a(b_2 status);
}
