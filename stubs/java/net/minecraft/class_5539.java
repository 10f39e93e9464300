// Stand-in for Minecraft's LevelHeightAccessor (class_5539): passed through world generation, not used by it here.
package net.minecraft;

public class class_5539 {
}
