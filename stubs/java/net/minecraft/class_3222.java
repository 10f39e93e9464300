// Stand-in for Minecraft's ServerPlayer (class_3222): a position and a permission level.
package net.minecraft;

public class class_3222 {
    private class_2338 position = new class_2338(0, 64, 0);
    private int permissionLevel;

    /** blockPosition */
    public class_2338 method_24515() {
        return position;
    }

    public void teleport(class_2338 position) {
        this.position = position;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }
}
