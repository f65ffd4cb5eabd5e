// Stand-in for Minecraft's text formatting (class_124): the colours that the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060("green"), field_1054("yellow"), field_1077("dark_green"), field_1079("dark_red"),
    field_1064("dark_purple"), field_1080("gray"), field_1068("white");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
