package callbacks;

import java.io.IOException;

/** Maps one item of a processing chain to the next. */
public interface Mapper {
    Object apply(Object obj) throws IOException;
}
