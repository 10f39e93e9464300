// Stand-in for Minecraft's Component (class_2561): a chat text.
package net.minecraft;

public record class_2561(String getString) {
    /** literal */
    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }
}
