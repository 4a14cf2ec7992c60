package com.d.b;

/**
 * String-hiding runtime helper: the mutable state that its callers' decode loops step through and hand to the
 * reflective step methods. It holds values only; it decodes nothing.
 */
public final class j_2 {
    public int e;
    public int d;
    public int b;
    public int i;
    public int c;
    public int a;
    public int g;
}
