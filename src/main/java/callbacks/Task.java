package callbacks;

/** Runs when a processing chain has completed. */
public interface Task {
    void run();
}
