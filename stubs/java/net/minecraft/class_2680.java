// Stand-in for Minecraft's BlockState (class_2680): method_26204 is its block.
package net.minecraft;

public record class_2680(class_2248 method_26204) {
    /** canSurvive: fire stays only above a block that is not air (the stand-in knows no burning neighbours); other blocks always stay. */
    public boolean method_26184(class_1937 level, class_2338 pos) {
        return !(method_26204 instanceof class_2358) || level.method_8320(pos.method_10074()).method_26204() != class_2246.field_10124;
    }
}
