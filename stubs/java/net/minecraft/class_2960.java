// Stand-in for Minecraft's ResourceLocation (class_2960): a namespace:path id.
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
    /** Parses "namespace:path"; an id without a namespace is in minecraft's. */
    public static class_2960 parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
