package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class CmdTest {

    /** Tells apart the files and lines of this run from those that earlier runs left in target/. */
    private static final String RUN = Long.toString(System.nanoTime(), 36).toUpperCase();

    /** The launched commands run on their own, so the tests wait for what they leave. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    @Test
    public void execStartsTheCommandAndAMissingProgramDoesNotThrow() throws Exception {
        File made = new File("target", "exec-" + RUN).getAbsoluteFile();
        Cmd.Exec("touch " + made);
        assertTrue("Exec did not start the command", waitFor(made::exists));

        Cmd.Exec("no-such-program-" + RUN);
    }

    @Test
    public void getValueJoinsTheOutputLinesAndReportsAFailedLaunch() throws Exception {
        assertEquals("a\nb", Cmd.getValue("printf a\\r\\nb\\r\\n"));

        String command = "no-such-program-" + RUN;
        try {
            Cmd.getValue(command);
            fail("a program that doesn't exist must throw");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Falha ao executar comando " + command));
        }
    }
}
