// Stand-in for Minecraft's registry byte buffer (class_9129): a type only, since no payload here writes bytes.
package net.minecraft;

public class class_9129 {}
