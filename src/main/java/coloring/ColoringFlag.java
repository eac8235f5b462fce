package coloring;

/**
 * Global flag; StepClickListener clears it before it opens the colouring screen.
 */
public class ColoringFlag {
    public static boolean value;
}
