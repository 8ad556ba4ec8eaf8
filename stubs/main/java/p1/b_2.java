// Stand-in for the Mobile Ads SDK's reward item.
package p1;

public final class b_2 {
    private final String type;

    public b_2(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
