/*
 * Passes the radix unchanged to d_2.checkRadix and returns its result.
 */
package h.t0;

public final class c_2 extends e_2 {
    private c_2() {
    }

    public static int checkRadix(int i) {
        return d_2.checkRadix(i);
    }
}
