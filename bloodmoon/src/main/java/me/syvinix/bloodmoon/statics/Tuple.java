/*
 * Mutable pair of two values of independent types; only the second value can be replaced after
 * construction.
 */
package me.syvinix.bloodmoon.statics;

public class Tuple<A, B> {

    private A first;
    private B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public void setSecond(B second) {
        this.second = second;
    }
}
