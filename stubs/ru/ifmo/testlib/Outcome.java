/*
 * Stand-in for the testlib checker library, which no registry serves: a verdict, returned or thrown.
 */
package ru.ifmo.testlib;

public class Outcome extends RuntimeException {
    /**
     * In the order of their exit codes, 0 to 3.
     */
    public enum Type { OK, WA, PE, FAIL }

    public final Type type;

    public Outcome(Type type, String message) {
        super(message);
        this.type = type;
    }
}
