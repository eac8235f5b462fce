package app.ui;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

public class LinkedHashMapFactory implements ObjectConstructor<Object> {

    // Scrambles a hash code with the MurmurHash3 mixing constants.
    public static int mixHash(int accumulator) {
        // The long multiply is cast back to int, keeping only the low 32 bits.
        return (int) (Integer.rotateLeft(accumulator * -862048943, 15) * 461845907L);
    }

    @Override
    public Object construct() {
        return new LinkedHashMap();
    }
}
