// Host stand-in, not Minecraft/Forge.
package net.minecraft.client.gui.screens;

public class Screen {
}
