// Stand-in for Minecraft's ErrorReporter (intermediary class_8942); field_60348 discards what it is told.
package net.minecraft;

public class class_8942 {
    public static final class_8942 field_60348 = new class_8942();
}
