/*
 * Stand-in for the testlib checker library, which no registry serves: what a checker implements.
 */
package ru.ifmo.testlib;

public interface Checker {
    Outcome test(InStream input, InStream output, InStream answer);
}
