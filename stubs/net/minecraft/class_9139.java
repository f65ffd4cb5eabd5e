// Stand-in for Minecraft's packet codec (class_9139): here only one that writes nothing and reads back one instance.
package net.minecraft;

public record class_9139<B, V>(V instance) {
    public static <B, V> class_9139<B, V> method_56431(V instance) {
        return new class_9139<>(instance);
    }

    public void encode(B buffer, V value) {}

    public V decode(B buffer) {
        return instance;
    }
}
