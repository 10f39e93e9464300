// Stand-in for Minecraft's BiomeSource (class_1966): passed through world generation, not used by it here.
package net.minecraft;

public class class_1966 {
}
