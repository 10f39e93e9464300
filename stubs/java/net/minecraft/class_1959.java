// Stand-in for Minecraft's Biome (class_1959): passed through world generation, not used by it here.
package net.minecraft;

public class class_1959 {
}
