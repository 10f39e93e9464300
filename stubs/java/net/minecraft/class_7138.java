// Stand-in for Minecraft's RandomState (class_7138): passed through world generation, not used by it here.
package net.minecraft;

public class class_7138 {
}
