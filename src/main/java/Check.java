/*
 * Checks a contestant's program for a bit-copying machine by running it on every 16-bit input. It
 * reads a target number, loads the program's 4-digit hex words into memory from address 0, and
 * runs each input on a fresh copy. Each run must halt with the I/O word's low bit equal to 1
 * exactly when the input equals the target. The result reports the word count and the largest step
 * count seen.
 */
import java.util.function.Predicate;
import java.util.regex.Pattern;

import ru.ifmo.testlib.Checker;
import ru.ifmo.testlib.CheckerFramework;
import ru.ifmo.testlib.InStream;
import ru.ifmo.testlib.Outcome;

public class Check implements Checker {
    private static final int MEMORY_SIZE = 4096;
    /**
     * The last word holds the input before a run and the output after it.
     */
    private static final int IO_WORD = MEMORY_SIZE - 1;
    /**
     * Any jump to 4094 or above halts, so pc+2 never leaves memory.
     */
    private static final int STOP_IP = IO_WORD - 1;
    private static final int MAX_STEPS = MEMORY_SIZE;
    private static final Predicate<String> WORD = Pattern.compile("[0-9a-f]{4}", Pattern.CASE_INSENSITIVE)
            .asMatchPredicate();


    @Override
    public Outcome test(InStream input, InStream program, InStream answer) {
        int target = input.nextInt();
        int[] memory = new int[MEMORY_SIZE];
        int wordCount = 0;
        while (!program.seekEoF()) {
            String token = program.nextToken();
            if (!WORD.test(token)) {
                return new Outcome(Outcome.Type.PE, String.format("Invalid %d-th word: '%s'", wordCount, token));
            }
            // Programs may hold at most 4095 words, so they never overwrite the I/O word.
            if (wordCount == IO_WORD) {
                return new Outcome(Outcome.Type.PE, "Program too long");
            }
            memory[wordCount++] = Integer.parseInt(token, 16);
        }
        int maxSteps = 0;
        // Try every 16-bit input value
        for (int x = 0; x < 0x10000; x++) {
            // Cloning matters because a program can rewrite its own words.
            maxSteps = Math.max(maxSteps, test(target, x, memory.clone()));
        }
        return new Outcome(Outcome.Type.OK, String.format("%d words, %s steps", wordCount, maxSteps));
    }

    private int test(int target, int value, int[] memory) {
        memory[IO_WORD] = value;
        int pc = 0;
        int steps = 0;
        while (pc < STOP_IP) {
            // Checked before each instruction, so at most 4097 instructions run.
            if (steps > MAX_STEPS) {
                throw new Outcome(Outcome.Type.WA, String.format("%d: Too many steps for %d", target, value));
            }
            // Instruction: copy bit (src word, src bit) to (dst word, dst bit), then jump to the third word
            int instr = memory[pc];
            // Example: instr 0x0FF3 reads bit 3 of word 0x0FF.
            int bit = (memory[instr >> 4] >> (instr & 0x0F) & 1);
            int dst = memory[pc + 1] >> 4;
            int shift = memory[pc + 1] & 0x0F;
            memory[dst] = (memory[dst] & ~(1 << shift)) | (bit << shift);
            pc = memory[pc + 2];
            steps++;
        }
        int expected = target == value ? 1 : 0;
        int actual = memory[IO_WORD] & 1;
        if (actual != expected) {
            throw new Outcome(Outcome.Type.WA,
                    String.format("%d: Expected %d, found %d for %d", target, expected, actual, value));
        }
        return steps;
    }

    public static void main(String[] args) {
        CheckerFramework.main(args);
    }
}
