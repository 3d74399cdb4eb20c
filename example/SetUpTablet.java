import utils.Cmd;

/** Sends a model's image to a tablet, installs the model's APKs, then reboots it. */
public class SetUpTablet {

    public static void main(String[] args) throws Exception {
        // Fewer than two arguments throws ArrayIndexOutOfBoundsException before any command
        // starts.
        String model = args[0];
        String serial = args[1];
        Cmd.SendImages(model, serial);
        Cmd.InstallApks(model, serial);
        Cmd.Reboot(serial);
    }
}
