// Stand-in for Minecraft's mutable text (class_5250): shown as each part's {colour} and text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String text;
    private class_124 color;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        color = formatting;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        // This {colour}-prefixed form is the stub's own; Minecraft's text prints differently.
        StringBuilder shown = new StringBuilder(color == null ? text : "{" + color + "}" + text);
        siblings.forEach(shown::append);
        return shown.toString();
    }
}
