/*
 * Offers six static helpers on ints and progressions, each handing its arguments unchanged to the
 * same-named static method inherited from q and returning that result.
 */
package h.q0;

public final class o extends q {
    /**
     * Private, so the class is never instantiated.
     */
    private o() {
    }

    public static int coerceAtLeast(int i, int i2) {
        return q.coerceAtLeast(i, i2);
    }

    public static int coerceAtMost(int i, int i2) {
        return q.coerceAtMost(i, i2);
    }

    public static int coerceIn(int i, int i2, int i3) {
        return q.coerceIn(i, i2, i3);
    }

    public static IntProgression downTo(int i, int i2) {
        return q.downTo(i, i2);
    }

    public static IntProgression step(IntProgression intProgression, int i) {
        return q.step(intProgression, i);
    }

    public static IntRange until(int i, int i2) {
        return q.until(i, i2);
    }
}
