// Stand-in for Minecraft's Properties (intermediary class_2741): the slab type property, bottom by default.
package net.minecraft;

public class class_2741 {
    public static final class_2769<class_2771> field_12485 = new class_2769<>("type", class_2771.field_12681, class_2771.field_12679, class_2771.field_12682);
}
