// Stand-in for Minecraft's StructureTemplateManager (class_3485): passed through world generation, not used by it here.
package net.minecraft;

public class class_3485 {
}
