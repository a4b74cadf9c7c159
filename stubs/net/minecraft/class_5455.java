// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): the block and entity look-ups are static here, so it holds nothing.
package net.minecraft;

/**
 * A class here; the real one is an interface.
 */
public class class_5455 {}
