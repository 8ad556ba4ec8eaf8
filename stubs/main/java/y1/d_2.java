// Stand-in for the Play services client settings: the account that a client acts for.
package y1;

public final class d_2 {
    public final String accountName;

    public d_2(String accountName) {
        this.accountName = accountName;
    }
}
