// Stand-in for the Mobile Ads SDK's earned-reward listener.
package p1;

public interface c_2 {
    void a(b_2 reward);
}
