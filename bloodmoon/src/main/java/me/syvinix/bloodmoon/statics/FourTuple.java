/*
 * Holds four values of independent types, each set once in the constructor and read back through a
 * getter in the same order.
 */
package me.syvinix.bloodmoon.statics;

public class FourTuple<A, B, C, D> {

    private final A first;
    private final B second;
    private final C third;
    private final D fourth;

    public FourTuple(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }

    public D getFourth() {
        return fourth;
    }
}
