/*
 * Tests utils.Cmd by calling its methods and checking what they leave behind: script launchers are
 * checked by polling the CONSOLE file for a line of script name and serial, Exec by a file it
 * creates, and getValue by its returned string. Every serial and file name carries the RUN tag, so
 * lines left by earlier runs cannot satisfy or break an assertion. Launched commands finish after
 * the call returns, so checks go through waitFor.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class CmdTest {

    /** Tells apart the files and lines of this run from those that earlier runs left in target/. */
    private static final String RUN = Long.toString(System.nanoTime(), 36).toUpperCase();

    /** The launched commands run on their own, so the tests wait for what they leave. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition every 50 ms until ten seconds have passed.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return condition.getAsBoolean();
    }

    /** Where stubs/cmd.exe appends what the started scripts print; the pom names it. */
    private static final Path CONSOLE = Paths.get(System.getenv("CMD_CONSOLE"));

    private static boolean consoleHas(String line) {
        try {
            // A console file that does not exist yet means no script has written, so it reads as
            // "not yet" rather than an error; a line must match exactly.
            return Files.exists(CONSOLE) && Files.readAllLines(CONSOLE).contains(line);
        } catch (IOException e) {
            // Wrapped because a BooleanSupplier cannot throw a checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static void assertScriptRan(String line) throws InterruptedException {
        assertTrue("no line '" + line + "' in " + CONSOLE, waitFor(() -> consoleHas(line)));
    }

    @Test
    public void sendImagesStartsTheModelsImageScript() throws Exception {
        Cmd.SendImages("NB808", "SI" + RUN);
        // The expected line has the model lower-cased ("NB808" becomes "nb808") and the serial
        // unchanged.
        assertScriptRan("sendImage nb808 SI" + RUN);
    }

    @Test
    public void installApksStartsTheModelsInstallScript() throws Exception {
        Cmd.InstallApks("NB808", "IA" + RUN);
        assertScriptRan("installApk nb808 IA" + RUN);
    }

    @Test
    public void singleScriptLaunchersStartTheirScripts() throws Exception {
        String serial = "SS" + RUN;
        Cmd.removerPopUp(serial);
        Cmd.desativarDevMode(serial);
        Cmd.Reboot(serial);
        Cmd.UnistallApks(serial);
        Cmd.LockScreen(serial);
        Cmd.TimeSuspensao(serial);
        for (String script : new String[] {"removerPopUp", "desativarDevMode", "reboot", "uninstalldefault", "lockScreen", "suspensao30Min"}) {
            assertScriptRan(script + " " + serial);
        }
    }

    @Test
    public void badSerialsAndUnknownModelsStartNothing() throws Exception {
        // Each call here would print a line with this mark if it started a script.
        String mark = "NO" + RUN;
        // A serial with a space or an ampersand must be refused with an IOException whose message
        // is "Serial invalido: " plus the serial.
        for (String serial : new String[] {mark + " X", mark + "&X"}) {
            try {
                Cmd.Reboot(serial);
                fail("serial '" + serial + "' must be refused");
            } catch (IOException e) {
                assertEquals("Serial invalido: " + serial, e.getMessage());
            }
        }
        // The lower-case model "nb808" must start nothing, yet it must not throw.
        Cmd.SendImages("nb808", mark);
        Cmd.InstallApks("nb808", mark);

        // A script started after the calls above: once it has run, theirs would have too.
        Cmd.Reboot("OK" + RUN);
        assertScriptRan("reboot OK" + RUN);
        // Extra time for any late writer before the file is scanned for the mark.
        Thread.sleep(200);
        for (String line : Files.readAllLines(CONSOLE)) {
            assertFalse("started: " + line, line.contains(mark));
        }
    }

    @Test
    public void execStartsTheCommandAndAMissingProgramDoesNotThrow() throws Exception {
        File made = new File("target", "exec-" + RUN).getAbsoluteFile();
        // Exec returns before the command has finished, so the test waits for the file.
        Cmd.Exec("touch " + made);
        assertTrue("Exec did not start the command", waitFor(made::exists));

        // There is no assertion here: the test passes as long as this call does not throw.
        Cmd.Exec("no-such-program-" + RUN);
    }

    @Test
    public void getValueJoinsTheOutputLinesAndReportsAFailedLaunch() throws Exception {
        // printf prints "a\r\nb\r\n", so the expected "a\nb" means carriage returns are dropped
        // and lines are joined by "\n" with no trailing newline.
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
