// Stand-in for the Play services API client's listener types: connection callbacks (a_2), failures (b_2).
package w1;

public final class f_2 {
    public interface a_2 {
    }

    public interface b_2 {
    }
}
