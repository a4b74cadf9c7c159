// Stand-in for Minecraft's NbtList (intermediary class_2499): a list of NBT values.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<Object> {

    public double method_68574(int index, double fallback) {
        return index < size() && get(index) instanceof Number n ? n.doubleValue() : fallback;
    }
}
