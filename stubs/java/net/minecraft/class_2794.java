// Stand-in for Minecraft's ChunkGenerator (class_2794): passed through world generation, not used by it here.
package net.minecraft;

public class class_2794 {
}
