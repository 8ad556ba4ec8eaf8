// Stand-in for the Mobile Ads SDK's load error.
package x0;

public final class m_2 {
    private final String message;

    public m_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
