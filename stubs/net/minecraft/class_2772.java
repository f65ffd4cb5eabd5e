// Stand-in for Minecraft's tab list header and footer packet (class_2772).
package net.minecraft;

public record class_2772(class_2561 header, class_2561 footer) {
    @Override
    public String toString() {
        return "tab list header \"" + header + "\" footer \"" + footer + "\"";
    }
}
