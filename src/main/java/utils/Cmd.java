/*
 * Starts Windows batch scripts on this machine for an Android device identified by its serial, and
 * can run a command line and return its output as text. Each device action builds a "cmd.exe /c
 * start <script> <serial>" command line. It first passes the serial through checkSerial, so a
 * serial carrying spaces or shell characters stops the call before any process starts. The image
 * and APK actions choose the script folder from a customization code through a string switch.
 * getValue is the one method that waits for and collects a command's output.
 */
package utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds only static helpers, so callers use the class without creating an instance.
 */
public class Cmd {

    String pathVideos = "";

    /**
     * Starts the command and returns at once without waiting for it or reading its output. A
     * failure to start is printed to standard error and never reaches the caller.
     */
    public static void Exec(String command) {
        try {
            Runtime.getRuntime().exec(command);
        } catch (IOException ex) {
            System.err.println(ex);
        }
    }

    /**
     * Starts the sendImage.bat that matches the customization code, passing the serial as its only
     * argument. A code that matches no case starts nothing and raises no error. A null code throws
     * NullPointerException at the switch, because Java switches on strings call hashCode.
     */
    public static void SendImages(String Custom, String serial) throws IOException {
        // Runs before the switch, so an invalid serial throws IOException for every code, known or
        // unknown, and no process is launched.
        checkSerial(serial);

        // Matching is exact and case-sensitive, including the spaces in codes such as "NB805MC -
        // WNT", so "nb805mce" or "NB805MC-WNT" match nothing.
        switch (Custom) {
            //IMAGEM
            case "NB805MCE":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805mce\\sendImage.bat " + serial);
                break;
            case "NB811MGR":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb811mgr\\sendImage.bat " + serial);
                break;
            case "NB805IT":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805it\\sendImage.bat " + serial);
                break;
            case "NB805GP":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805gp\\sendImage.bat " + serial);
                break;
            case "NB808":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb808\\sendImage.bat " + serial);
                break;
            case "NB805DI":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805di\\sendImage.bat " + serial);
                break;
            case "NB333RE":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb333re\\sendImage.bat " + serial);
                break;
            case "NB805MC":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805mc\\sendImage.bat " + serial);
                break;
            case "NB355FC":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb355fc\\sendImage.bat " + serial);
                break;
            case "NB805TU":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805tu\\sendImage.bat " + serial);
                break;
            case "NB805CT":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805ct\\sendImage.bat " + serial);
                break;
            case "NB805CO":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805co\\sendImage.bat " + serial);
                break;
            case "NB805MC - WNT":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805mc_wnt\\sendImage.bat " + serial);
                break;
            case "NB805TU - WNT":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805tu_wnt\\sendImage.bat " + serial);
                break;
            case "NB364PH":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb364ph\\sendImage.bat " + serial);
                break;
            case "NB805TE":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805te\\sendImage.bat " + serial);
                break;
            case "NB364PC":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb364pc\\sendImage.bat " + serial);
                break;
            case "NB805RA":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb805ra\\sendImage.bat " + serial);
                break;
            case "NB812":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb812\\sendImage.bat " + serial);
                break;
            case "NB996":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb996\\sendImage.bat " + serial);
                break;
            case "NB996MNL":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\nb996mnl\\sendImage.bat " + serial);
                break;
            case "FDE":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\fde\\sendImage.bat " + serial);
                break;
            case "NB811":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\NB811\\sendImage.bat " + serial);
                break;
            case "NB803MCD":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\NB803MCD\\sendImage.bat " + serial);
                break;
            case "NB803MACD":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\NB803MACD\\sendImage.bat " + serial);
                break;
            case "NB358":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Image\\NB358\\sendImage.bat " + serial);
                break;

        }
    }

    /**
     * Works like SendImages but starts the APK-install script from the Apks folder for the code.
     * For "NB996" it runs script.bat instead of installApk.bat. There is no "NB805GP"-style
     * fallback: an unmatched code starts nothing.
     */
    public static void InstallApks(String Custom, String serial) throws IOException {
        checkSerial(serial);
        switch (Custom) {
            case "NB805MCE":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805mce\\installApk.bat " + serial);
                break;
            case "NB811MGR":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb811mgr\\installApk.bat " + serial);
                break;
            case "NB805IT":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805it\\installApk.bat " + serial);
                break;
            case "NB805GP":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805gp\\installApk.bat " + serial);
                break;
            case "NB805DI":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805di\\installApk.bat " + serial);
                break;
            case "NB808":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb808\\installApk.bat " + serial);
                break;
            case "NB333RE":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb333re\\installApk.bat " + serial);
                break;
            case "NB805MC":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805mc\\installApk.bat " + serial);
                break;
            case "NB355FC":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb355fc\\installApk.bat " + serial);
                break;
            case "NB805MC - WNT":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805mc_wnt\\installApk.bat " + serial);
                break;
            case "NB805TU":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805tu\\installApk.bat " + serial);
                break;
            case "NB996":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb996\\script.bat " + serial);
                break;
            case "NB805CT":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805ct\\installApk.bat " + serial);
                break;
            case "NB805CO":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805co\\installApk.bat " + serial);
                break;
            case "NB805TU - WNT":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805tu_wnt\\installApk.bat " + serial);
                break;
            case "NB364PH":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb364ph\\installApk.bat " + serial);
                break;
            case "NB805TE":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805te\\installApk.bat " + serial);
                break;
            case "NB364PC":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb364pc\\installApk.bat " + serial);
                break;
            case "NB805RA":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb805ra\\installApk.bat " + serial);
                break;
            case "NB812":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb812\\installApk.bat " + serial);
                break;
            case "NB996MNL":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\nb996mnl\\installApk.bat " + serial);
                break;
            case "FDE":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\fde\\installApk.bat " + serial);
                break;
            case "NB811":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\NB811\\installApk.bat " + serial);
                break;
            case "NB803MCD":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\NB803MCD\\installApk.bat " + serial);
                break;
            case "NB803MACD":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\NB803MACD\\installApk.bat " + serial);
                break;
            case "NB358":
                Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Apks\\NB358\\installApk.bat " + serial);
                break;
        }

    }

    /**
     * Each of the single-script actions below checks the serial and then starts one fixed batch
     * file with the serial as its argument. Because "start" opens a new window, exec returns as
     * soon as cmd.exe has handed off, not when the script finishes.
     */
    public static void removerPopUp(String serial) throws IOException {
        checkSerial(serial);
        Runtime.getRuntime().exec("cmd.exe /c start C:\\Users\\Producao\\Desktop\\GovCustom\\Bat\\removerPopUp.bat " + serial);
    }

    public static void desativarDevMode(String serial) throws IOException {
        checkSerial(serial);
        Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Bat\\desativarDevMode.bat " + serial);
    }
     
     public static void Reboot(String serial) throws IOException {
        checkSerial(serial);
        Runtime.getRuntime().exec("cmd.exe /c start C:\\GovCustom\\Bat\\reboot.bat " + serial);
    }
     
     /**
      * The script path uses %userprofile%. Because the line runs through cmd.exe, cmd expands that
      * variable to the current user's profile folder before starting the script.
      */
     public static void UnistallApks(String serial) throws IOException {
        checkSerial(serial);
        Runtime.getRuntime().exec("cmd.exe /c start %userprofile%\\Desktop\\GovCustom\\Bat\\uninstalldefault.bat " + serial);
    }
     
     public static void LockScreen(String serial) throws IOException {
        checkSerial(serial);
        Runtime.getRuntime().exec("cmd.exe /c start C:\\Users\\Producao\\Desktop\\GovCustom\\lockScreen.bat " + serial);
    }

    public static void TimeSuspensao(String serial) throws IOException {
        checkSerial(serial);
        Runtime.getRuntime().exec("cmd.exe /c start C:\\Users\\Producao\\Desktop\\GovCustom\\suspensao30Min.bat " + serial);
    }

    /**
     * Guards every action that appends a serial to a command line. Runtime.exec(String) splits the
     * line on whitespace, so a space would turn one serial into several arguments. The listed
     * characters also have special meaning to cmd.exe. For example, "R58M1234" passes, while "R58
     * M1234" or "R58&echo" throws.
     */
    private static void checkSerial(String serial) throws IOException {
        // A null serial passes without any check and is appended as the text "null".
        if (serial != null) {
            for (char c : serial.toCharArray()) {
                if (Character.isWhitespace(c) || "&|<>^\"%!()".indexOf(c) >= 0) {
                    throw new IOException("Serial invalido: " + serial);
                }
            }
        }
    }

    /**
     * Runs the given command line and returns everything it writes to standard output, with lines
     * joined by "\n" and no trailing newline. For output lines "a" and "b" it returns "a\nb", and
     * a command that prints nothing yields "". Standard error is not read, and the exit code is
     * not checked.
     */
    public static String getValue(String commandLine) throws IOException {
        boolean success = false;
        StringBuffer cmdOut = new StringBuffer();
        String lineOut = null;
        String result = null;
        // Counts the lines already appended, so that a separator goes before every line except the
        // first.
        int numberOfOutline = 0;

      Process p;
      try {
         // The command line is split on whitespace and started directly, not through cmd.exe.
         // Shell built-ins and variable syntax therefore work only if the caller includes "cmd.exe
         // /c" in the line.
         p = Runtime.getRuntime().exec(commandLine);
         BufferedReader input = new BufferedReader( new InputStreamReader(p.getInputStream()));
         // Reading until readLine returns null blocks until the process closes its output stream,
         // which usually means it has exited. That is how this method waits for the command
         // without calling waitFor.
         while ((lineOut = input.readLine()) != null) {
             if(numberOfOutline > 0){
                 cmdOut.append("\n");
             }
             cmdOut.append(lineOut);
             ++numberOfOutline;
         }
         result = cmdOut.toString();
         // Becomes true only after all output has been read. Any IOException, whether from
         // starting the process or from reading its output, leaves it false.
         success = true;
         input.close();
      } catch (IOException e) {
         // Replaces the partial output with a message naming the command and the error. That
         // message becomes the text of the IOException thrown below, so callers see why the
         // command failed.
         result = String.format("Falha ao executar comando %s. Erro: %s", commandLine, e.toString());
      }
      
      // Turns the caught failure back into a thrown IOException, so callers never receive the
      // failure message as if it were normal output.
      if(!success){
          throw new IOException(result);
      }

      return result;
   }
}
