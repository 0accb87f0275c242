/*
 * Runs Check on temporary files holding the target, the program and an empty answer, and compares
 * the verdict's type and message with the expected text. judge turns a returned or a thrown
 * Outcome into one string, so accepted, wrong and malformed programs are all checked the same way.
 */
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.ifmo.testlib.InStream;
import ru.ifmo.testlib.Outcome;

public class CheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String judge(String target, String program) throws IOException {
        Outcome outcome;
        try {
            // Only the program stream reports a bad token as PE; a bad target or answer gives
            // FAIL.
            outcome = new Check().test(stream(target, Outcome.Type.FAIL), stream(program, Outcome.Type.PE),
                    stream("", Outcome.Type.FAIL));
        } catch (Outcome thrown) {
            // A verdict may arrive as a thrown Outcome, such as InStream's on a bad token, so each
            // such case still ends in an assertion.
            outcome = thrown;
        }
        return outcome.type + " " + outcome.getMessage();
    }

    private InStream stream(String text, Outcome.Type error) throws IOException {
        return new InStream(Files.writeString(folder.newFile().toPath(), text), error);
    }

    @Test
    public void acceptsCorrectProgram() throws IOException {
        // No 16-bit input is 70000: write 0 (word 3's bit 0) to the I/O word's bit 0.
        assertEquals("OK 3 words, 1 steps", judge("70000", "0030 FFF0 FFFF"));
    }

    @Test
    public void wrongAnswers() throws IOException {
        assertEquals("WA 70000: Expected 0, found 1 for 1", judge("70000", "FFF0 FFF0 FFFF"));
        assertEquals("WA 70000: Too many steps for 0", judge("70000", "0030 0030 0000"));
    }

    @Test
    public void presentationErrors() throws IOException {
        assertEquals("PE Invalid 1-th word: 'xyz'", judge("5", "0030 xyz"));
        assertEquals("PE Program too long", judge("5", "0000 ".repeat(4096)));
    }
}
