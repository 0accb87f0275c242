/*
 * Stand-in for the testlib checker library, which no registry serves: runs the checker Check on
 * three files, prints its verdict and exits with the verdict's code.
 */
package ru.ifmo.testlib;

import java.nio.file.Path;

public class CheckerFramework {
    public static void main(String[] args) {
        Outcome outcome;
        try {
            if (args.length < 3) {
                throw new Outcome(Outcome.Type.FAIL, "Usage: Check <input> <output> <answer>");
            }
            // Check lies in the unnamed package, which no named package can refer to.
            Checker checker = (Checker) Class.forName("Check").getDeclaredConstructor().newInstance();
            outcome = checker.test(new InStream(Path.of(args[0]), Outcome.Type.FAIL),
                    new InStream(Path.of(args[1]), Outcome.Type.PE),
                    new InStream(Path.of(args[2]), Outcome.Type.FAIL));
        } catch (Outcome thrown) {
            outcome = thrown;
        } catch (ReflectiveOperationException e) {
            outcome = new Outcome(Outcome.Type.FAIL, "Cannot create Check: " + e);
        }
        System.out.println(outcome.type + " " + outcome.getMessage());
        System.exit(outcome.type.ordinal());
    }
}
