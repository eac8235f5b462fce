package callbacks;

/** Receives one item (or the error) of a processing chain. */
public interface Receiver {
    void accept(Object obj);
}
