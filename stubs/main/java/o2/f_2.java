// Stand-in for the games client's listener type.
package o2;

public interface f_2 {
}
