package u5;

/**
 * Global flag; StepClickListener clears it before it opens the colouring screen.
 */
public class a_2 {
    public static boolean a;
}
