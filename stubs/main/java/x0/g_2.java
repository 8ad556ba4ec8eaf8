// Stand-in for the Mobile Ads SDK's ad size; -1 is the full width, -2 an adaptive height.
package x0;

public final class g_2 {
    public final int width;
    public final int height;

    private g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static g_2 c(int width, int height) {
        return new g_2(width, height);
    }
}
