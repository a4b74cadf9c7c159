// Stand-in for Minecraft's Pair (intermediary class_3545): two values, equal by value.
package net.minecraft;

public record class_3545<A, B>(A method_15442, B method_15441) {}
